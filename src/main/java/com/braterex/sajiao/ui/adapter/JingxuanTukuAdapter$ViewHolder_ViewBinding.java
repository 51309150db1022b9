/*
 * Links a JingxuanTukuAdapter.ViewHolder to its row view. The constructor finds each view by id in
 * the given source view and writes it into the matching holder field, and unbind clears those
 * fields again.
 */
package com.braterex.sajiao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class JingxuanTukuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JingxuanTukuAdapter.ViewHolder target;

  public JingxuanTukuAdapter$ViewHolder_ViewBinding(JingxuanTukuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.disTV = Utils.findRequiredViewAsType(source, R.id.adapter_jingxuantuku_dis, "field 'disTV'", TextView.class);
    target.zanTV = Utils.findRequiredViewAsType(source, R.id.adapter_jingxuantuku_zan, "field 'zanTV'", TextView.class);
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.adapter_jingxuantuku_comment, "field 'commentTV'", TextView.class);
    target.thumbIM = Utils.findRequiredViewAsType(source, R.id.adapter_jingxuantuku_image, "field 'thumbIM'", ImageView.class);
    target.viewall = Utils.findRequiredView(source, R.id.viewAll, "field 'viewall'");
  }

  @Override
  public void unbind() {
    JingxuanTukuAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disTV = null;
    target.zanTV = null;
    target.commentTV = null;
    target.thumbIM = null;
    target.viewall = null;
  }
}
