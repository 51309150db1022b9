/*
 * Binds the views of a ShouyeDetailActivity layout to the activity's fields and sends taps on four
 * of them to the activity's onClick. unbind undoes all of it. Each lookup is required, so the
 * constructor must run after the activity's content view is set, or a missing view fails the
 * binding. The four clickable views are also kept in fields of this class so that unbind can
 * detach their listeners. unbind may run only once.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class ShouyeDetailActivity_ViewBinding implements Unbinder {
  private ShouyeDetailActivity target;

  private View view2131296347;

  private View view2131296524;

  private View view2131296515;

  private View view2131296516;

  public ShouyeDetailActivity_ViewBinding(ShouyeDetailActivity target) {
    // The decor view is the search root, so the whole window hierarchy is searched, including the
    // content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public ShouyeDetailActivity_ViewBinding(final ShouyeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    // findRequiredView and castView are called separately because the raw view is still needed
    // afterwards to attach the listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'backIB' and method 'onClick'");
    target.backIB = Utils.castView(view, R.id.back, "field 'backIB'", ImageButton.class);
    view2131296347 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.to_left, "field 'toLeft' and method 'onClick'");
    target.toLeft = Utils.castView(view, R.id.to_left, "field 'toLeft'", ImageButton.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_right, "field 'toRight' and method 'onClick'");
    target.toRight = Utils.castView(view, R.id.to_right, "field 'toRight'", ImageButton.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The layout's ads container is bound to the field named all.
    target.all = Utils.findRequiredViewAsType(source, R.id.ads, "field 'all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShouyeDetailActivity target = this.target;
    // target also serves as the bound flag. Null means unbind already ran, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIB = null;
    target.rightBtn = null;
    target.viewpager = null;
    target.toLeft = null;
    target.toRight = null;
    target.all = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
