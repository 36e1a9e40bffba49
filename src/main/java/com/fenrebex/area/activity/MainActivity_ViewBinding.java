/*
 * Looks up MainActivity's seven view fields by ID and assigns them, using the window's decor view
 * as the search root unless another view is passed. findRequiredViewAsType fails with an exception
 * if a view is missing or has the wrong type. unbind clears every field and then the target, so a
 * second call throws.
 */
package com.fenrebex.area.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.area.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.areaIv = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'areaIv'", ImageView.class);
    target.volumeIv = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'volumeIv'", ImageView.class);
    target.mineIv = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mineIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so the check trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.areaIv = null;
    target.volumeIv = null;
    target.mineIv = null;
  }
}
