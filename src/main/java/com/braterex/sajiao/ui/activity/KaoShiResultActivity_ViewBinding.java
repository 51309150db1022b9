/*
 * Looks up the result screen's six views by id and writes them into the activity's fields, then
 * puts a debounced click listener on back; unbind undoes both.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

/**
 * Binds KaoShiResultActivity's views; a click on back calls its no-argument onClick().
 */
public class KaoShiResultActivity_ViewBinding implements Unbinder {
  private KaoShiResultActivity target;

  /**
   * Kept apart from target.back because unbind nulls the activity's fields before it detaches this
   * listener.
   */
  private View backView;

  @UiThread
  public KaoShiResultActivity_ViewBinding(KaoShiResultActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoShiResultActivity_ViewBinding(final KaoShiResultActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws IllegalStateException quoting this description if the id is absent. castView then
    // throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap can't call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.kaoshi_score, "field 'score'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.kaoshi_time, "field 'time'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.kaoshi_right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoShiResultActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.score = null;
    target.time = null;
    target.right = null;

    // Removing the listener drops its reference to the activity held by the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
