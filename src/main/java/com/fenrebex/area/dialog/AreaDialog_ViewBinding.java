/*
 * Fills and clears AreaDialog's view fields for ButterKnife. A constructor looks up each view by
 * id and assigns it to the dialog's package-visible field, and unbind later sets them all back to
 * null.
 */
package com.fenrebex.area.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.area.R;

public class AreaDialog_ViewBinding implements Unbinder {
  private AreaDialog target;

  public AreaDialog_ViewBinding(AreaDialog target) {
    // A dialog has no root view of its own, so lookups start from its window's decor view, which
    // holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AreaDialog_ViewBinding(AreaDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type, and names the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'bodyTv'", TextView.class);
    target.accuracyLl = Utils.findRequiredViewAsType(source, R.id.ll_accuracy, "field 'accuracyLl'", LinearLayout.class);
    target.reduceBtn = Utils.findRequiredViewAsType(source, R.id.btn_reduce, "field 'reduceBtn'", Button.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'addBtn'", Button.class);
    target.accuracyTv = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'accuracyTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightTv'", TextView.class);
    target.centerLineView = Utils.findRequiredView(source, R.id.v_center_line, "field 'centerLineView'");
  }

  @Override
  public void unbind() {
    AreaDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bodyTv = null;
    target.accuracyLl = null;
    target.reduceBtn = null;
    target.addBtn = null;
    target.accuracyTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.centerLineView = null;
  }
}
