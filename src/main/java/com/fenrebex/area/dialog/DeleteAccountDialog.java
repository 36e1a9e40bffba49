/*
 * Confirms account deletion behind an agreement toggle. Tapping the image flips isAgree and swaps
 * between the agreed and unagreed pictures, and cancel dismisses the dialog. The confirm button
 * calls the registered OnDeleteAccountListener only while isAgree is true; otherwise it shows a
 * toast.
 */
package com.fenrebex.area.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrebex.area.R;

public class DeleteAccountDialog extends AlertDialog {

    private ImageView deleteAccountImg;
    private TextView deleteAccountCancel;
    private TextView deleteAccountSure;

    /**
     * Starts false, so the first tap on the image switches to the agreed picture.
     */
    private boolean isAgree = false;
    private OnDeleteAccountListener deleteAccountListener;
    private final Context mContext;

    public DeleteAccountDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Called on confirm after agreement. Set it with setOnDeleteAccountListener before the user
     * can press confirm, since the handler calls it without a check.
     */
    public interface OnDeleteAccountListener {
        void onSure();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_account);

        deleteAccountImg = findViewById(R.id.delete_account_img);
        deleteAccountCancel = findViewById(R.id.delete_account_cancel);
        deleteAccountSure = findViewById(R.id.delete_account_sure);

        deleteAccountImg.setOnClickListener(v -> {
            // Each tap inverts the state, so two taps return to unagreed.
            if (!isAgree) {
                deleteAccountImg.setImageResource(R.drawable.ic_log_off_agree);
                isAgree = true;
            } else {
                deleteAccountImg.setImageResource(R.drawable.ic_log_off_unagree);
                isAgree = false;
            }
        });
        deleteAccountCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteAccountSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    Toast.makeText(mContext, "请阅读并同意", Toast.LENGTH_SHORT).show();

                } else {
                    // This handler does not dismiss the dialog after notifying the listener.
                    deleteAccountListener.onSure();
                }
            }
        });
    }

    public void setOnDeleteAccountListener(OnDeleteAccountListener deleteAccountListener) {
        this.deleteAccountListener = deleteAccountListener;
    }
}
