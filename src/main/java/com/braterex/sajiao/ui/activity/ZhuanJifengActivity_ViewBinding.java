/*
 * Butter Knife binding for ZhuanJifengActivity: it fills the five view fields and sends clicks on
 * haoping and wenwen to the activity's onClick, which picks the action by view id. unbind clears
 * the fields and removes both listeners.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class ZhuanJifengActivity_ViewBinding implements Unbinder {
  private ZhuanJifengActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View haopingView;

  private View wenwenView;

  public ZhuanJifengActivity_ViewBinding(ZhuanJifengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanJifengActivity_ViewBinding(final ZhuanJifengActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    View view;
    // Found as a plain View first, so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.haoping, "field 'haoping' and method 'onClick'");
    target.haoping = Utils.castView(view, R.id.haoping, "field 'haoping'", Button.class);
    haopingView = view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenwen, "field 'wenwen' and method 'onClick'");
    target.wenwen = Utils.castView(view, R.id.wenwen, "field 'wenwen'", Button.class);
    wenwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanJifengActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.haoping = null;
    target.wenwen = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    haopingView.setOnClickListener(null);
    haopingView = null;
    wenwenView.setOnClickListener(null);
    wenwenView = null;
  }
}
