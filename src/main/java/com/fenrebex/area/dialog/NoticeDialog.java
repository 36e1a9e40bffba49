/*
 * Shows a single body string with a button that dismisses the dialog; the constructor stores the
 * text and onCreate sets it on the view.
 */
package com.fenrebex.area.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrebex.area.R;

public class NoticeDialog extends AlertDialog {

    Context mContext;
    String body;

    public NoticeDialog(Context context, String body) {
        super(context);
        mContext = context;
        this.body = body;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        // Views are looked up only after setContentView, since the layout is inflated there.
        TextView bodyTv = findViewById(R.id.tv_body);
        Button knowBtn = findViewById(R.id.btn_know);

        bodyTv.setText(body);

        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }



}
