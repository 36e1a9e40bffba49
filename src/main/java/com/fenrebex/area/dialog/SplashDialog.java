/*
 * Shows an agree/disagree prompt whose body text holds two clickable titles. Tapping the first
 * calls TextOnClickListener with 1 and the second with 2, while the agree button and disagree text
 * call their own listeners. All three listeners are set through setters and called without null
 * checks, so each must be set before the user can tap its target.
 */
package com.fenrebex.area.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrebex.area.R;

public class SplashDialog extends AlertDialog {

    public SplashDialog(Context context) {
        super(context);
    }

    private TextOnClickListener listener;
    private SureOnClickListener sureListener;
    private CancelOnClickListener cancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_splash);

        TextView bodyTv = findViewById(R.id.tv_body);
        Button agreeBtn = findViewById(R.id.btn_agree);
        TextView disagreeTv = findViewById(R.id.tv_disagree);

        // The spans below use fixed character offsets into this string, so editing the text means
        // recomputing them.
        SpannableString spannableString = new SpannableString("您可以查看完整版《隐私政策》和《用户协议》以便了解我们收集,使用,存储信息的情况，以及时信息的保护措施");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn blue without the default underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the text to the ClickableSpan onClick methods; without
        // it the spans render but do nothing.
        bodyTv.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTv.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        bodyTv.setText(spannableString);

        agreeBtn.setOnClickListener(v -> sureListener.onSure());

        disagreeTv.setOnClickListener(v -> cancelListener.onCancel());


    }

    /**
     * 字体的点击事件
     */
    public interface TextOnClickListener {
        /**
         * type is 1 for the first title and 2 for the second.
         */
        void onClick(int type);
    }

    /**
     * 同意的按钮点击事件
     */
    public interface SureOnClickListener {
        void onSure();
    }

    /**
     * 不同意的按钮点击事件
     */
    public interface CancelOnClickListener {
        void onCancel();
    }

    public void setTextOnClickListener(TextOnClickListener textListener) {
        listener = textListener;
    }

    public void setSureOnClickListener(SureOnClickListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setCancelOnClickListener(CancelOnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
