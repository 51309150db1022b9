/*
 * Looks up the text field, photo grid, title and back and right buttons in a view tree, and stores
 * them on the activity's fields. The one-argument constructor uses the window's decor view as the
 * tree. No click listeners are attached here, so unbind only nulls the five fields, and it throws
 * if it is called twice.
 */
package com.braterex.sajiao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.braterex.sajiao.R;

public class PublishXiuzhaoActivity_ViewBinding implements Unbinder {
  private PublishXiuzhaoActivity target;

  public PublishXiuzhaoActivity_ViewBinding(PublishXiuzhaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishXiuzhaoActivity_ViewBinding(PublishXiuzhaoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so a changed
    // layout fails as soon as the activity is bound.
    target.add_content = Utils.findRequiredViewAsType(source, R.id.et_add_content, "field 'add_content'", EditText.class);
    target.add_photos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'add_photos'", BGASortableNinePhotoLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PublishXiuzhaoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_content = null;
    target.add_photos = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;
  }
}
