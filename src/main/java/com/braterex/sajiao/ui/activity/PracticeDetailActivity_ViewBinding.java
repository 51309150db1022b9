/*
 * Looks up the username field and its layout, the title and the back and right buttons in a view
 * tree, and stores them on the activity's fields. A debounced click on the right button calls the
 * activity's onClick with the clicked view. The one-argument constructor uses the window's decor
 * view as the tree. unbind clears every field and the listener, and it works once only.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.braterex.sajiao.R;

public class PracticeDetailActivity_ViewBinding implements Unbinder {
  private PracticeDetailActivity target;

  private View rightBtnView;

  public PracticeDetailActivity_ViewBinding(PracticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeDetailActivity_ViewBinding(final PracticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editTextUsername'", EditText.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // The right button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    // The view is kept here so that unbind can remove the listener after the activity's field has
    // been cleared.
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.relativeLayoutUsername = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
