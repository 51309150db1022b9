/*
 * Fills RegisterActivity's ten view fields from a root view and gives back, avatar and the next
 * button a debounced listener each. All three pass the clicked view to the same onClick(View).
 * unbind clears the fields, then uses the three stored view references to detach the listeners.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Wires RegisterActivity's views and routes clicks on back, avatar and next to its onClick.
 * RegisterActivity binds itself with ButterKnife.bind(this) after setContentView.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The back, avatar and send references exist so unbind can still reach these views after the
     * activity's fields are nulled.
     */
    private View backView;

    private View avatarView;

    private View sendView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Looks views up from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a field only; this layout gets no click listener.
        target.zhuceontit = Utils.findRequiredViewAsType(source, R.id.zhuceontit, "field 'zhuceontit'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        backView = view;
        // Each click goes through a debouncing listener to the single onClick, which dispatches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same view is both the avatar field, cast to ImageView, and a click source.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view is not the stated type.
        // The first failure stops the constructor with the later fields unset.
        target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
        target.relativeLayoutPassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_password, "field 'relativeLayoutPassword'", TextInputLayout.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        // The confirmation field and its wrapping layout are bound separately from the first
        // password pair.
        target.relativeLayoutRePassword = Utils.findRequiredViewAsType(source, R.id.relativeLayout_re_password, "field 'relativeLayoutRePassword'", TextInputLayout.class);
        target.rePasswordEt = Utils.findRequiredViewAsType(source, R.id.re_password_et, "field 'rePasswordEt'", EditText.class);
        // The id is next but the field is send, and error messages from this lookup name 'send'.
        view = Utils.findRequiredView(source, R.id.next, "field 'send' and method 'onClick'");
        target.send = Utils.castView(view, R.id.next, "field 'send'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is nulled, so the field clearing below still has
        // its target.
        RegisterActivity target = this.target;
        // Refuses a second unbind, which would otherwise hit the already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the activity drop its view references; the three click views stay
        // reachable through this class until their listeners are removed.
        target.zhuceontit = null;
        target.back = null;
        target.avatar = null;
        target.relativeLayoutUsername = null;
        target.usernameEt = null;
        target.relativeLayoutPassword = null;
        target.passwordEt = null;
        target.relativeLayoutRePassword = null;
        target.rePasswordEt = null;
        target.send = null;

        // Detaching the listeners keeps the views from holding the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
