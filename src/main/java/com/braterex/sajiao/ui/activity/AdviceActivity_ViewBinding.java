/*
 * Butter Knife binding that fills AdviceActivity's view fields from a view tree and sends
 * right_btn clicks to its onClick. unbind then clears those fields and detaches the click
 * listener.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.braterex.sajiao.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View rightBtnView;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // with the quoted field name in the message.
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editTextUsername'", EditText.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    View view;
    // right_btn is looked up once and serves both the rightBtn field and the click handler.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    // The view is kept here because unbind needs it to remove the listener after the target's
    // field is nulled.
    rightBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.relativeLayoutUsername = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
