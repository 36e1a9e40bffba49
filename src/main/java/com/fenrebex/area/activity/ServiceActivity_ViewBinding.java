/*
 * Looks up ServiceActivity's five view fields by ID and assigns them, searching the window's decor
 * view unless another root view is given. Any missing or wrongly typed view makes the lookup fail
 * with an exception. unbind clears each field and the target, and calling it twice throws.
 */
package com.fenrebex.area.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.area.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // The decor view covers the whole window, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.tvServiceWechat = Utils.findRequiredViewAsType(source, R.id.tv_service_wechat, "field 'tvServiceWechat'", TextView.class);
    target.tvCopyWeChat = Utils.findRequiredViewAsType(source, R.id.tv_copy_we_chat, "field 'tvCopyWeChat'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvServiceWechat = null;
    target.tvCopyWeChat = null;
    target.tvServicePhone = null;
    target.tvCallPhone = null;
  }
}
