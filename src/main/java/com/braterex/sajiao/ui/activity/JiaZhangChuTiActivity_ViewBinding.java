/*
 * Connects JiaZhangChuTiActivity's fields to the views in its layout and routes clicks on three of
 * them to the activity's onClick. The constructor looks up each view by id and casts it to the
 * field's type. For back, right_btn and add it also keeps the view and attaches a debouncing
 * listener. unbind undoes all of this exactly once: it nulls the activity's fields, detaches the
 * three listeners and drops its own references. A second call throws.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

/**
 * Wires JiaZhangChuTiActivity's views and routes clicks on back, right_btn and add to its
 * onClick. unbind releases them.
 */
public class JiaZhangChuTiActivity_ViewBinding implements Unbinder {
    private JiaZhangChuTiActivity target;

    private View backView;

    private View rightBtnView;

    private View addView;

    public JiaZhangChuTiActivity_ViewBinding(JiaZhangChuTiActivity target) {
        // Looks views up from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public JiaZhangChuTiActivity_ViewBinding(final JiaZhangChuTiActivity target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout, findRequiredViewAsType fails with the quoted
        // description. A layout change therefore shows up at bind time, not as a later null.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView fails with the description if the view is not of the stated class, for example
        // if back stops being an ImageButton.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        // Kept so unbind can still detach the listener after target.back has been nulled.
        backView = view;
        // Each click goes through a debouncing listener to the single onClick, which dispatches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.diyixiang = Utils.findRequiredViewAsType(source, R.id.diyixiang, "field 'diyixiang'", EditText.class);
        target.dierxiang = Utils.findRequiredViewAsType(source, R.id.dierxiang, "field 'dierxiang'", EditText.class);
        // The layout id yunsuanfu binds to the field yunsuanfuAll. The names differ, so search by
        // id when editing the layout.
        target.yunsuanfuAll = Utils.findRequiredViewAsType(source, R.id.yunsuanfu, "field 'yunsuanfuAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiaZhangChuTiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated unbind hits the check above.
        this.target = null;

        target.title = null;
        target.back = null;
        target.rightBtn = null;
        target.diyixiang = null;
        target.dierxiang = null;
        target.yunsuanfuAll = null;
        target.add = null;

        // Detaching the listeners keeps the views from holding the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
