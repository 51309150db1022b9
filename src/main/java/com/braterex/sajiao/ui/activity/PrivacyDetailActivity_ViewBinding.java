/*
 * Looks up the title, back button, right button and web view container in a view tree, and stores
 * them on the activity's fields. A debounced click on the back button calls the activity's
 * no-argument onClick. The one-argument constructor uses the window's decor view. unbind clears
 * the fields and the back listener, and throws if it is called a second time.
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

public class PrivacyDetailActivity_ViewBinding implements Unbinder {
  private PrivacyDetailActivity target;

  private View backView;

  public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDetailActivity_ViewBinding(final PrivacyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The back button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    // The view is kept so that unbind can detach the listener after the activity's field is
    // nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's onClick takes no arguments, so the clicked view is dropped.
        target.onClick();
      }
    });
    // The right button is bound as a TextView here, which matches the activity's field type.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.aboutWebview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'aboutWebview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.rightBtn = null;
    target.aboutWebview = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
