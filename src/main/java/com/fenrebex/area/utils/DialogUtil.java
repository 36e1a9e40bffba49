package com.fenrebex.area.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenrebex.area.R;

public class DialogUtil {

    /**
     * Only the latest dialog is kept. Showing another first closes the one shown before, so none
     * is left open without a reference.
     */
    private static AlertDialog alertDialog;

    /**
     * 加载中弹窗
     */
    public static void showLoadingDialog(Context context, String msg){
        dismissLoadingDialog();
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Returning true consumes Back and Search, so no key can close the dialog.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH|| keyCode == KeyEvent.KEYCODE_BACK);
        alertDialog.show();
        // The tv_tips lookup below depends on this layout being set after show().
        alertDialog.setContentView(R.layout.loading_alert);
        TextView tvTips = alertDialog.findViewById(R.id.tv_tips);
        tvTips.setText(msg);
        //设置dialog不能点击外面取消
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭加载中的弹窗的方法
     */
    public static void dismissLoadingDialog(){
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

}
