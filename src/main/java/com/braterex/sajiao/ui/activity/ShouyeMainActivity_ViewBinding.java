/*
 * Fills ShouyeMainActivity's fourteen fields from a root view. Eight RelativeLayout entries and
 * right_btn each get a debounced listener that passes the clicked view to onClick(View). title,
 * back, banner and the two ad layouts are only looked up. Each listener view is stored here too,
 * so unbind can clear the activity's fields first and detach the nine listeners afterwards.
 * Lookups run in a fixed order, and the first missing or wrongly typed view aborts the constructor
 * with later fields still unset.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;
import com.youth.banner.Banner;

/**
 * Wires ShouyeMainActivity's views and routes clicks on the practice entries and right_btn to
 * its onClick. unbind releases them.
 */
public class ShouyeMainActivity_ViewBinding implements Unbinder {
    private ShouyeMainActivity target;

    /**
     * One reference per clickable view, nine in all. After unbind nulls the activity's fields,
     * these are the only path to the views.
     */
    private View chengFaLianXiRLView;

    private View chuFaLianXiRLView;

    private View jiaFaLianXiRLView;

    private View jiaZhangChuTiRLView;

    private View jianFaLianXiRLView;

    private View kaoShiJiLuRLView;

    private View moNiKaoShiRLView;

    private View rightView;

    private View zongHeLianXiRLView;

    public ShouyeMainActivity_ViewBinding(ShouyeMainActivity target) {
        // Looks views up from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ShouyeMainActivity_ViewBinding(final ShouyeMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView only checks that the id exists. castView then checks for a
        // RelativeLayout, and the description string names the field in either error.
        view = Utils.findRequiredView(source, R.id.cheng_fa_lian_xi, "field 'chengFaLianXiRL' and method 'onClick'");
        target.chengFaLianXiRL = Utils.castView(view, R.id.cheng_fa_lian_xi, "field 'chengFaLianXiRL'", RelativeLayout.class);
        chengFaLianXiRLView = view;
        // Each click goes through a debouncing listener to the single onClick, which dispatches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as above. The onClick dispatch tells these entries apart only by view id,
        // so each id must be distinct in the layout.
        view = Utils.findRequiredView(source, R.id.chu_fa_lian_xi, "field 'chuFaLianXiRL' and method 'onClick'");
        target.chuFaLianXiRL = Utils.castView(view, R.id.chu_fa_lian_xi, "field 'chuFaLianXiRL'", RelativeLayout.class);
        chuFaLianXiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jia_fa_lian_xi, "field 'jiaFaLianXiRL' and method 'onClick'");
        target.jiaFaLianXiRL = Utils.castView(view, R.id.jia_fa_lian_xi, "field 'jiaFaLianXiRL'", RelativeLayout.class);
        jiaFaLianXiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jia_zhang_chu_ti, "field 'jiaZhangChuTiRL' and method 'onClick'");
        target.jiaZhangChuTiRL = Utils.castView(view, R.id.jia_zhang_chu_ti, "field 'jiaZhangChuTiRL'", RelativeLayout.class);
        jiaZhangChuTiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jian_fa_lian_xi, "field 'jianFaLianXiRL' and method 'onClick'");
        target.jianFaLianXiRL = Utils.castView(view, R.id.jian_fa_lian_xi, "field 'jianFaLianXiRL'", RelativeLayout.class);
        jianFaLianXiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The records entry is wired the same way; onClick decides where it leads.
        view = Utils.findRequiredView(source, R.id.kao_shi_ji_lu, "field 'kaoShiJiLuRL' and method 'onClick'");
        target.kaoShiJiLuRL = Utils.castView(view, R.id.kao_shi_ji_lu, "field 'kaoShiJiLuRL'", RelativeLayout.class);
        kaoShiJiLuRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mo_ni_kao_shi, "field 'moNiKaoShiRL' and method 'onClick'");
        target.moNiKaoShiRL = Utils.castView(view, R.id.mo_ni_kao_shi, "field 'moNiKaoShiRL'", RelativeLayout.class);
        moNiKaoShiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // right_btn is cast to TextView here, so on this screen that id must be a TextView or a
        // subclass.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right' and method 'onClick'");
        // The field is named right, and error messages for this lookup use that name.
        target.right = Utils.castView(view, R.id.right_btn, "field 'right'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title is looked up without a listener. Its place among the clickable entries has no
        // effect beyond lookup order.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zong_he_lian_xi, "field 'zongHeLianXiRL' and method 'onClick'");
        target.zongHeLianXiRL = Utils.castView(view, R.id.zong_he_lian_xi, "field 'zongHeLianXiRL'", RelativeLayout.class);
        zongHeLianXiRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back is only looked up here and gets no click listener, unlike on the other screens.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        // castView checks the found view against the library's Banner class and throws on any
        // other type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The field all is filled from R.id.ads, and the description string names the field, not
        // the id.
        target.all = Utils.findRequiredViewAsType(source, R.id.ads, "field 'all'", RelativeLayout.class);
        // allads is a separate RelativeLayout from all, bound for its field only.
        target.allads = Utils.findRequiredViewAsType(source, R.id.allads, "field 'allads'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShouyeMainActivity target = this.target;
        // A repeated unbind throws rather than touching the references nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields go first; the stored click views keep the listeners reachable until each is
        // removed below.
        target.chengFaLianXiRL = null;
        target.chuFaLianXiRL = null;
        target.jiaFaLianXiRL = null;
        target.jiaZhangChuTiRL = null;
        target.jianFaLianXiRL = null;
        target.kaoShiJiLuRL = null;
        target.moNiKaoShiRL = null;
        target.right = null;
        target.title = null;
        target.zongHeLianXiRL = null;
        target.back = null;
        target.banner = null;
        target.all = null;
        target.allads = null;

        // Detaching the listeners keeps the views from holding the activity after unbind.
        chengFaLianXiRLView.setOnClickListener(null);
        chengFaLianXiRLView = null;
        chuFaLianXiRLView.setOnClickListener(null);
        chuFaLianXiRLView = null;
        jiaFaLianXiRLView.setOnClickListener(null);
        jiaFaLianXiRLView = null;
        jiaZhangChuTiRLView.setOnClickListener(null);
        jiaZhangChuTiRLView = null;
        jianFaLianXiRLView.setOnClickListener(null);
        jianFaLianXiRLView = null;
        kaoShiJiLuRLView.setOnClickListener(null);
        kaoShiJiLuRLView = null;
        moNiKaoShiRLView.setOnClickListener(null);
        moNiKaoShiRLView = null;
        // right's listener is removed the same way as the entries' listeners.
        rightView.setOnClickListener(null);
        rightView = null;
        // The last of the nine; once this is null the binding holds no views.
        zongHeLianXiRLView.setOnClickListener(null);
        zongHeLianXiRLView = null;
    }
}
