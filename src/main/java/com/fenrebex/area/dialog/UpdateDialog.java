/*
 * Shows an update prompt built from a custom layout: the version text goes into one view and the
 * message body is rendered as HTML in another. The constructor only stores its arguments; the
 * views are found and filled in onCreate, so they exist only once the dialog is shown.
 */
package com.fenrebex.area.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrebex.area.R;

public class UpdateDialog extends AlertDialog {
    private final String body;
    private final String version;
    private final Context mContext;

    public UpdateDialog(Context context, String message, String version) {
        super(context);
        this.body = message;
        this.version = version;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvBody = findViewById(R.id.tv_body);
        Button btn = findViewById(R.id.update_btn);
        TextView cancelButton = findViewById(R.id.cancel_button);
        tvVersion.setText(version);
        tvBody.setText(Html.fromHtml(body));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store link uses the running app's own package name; this click opens the
                // store page but leaves the dialog open.
                intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                mContext.startActivity(intent);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
