/*
 * Shows a two-button dialog in one of two layouts chosen by type. Type 1 shows a title and body
 * text. Type 2 replaces the body with a stepper that keeps an integer between 1 and 6 in
 * accuracyTv. The constructor only stores strings; onCreate inflates the layout, binds the views
 * through AreaDialog_ViewBinding, then fills them. Callers register left and right listeners
 * through the setters, and the right listener receives the number currently shown in the stepper.
 */
package com.fenrebex.area.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrebex.area.R;
import com.fenrebex.area.utils.ToastUtils;

public class AreaDialog extends AlertDialog {

    /**
     * Selects the layout variant in initViewData; values other than 1 and 2 leave the inflated
     * layout's visibility and text as they are.
     */
    private int type;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_body)
    TextView bodyTv;
    @BindView(R.id.ll_accuracy)
    LinearLayout accuracyLl;
    @BindView(R.id.btn_reduce)
    Button reduceBtn;
    @BindView(R.id.btn_add)
    Button addBtn;
    @BindView(R.id.tv_accuracy)
    TextView accuracyTv;
    @BindView(R.id.tv_left)
    TextView leftTv;
    @BindView(R.id.tv_right)
    TextView rightTv;
    @BindView(R.id.v_center_line)
    View centerLineView;

    public AreaDialog(Context context, int type, String title, String body, String left, String right) {
        super(context);
        mContext = context;
        this.type = type;
        this.title = title;
        this.body = body;
        this.leftStr = left;
        this.rightStr = right;
    }

    private Context mContext;
    private String title, body, leftStr, rightStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view. It must also come before initViewData, which uses every bound field.
        ButterKnife.bind(this);

        initViewData();

    }

    private void initViewData() {

        switch (type) {
            case 1:
                titleTv.setVisibility(View.VISIBLE);
                bodyTv.setVisibility(View.VISIBLE);
                accuracyLl.setVisibility(View.GONE);
                centerLineView.setVisibility(View.VISIBLE);

                titleTv.setText(title);
                bodyTv.setText(body);
                leftTv.setText(leftStr);
                rightTv.setText(rightStr);
                break;
            case 2:

                titleTv.setVisibility(View.VISIBLE);
                bodyTv.setVisibility(View.GONE);
                accuracyLl.setVisibility(View.VISIBLE);
                centerLineView.setVisibility(View.VISIBLE);

                titleTv.setText(title);
                // In type 2 the body string becomes the stepper's starting value, so it must parse
                // as an integer, such as "3", for the buttons and the right click to work.
                accuracyTv.setText(body);
                leftTv.setText(leftStr);
                rightTv.setText(rightStr);
                break;
        }

        reduceBtn.setOnClickListener(v -> {
            int number = Integer.parseInt(accuracyTv.getText().toString());
            // Lower bound: at 1 a press only shows a toast, while at 3 it becomes 2.
            if (number <= 1) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.accuracy_too_low));
            } else {
                accuracyTv.setText(String.valueOf(number - 1));
            }
        });

        addBtn.setOnClickListener(v -> {
            int number = Integer.parseInt(accuracyTv.getText().toString());
            // Upper bound mirrors the lower one: at 6 a press only shows a toast, while at 5 it
            // becomes 6.
            if (number >= 6) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.accuracy_too_high));
            } else {
                accuracyTv.setText(String.valueOf(number + 1));
            }
        });

        leftTv.setOnClickListener(v -> leftListener.onLeftClick());

        // The stepper's text is read at click time, so the listener gets whatever value the add
        // and reduce buttons left there.
        rightTv.setOnClickListener(v -> rightListener.onRightClick(Integer.parseInt(accuracyTv.getText().toString())));

    }

    public interface OnRightClickListener {
        void onRightClick(int number);
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        rightListener = rightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public void setOnLeftClickListener(OnLeftClickListener leftClickListener) {
        leftListener = leftClickListener;
    }

}
