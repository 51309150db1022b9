/*
 * Fills StarVoiceDetailActivity's title, back, right_btn and list fields from a root view and
 * routes back clicks to its no-argument onClick. unbind clears the fields and detaches that
 * listener.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

/**
 * Binds StarVoiceDetailActivity's views; a click on back calls its no-argument onClick().
 */
public class StarVoiceDetailActivity_ViewBinding implements Unbinder {
  private StarVoiceDetailActivity target;

  /**
   * Held here because target.back is nulled in unbind before the listener is removed.
   */
  private View backView;

  @UiThread
  public StarVoiceDetailActivity_ViewBinding(StarVoiceDetailActivity target) {
    // The decor view spans the whole window, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarVoiceDetailActivity_ViewBinding(final StarVoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws with this description if back is absent, and castView throws if it is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped since the handler takes no argument. Debouncing keeps a
        // double tap from finishing twice.
        target.onClick();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    // The list must exist in the layout, because onCreate sets its layout manager right after
    // binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarVoiceDetailActivity target = this.target;
    // Refuses a second unbind instead of hitting the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.recyclerView = null;

    // Removing the listener keeps the back view from holding the activity once unbound.
    backView.setOnClickListener(null);
    backView = null;
  }
}
