/*
 * Connects PersonActivity's @BindView fields and its onClick method to views found under a root
 * view, and undoes that in unbind. Seven clickable views, the avatar and six rows, are looked up
 * with findRequiredView, cast, kept in their own view field and given a listener that forwards to
 * target.onClick. The other six views are only assigned. unbind then nulls the thirteen fields and
 * removes the seven listeners.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class PersonActivity_ViewBinding implements Unbinder {
    private PersonActivity target;

    private View view7f09003d;

    private View view7f0900a1;

    private View view7f090115;

    private View view7f090114;

    private View view7f090111;

    private View view7f090112;

    private View view7f090113;

    /**
     * Searches from the decor view, so ids anywhere in the activity's window can be found.
     */
    public PersonActivity_ViewBinding(PersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws with the quoted field name if the id is absent, and castView
     * throws if the view has another type, so a layout that drifts from the fields fails at bind
     * time rather than on a later tap.
     */
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;

        View view;
        // The avatar is both a bound field and a click source, so it goes through findRequiredView
        // and then castView, and the uncast view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        view7f09003d = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it with a posted message. A second tap that lands before that message runs is
        // ignored, whether it is on this row or any other.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // nickname and level are only displayed, so each is looked up and typed in one step with
        // no listener.
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'onClick'");
        target.first = Utils.castView(view, R.id.first, "field 'first'", RelativeLayout.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_sajiao, "field 'mySajiao' and method 'onClick'");
        target.mySajiao = Utils.castView(view, R.id.my_sajiao, "field 'mySajiao'", RelativeLayout.class);
        view7f090115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_mengzhao, "field 'myMengzhao' and method 'onClick'");
        target.myMengzhao = Utils.castView(view, R.id.my_mengzhao, "field 'myMengzhao'", RelativeLayout.class);
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_advice, "field 'myAdvice' and method 'onClick'");
        target.myAdvice = Utils.castView(view, R.id.my_advice, "field 'myAdvice'", RelativeLayout.class);
        view7f090111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_comment, "field 'myComment' and method 'onClick'");
        target.myComment = Utils.castView(view, R.id.my_comment, "field 'myComment'", RelativeLayout.class);
        view7f090112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_jifeng, "field 'myJifeng' and method 'onClick'");
        target.myJifeng = Utils.castView(view, R.id.my_jifeng, "field 'myJifeng'", RelativeLayout.class);
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title-bar views are bound without listeners here; PersonActivity sets their text and
        // visibility in onResume.
        target.currentJifeng = Utils.findRequiredViewAsType(source, R.id.current_jifeng, "field 'currentJifeng'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    }

    /**
     * Throws if called twice, since target is cleared first. Nulling the fields and listeners
     * means that neither the views nor this object keep the activity reachable after unbinding.
     */
    @Override
    public void unbind() {
        PersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.nickname = null;
        target.level = null;
        target.first = null;
        target.mySajiao = null;
        target.myMengzhao = null;
        target.myAdvice = null;
        target.myComment = null;
        target.myJifeng = null;
        target.currentJifeng = null;
        target.title = null;
        target.back = null;
        target.rightBtn = null;

        // Listeners are removed through the stored views because the fields on target were already
        // nulled above.
        view7f09003d.setOnClickListener(null);
        view7f09003d = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
        view7f090111.setOnClickListener(null);
        view7f090111 = null;
        view7f090112.setOnClickListener(null);
        view7f090112 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
