/*
 * Binds the login screen's seven view fields and gives back, login and register one debounced
 * listener each. All three call onClick(View) with the clicked view so it can switch on the id.
 * unbind nulls the fields, then detaches the three listeners through references this class keeps.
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

/**
 * Binds LoginActivity's views and routes clicks on back, login and register to its onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references outlive the activity fields cleared in unbind and are how the listeners get
   * removed.
   */
  private View backView;

  private View loginView;

  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, which is what the activity's switch on view id needs.
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.relativeLayoutPassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_password, "field 'relativeLayoutPassword'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    // login and register are bound for clicks only; the activity holds no field for them, so this
    // reference is the only handle on the view.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of failing on the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listener views stay reachable through this class until their
    // own step.
    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.relativeLayoutUsername = null;
    target.usernameEt = null;
    target.relativeLayoutPassword = null;
    target.passwordEt = null;

    // Each listener is set to null before its reference is dropped, so no view keeps the activity
    // alive.
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
