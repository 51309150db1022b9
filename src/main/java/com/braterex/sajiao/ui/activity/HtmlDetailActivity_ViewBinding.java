/*
 * Binds only the right button of HtmlDetailActivity, as a TextView, from the window's decor view,
 * throwing if it is missing or of another type. unbind nulls it, and a second unbind throws.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class HtmlDetailActivity_ViewBinding implements Unbinder {
  private HtmlDetailActivity target;

  @UiThread
  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target) {
    // The decor view must already hold the activity's layout for the lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target, View source) {
    this.target = target;

    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightBtn = null;
  }
}
