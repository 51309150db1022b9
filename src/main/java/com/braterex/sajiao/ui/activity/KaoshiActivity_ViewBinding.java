/*
 * Connects KaoshiActivity's annotated fields to views from its layout and routes clicks on back
 * and jiaojuan to its onClick. unbind reverses both by clearing the fields and detaching the
 * listeners, and it can succeed only once.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.braterex.sajiao.R;

public class KaoshiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private KaoshiActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f0800b9;

  /**
   * Kept so that unbind can detach the click listener from the jiaojuan button.
   */
  private View view7f08009b;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before
   * binding.
   */
  public KaoshiActivity_ViewBinding(KaoshiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaoshiActivity_ViewBinding(final KaoshiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view7f0800b9 = view;
    // DebouncingOnClickListener ignores clicks arriving in rapid succession before passing one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaojuan, "field 'jiaojuan' and method 'onClick'");
    target.jiaojuan = Utils.castView(view, R.id.jiaojuan, "field 'jiaojuan'", Button.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.countTimer = Utils.findRequiredViewAsType(source, R.id.count_timer, "field 'countTimer'", CountdownView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.ads, "field 'all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KaoshiActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.mViewPager = null;
    target.title = null;
    target.subTitle = null;
    target.back = null;
    target.jiaojuan = null;
    target.countTimer = null;
    target.all = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
  }
}
