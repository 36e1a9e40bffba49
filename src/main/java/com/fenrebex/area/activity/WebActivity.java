package com.fenrebex.area.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.area.R;
import com.fenrebex.area.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {

    private ImageView backIv;
    private TextView titleTv;
    private WebView webView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_web);
        backIv = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void initViewData() {
        titleTv.setText(getIntent().getStringExtra("title"));
        // Links open inside this page instead of handing over to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backIv.setOnClickListener(v -> finish());
    }
}
