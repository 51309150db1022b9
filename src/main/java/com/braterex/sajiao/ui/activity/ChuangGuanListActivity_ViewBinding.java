/*
 * Binds the views of ChuangGuanListActivity's layout into that activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument
 * constructor does the lookups. unbind drops every reference again and may run only once per
 * binding, since a second call throws.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class ChuangGuanListActivity_ViewBinding implements Unbinder {
  private ChuangGuanListActivity target;

  @UiThread
  public ChuangGuanListActivity_ViewBinding(ChuangGuanListActivity target) {
    // Searching from the decor view reaches every view in the window, so the layout must already
    // be set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuangGuanListActivity_ViewBinding(ChuangGuanListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id isn't found under source or if the view isn't of the given
    // class; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.countTimer = Utils.findRequiredViewAsType(source, R.id.count_timer, "field 'countTimer'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.carbiao = Utils.findRequiredViewAsType(source, R.id.carbiao, "field 'carbiao'", ImageView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.daan = Utils.findRequiredViewAsType(source, R.id.daan, "field 'daan'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageButton.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuangGuanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.countTimer = null;
    target.level = null;
    target.carbiao = null;
    target.line1 = null;
    target.line2 = null;
    target.daan = null;
    target.delete = null;
    target.all = null;
  }
}
