/*
 * Fills the records screen's title, back, right_btn and pager fields from a root view and sends
 * back clicks to the activity's no-argument onClick. unbind clears them again.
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

/**
 * Binds KaoshiJiLuActivity's views; a click on back calls its no-argument onClick().
 */
public class KaoshiJiLuActivity_ViewBinding implements Unbinder {
  private KaoshiJiLuActivity target;

  /**
   * The binding's own handle on back, still usable to detach the listener after target.back is
   * nulled.
   */
  private View backView;

  @UiThread
  public KaoshiJiLuActivity_ViewBinding(KaoshiJiLuActivity target) {
    // The decor view covers the whole window, so setContentView must have run first or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoshiJiLuActivity_ViewBinding(final KaoshiJiLuActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws when the id is missing, and castView throws when the view is not an
    // ImageButton. Both use this description in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    // The pager must already be in the layout; onCreate uses this field right after binding.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoshiJiLuActivity target = this.target;
    // A repeated unbind is refused rather than touching nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.mViewPager = null;

    // Detached last, through the stored reference, because the activity's own field is already
    // null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
