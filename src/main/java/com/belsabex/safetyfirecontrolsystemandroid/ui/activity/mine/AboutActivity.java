/*
 * Shows an about screen: a white top bar with a back button and a centred title, the app version
 * label, and rows that open the user agreement or the privacy policy in WebContainerActivity.
 * onCreate inflates the layout, binds the views, styles the status bar and then calls initView to
 * fill in the content. Taps on the rows reach the annotated handlers through the view binding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.utils.AndroidUtil;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.base.WebContainerActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because the views are looked up in the content
        // that call inflates.
        ButterKnife.bind(this);

        // A translucent status bar lets content draw behind it, so the white top bar sits behind
        // the status icons. Light mode then turns those icons dark so they stay visible on white.
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.about));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The label is a fixed prefix ending in V, followed by the version name from AndroidUtil.
        // For example, a version name of 1.2.0 appears directly after that V.
        tvVersion.setText("当前版本V" + AndroidUtil.getVersionname(this));
    }

    @OnClick(R.id.tv_check_update)
    public void onTvCheckUpdateClicked() {

    }

    @OnClick(R.id.tv_user_agreement)
    public void onTvUserAgreementClicked() {
        // Both agreement handlers open the same web container and differ only in the title and url
        // extras they pass to it.
        Intent intent = new Intent();
        intent.setClass(this, WebContainerActivity.class);
        intent.putExtra("title", getString(R.string.user_agreement));
        intent.putExtra("url", "https://docs.example:8003/agreement/softwareLicenseAgreement.html");
        startActivity(intent);
    }

    @OnClick(R.id.tv_privacy_agreement)
    public void onTvPrivacyAgreementClicked() {
        Intent intent = new Intent();
        intent.setClass(this, WebContainerActivity.class);
        intent.putExtra("title", getString(R.string.privacy_agreement));
        intent.putExtra("url", "https://docs.example:8003/agreement/privacyPolicy.html");
        startActivity(intent);
    }
}
