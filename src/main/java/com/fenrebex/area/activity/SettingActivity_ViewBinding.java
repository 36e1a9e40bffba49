/*
 * Binds SettingActivity's back ImageView and log-off LinearLayout by id. findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind nulls both fields and may run only
 * once.
 */
package com.fenrebex.area.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.area.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.logOffLL = Utils.findRequiredViewAsType(source, R.id.ll_log_off, "field 'logOffLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.logOffLL = null;
  }
}
