/*
 * Shows a title and body passed to the constructor, applied in onCreate after the layout is
 * inflated, with one text button that dismisses the dialog.
 */
package com.fenrebex.area.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fenrebex.area.R;

public class IllustrationDialog extends Dialog {

    Context mContext;
    /**
     * Held until onCreate, since the views do not exist before the layout is set.
     */
    String title, body;

    public IllustrationDialog(Context context, String title, String body) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.body = body;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_illustration);
        TextView titleTv = findViewById(R.id.tv_title);
        TextView bodyTv = findViewById(R.id.tv_body);
        TextView knowTv = findViewById(R.id.tv_know);

        titleTv.setText(title);
        bodyTv.setText(body);
        knowTv.setOnClickListener(v -> dismiss());

    }



}
