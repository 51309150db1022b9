/*
 * Binds the data panel, the no-data panel and the start image of ChuanguanTwoActivity from the
 * window's decor view, throwing on a missing id or a view of another type. unbind nulls them
 * again, and a second unbind throws.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class ChuanguanTwoActivity_ViewBinding implements Unbinder {
  private ChuanguanTwoActivity target;

  @UiThread
  public ChuanguanTwoActivity_ViewBinding(ChuanguanTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuanguanTwoActivity_ViewBinding(ChuanguanTwoActivity target, View source) {
    this.target = target;

    // These are the panels whose visibility ChuanguanTwoActivity switches between the grid and the
    // start image.
    target.havaData = Utils.findRequiredViewAsType(source, R.id.hava_data, "field 'havaData'", RelativeLayout.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuanguanTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.havaData = null;
    target.start = null;
    target.noData = null;
  }
}
