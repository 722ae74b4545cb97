/*
 * Signs the user in with account, password and an image verification code, and opens the reset and
 * code-login screens. On start it requests an image code, optionally clears the stored token and
 * push registration, and fills the fields from saved preferences. Requests go through netPost
 * under endpoint paths that come back as info.threadName, which uiSuccess and uiFinish switch on.
 * The image-code key field ties each image reply to the next login request; a successful login
 * stores token, user info, account and password, then opens the home tabs and closes this screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.security.Base64Util;
import com.belsabex.framework.utils.AndroidUtil;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.base.WebContainerActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.ImageVerificationCodeBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.LoginBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.MyLinkMovementMethod;
import com.belsabex.safetyfirecontrolsystemandroid.utils.TextClick;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_account)
    MyEditText etAccount;
    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.btn_login)
    QMUIRoundButton btnLogin;
    @BindView(R.id.tv_forget_psw)
    QMUIAlphaTextView tvForgetPsw;
    @BindView(R.id.tv_ver_code_login)
    QMUIAlphaTextView tvVerCodeLogin;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.et_ver_code)
    MyEditText etVerCode;
    @BindView(R.id.iv_picCode)
    ImageView ivPicCode;

    /**
     * Key of the image currently in ivPicCode; each image reply overwrites it and login sends it
     * with the typed code.
     */
    private String imageVerificationCodeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        // Requested first, so the image is loading while the fields are filled in.
        getImageVerificationCode();
        // When the launching intent carries clearToken=true, the saved token is overwritten with
        // an empty string and push registration is dropped.
        if (getIntent().getBooleanExtra("clearToken", false)){
            App.getPref().saveToken("");
            HomeTabActivity.unregisterForJPush();
        }

        showSoftInput(etAccount);
        // Prefilled from the values uiSuccess saves after a login.
        etAccount.setText(App.getPref().getAccount());
        etPassword.setText(App.getPref().getPassWord());

        // The movement method is what lets taps reach the spans in this text; the view itself
        // stays non-focusable and non-clickable.
        tvBottom.setMovementMethod(MyLinkMovementMethod.getInstance());
        tvBottom.setFocusable(false);
        tvBottom.setClickable(false);
        tvBottom.setLongClickable(false);
        tvBottom.setText(generateSp("登录代表您已同意 用户协议 和 隐私协议"));
    }

    private void login(){
        showProgressHUD("ums/auth/login");
        // The password goes through AndroidUtil.MD5String untrimmed, the account as typed and the
        // code trimmed; the 1 and empty string are passed as they are.
        netPost("ums/auth/login", PackagePostData.login(imageVerificationCodeKey,etVerCode.getText().toString().trim(),1,AndroidUtil.MD5String(etPassword.getText().toString()),etAccount.getText().toString(),""), LoginBean.class);
    }

    private void getImageVerificationCode(){
        showProgressHUD("ums/user/getImageVerificationCode");
        netPost("ums/user/getImageVerificationCode", "{}", ImageVerificationCodeBean.class);
    }

    /**
     * All three fields must be non-blank after trimming; the first blank one shows a toast and
     * blocks login.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            IOTUIToast.showShort(this, "帐号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            IOTUIToast.showShort(this, "密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
            IOTUIToast.showShort(this, "验证码不能为空");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_login)
    public void onBtnLoginClicked() {
        if (inputCheck()){
            login();
        }
    }

    @OnClick(R.id.tv_forget_psw)
    public void onTvForgetPswClicked() {
        Intent intent=new Intent(this,ForgetPassWordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_ver_code_login)
    public void onTvVerCodeLoginClicked() {
        Intent intent=new Intent(this, VerificationCodeLoginActivity.class);
        startActivity(intent);
        // Code login replaces this screen instead of stacking on it, unlike the reset screen.
        finish();
    }

    /**
     * Tapping the picture fetches a new image and key.
     */
    @OnClick(R.id.iv_picCode)
    public void onViewClicked() {
        getImageVerificationCode();
    }

    /**
     * Gives every occurrence of each agreement phrase a link-coloured TextClick span that opens
     * WebContainerActivity with a title and page address. indexStart jumps 4 characters (the
     * phrase length) past each match, so the next search cannot find the same match. In the text
     * built by initView the first phrase spans characters 9 to 13 and the second 16 to 20, end
     * exclusive.
     */
    private SpannableStringBuilder generateSp(String string) {
        int from = 0;

        SpannableStringBuilder ssb = new SpannableStringBuilder(string);

        int indexStart = from;
        int indexEnd = 0;
        while((indexEnd = string.indexOf("用户协议",indexStart)) > -1){
            indexStart = indexEnd + 4;
            // SPAN_INCLUSIVE_EXCLUSIVE extends a span over text inserted at its start but not at
            // its end.
            ssb.setSpan(new TextClick(new TextClick.OnSpanClick() {
                @Override
                public void onSpanClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, WebContainerActivity.class);
                    intent.putExtra("title", getString(R.string.user_agreement));
                    intent.putExtra("url", "https://portal.example:8003/agreement/softwareLicenseAgreement.html");
                    startActivity(intent);
                }
            },getResources().getColor(R.color.color_457cff)),indexEnd,indexStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Reset so the second phrase is searched from the beginning of the text.
        indexStart = from;
        indexEnd = 0;
        while((indexEnd = string.indexOf("隐私协议",indexStart)) > -1){
            indexStart = indexEnd + 4;
            ssb.setSpan(new TextClick(new TextClick.OnSpanClick() {
                @Override
                public void onSpanClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, WebContainerActivity.class);
                    intent.putExtra("title", getString(R.string.privacy_agreement));
                    intent.putExtra("url", "https://portal.example:8003/agreement/privacyPolicy.html");
                    startActivity(intent);
                }
            },getResources().getColor(R.color.color_457cff)),indexEnd,indexStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }
    
    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("ums/auth/login".equals(info.threadName)){
            LoginBean responsebean= (LoginBean) info.responsebean;
            // Token and user info are saved only when detail is present, but account, password and
            // navigation run either way.
            if (responsebean != null && responsebean.dataDetail != null){
                App.getPref().saveToken(responsebean.dataDetail.token);
                App.getPref().saveUserInfo(responsebean.dataDetail);
            }
            App.getPref().saveAccount(etAccount.getText().toString());
            App.getPref().savePassWord(etPassword.getText().toString());
            Intent intent=new Intent(this, HomeTabActivity.class);
            startActivity(intent);
            finish();
        }else if ("ums/user/getImageVerificationCode".equals(info.threadName)){
            ImageVerificationCodeBean responsebean= (ImageVerificationCodeBean) info.responsebean;
            if (responsebean != null && responsebean.dataDetail != null && !TextUtils.isEmpty(responsebean.dataDetail.imageVerificationCodeBase64Code) ) {
                // Drops everything up to the first comma, e.g. a "data:image/png;base64," prefix;
                // with no comma indexOf is -1 and the whole text is decoded.
                int index = responsebean.dataDetail.imageVerificationCodeBase64Code.indexOf(",");
                imageVerificationCodeKey = responsebean.dataDetail.imageVerificationCodeKey;
                byte[] image= Base64Util.decode(responsebean.dataDetail.imageVerificationCodeBase64Code.substring(index+1));
                // Glide loads the decoded bytes straight into ivPicCode, so no bitmap is decoded
                // here.
                Glide.with(this).load(image).into(ivPicCode);
            }
        }
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        super.uiFinish(info);
        if ("ums/auth/login".equals(info.threadName)) {
            if (info.responsebean != null && info.responsebean.returnCode == -100) {
                getImageVerificationCode();
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo info) {
        super.uiError(info);
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
    }

}
