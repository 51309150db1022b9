/*
 * Butter Knife binding for XiuzhaoActivity: the constructor finds the title, back, right_btn and
 * recycler_view views under the source view and assigns them to the activity's fields, and unbind
 * sets those fields back to null.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class XiuzhaoActivity_ViewBinding implements Unbinder {
  private XiuzhaoActivity target;

  public XiuzhaoActivity_ViewBinding(XiuzhaoActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public XiuzhaoActivity_ViewBinding(XiuzhaoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XiuzhaoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.recyclerView = null;
  }
}
