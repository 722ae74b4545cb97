package com.belsabex.safetyfirecontrolsystemandroid.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Shows a web page (user agreement, privacy policy, help) under a top bar. The page heading and
 * address come in the "title" and "url" extras.
 */
public class WebContainerActivity extends BaseActivity {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_container);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getIntent().getStringExtra("title"));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Links inside the page open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
