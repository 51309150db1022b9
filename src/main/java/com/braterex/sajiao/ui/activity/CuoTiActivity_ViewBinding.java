/*
 * Binds the title, pager and date views of CuoTiActivity and wires the back and right buttons to
 * its onClick through debounced listeners. The clickable views are also kept here, so unbind can
 * detach their listeners after nulling the activity's fields. As with the other bindings, a second
 * unbind throws.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class CuoTiActivity_ViewBinding implements Unbinder {
  private CuoTiActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View backView;

  private View rightBtnView;

  @UiThread
  public CuoTiActivity_ViewBinding(CuoTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuoTiActivity_ViewBinding(final CuoTiActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same object is stored in the field, kept
    // here and given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'dateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuoTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.mViewPager = null;
    target.dateTime = null;

    // Detaching the listeners removes the references these views hold back to the activity through
    // the anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
