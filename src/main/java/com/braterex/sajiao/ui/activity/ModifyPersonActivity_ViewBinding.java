/*
 * Connects ModifyPersonActivity's @BindView fields and its onClick method to the views in its
 * window, and undoes that in unbind. The constructor looks up each id under the given root view
 * and assigns it to the matching field. For the avatar row and the back and right buttons, it also
 * stores the view and routes its clicks to target.onClick. unbind clears the fields and those
 * three listeners.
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

public class ModifyPersonActivity_ViewBinding implements Unbinder {
    private ModifyPersonActivity target;

    private View view7f09010b;

    private View view7f09003e;

    private View view7f09014a;

    /**
     * Uses the window's decor view as root, so any view in the activity's layout can be found.
     */
    public ModifyPersonActivity_ViewBinding(ModifyPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPersonActivity_ViewBinding(final ModifyPersonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // or has a different type, so a layout change shows up at bind time.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.modify_avatar, "field 'modifyAvatar' and method 'onClick'");
        target.modifyAvatar = Utils.castView(view, R.id.modify_avatar, "field 'modifyAvatar'", RelativeLayout.class);
        view7f09010b = view;
        // Every listener passes the tapped view to target.onClick, which picks the action from the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.modifyNickname = Utils.findRequiredViewAsType(source, R.id.modify_nickname, "field 'modifyNickname'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        view7f09003e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null; clearing the listeners lets the
        // views drop their reference to the activity.
        ModifyPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.modifyAvatar = null;
        target.modifyNickname = null;
        target.title = null;
        target.back = null;
        target.rightBtn = null;

        view7f09010b.setOnClickListener(null);
        view7f09010b = null;
        view7f09003e.setOnClickListener(null);
        view7f09003e = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
    }
}
