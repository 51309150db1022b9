/*
 * ButterKnife binding that assigns each of the six StarVoiceDetailAdapter.ViewHolder fields from
 * the row view by id. unbind nulls them all and may run once.
 */
package com.braterex.sajiao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braterex.sajiao.R;

public class StarVoiceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StarVoiceDetailAdapter.ViewHolder target;

  public StarVoiceDetailAdapter$ViewHolder_ViewBinding(StarVoiceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", TextView.class);
    target.playBt = Utils.findRequiredViewAsType(source, R.id.play_bt, "field 'playBt'", ImageView.class);
    target.dur = Utils.findRequiredViewAsType(source, R.id.dur, "field 'dur'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
  }

  @Override
  public void unbind() {
    StarVoiceDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.dis = null;
    target.playBt = null;
    target.dur = null;
    target.viewAll = null;
    target.progress = null;
  }
}
