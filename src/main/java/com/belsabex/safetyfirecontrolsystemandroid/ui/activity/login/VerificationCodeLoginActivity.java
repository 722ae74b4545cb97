/*
 * Logs a user in with a phone number and an SMS code. Tapping "get code" checks the phone number,
 * fetches an image captcha and shows it in a VerCodeDialog. Confirming the dialog starts a
 * 60-second countdown that locks the label and requests the SMS code, sending the captcha key
 * saved from the image response. The login button posts the phone and code, and on success stores
 * the token, user info and phone before opening HomeTabActivity. Each request is tagged with its
 * endpoint path, which uiSuccess uses to pick the matching branch.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.security.Base64Util;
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
import com.belsabex.safetyfirecontrolsystemandroid.widget.VerCodeDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class VerificationCodeLoginActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_ver_code)
    MyEditText etVerCode;
    @BindView(R.id.tv_get_verCode)
    QMUIAlphaTextView tvGetVerCode;
    @BindView(R.id.btn_login)
    QMUIRoundButton btnLogin;
    @BindView(R.id.tv_account_login)
    QMUIAlphaTextView tvAccountLogin;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Created once in initView and reused, so each confirm restarts the same 60-second countdown.
     */
    private TimeCount time;
    /**
     * Kept so that a new captcha image refreshes the dialog already on screen instead of opening
     * another.
     */
    private VerCodeDialog dialog;
    /**
     * Set from each captcha response that carries an image and sent with the SMS request, so it
     * belongs to the latest loaded image.
     */
    private String imageVerificationCodeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_code_login);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();

    }

    private void initView() {
        // 60秒后可重获验证码，间隔为1秒
        time = new TimeCount(60000, 1000);

        showSoftInput(etPhone);

        // Prefills the number saved after the last successful login.
        etPhone.setText(App.getPref().getMobile());
        tvBottom.setMovementMethod(MyLinkMovementMethod.getInstance());
        tvBottom.setFocusable(false);
        tvBottom.setClickable(false);
        tvBottom.setLongClickable(false);
        // The phrase contains each agreement title once, so generateSp adds exactly two links.
        tvBottom.setText(generateSp("登录代表您已同意 用户协议 和 隐私协议"));
    }

    private void getImageVerificationCode() {
        showProgressHUD("ums/user/getImageVerificationCode");
        //入参为空
        netPost("ums/user/getImageVerificationCode", "{}", ImageVerificationCodeBean.class);
    }

    private void sendVerificationCode(String verificationCode) {
        showProgressHUD("ums/auth/send/verification/code");
        // The fourth argument is sent empty and the fifth as the literal 2.
        String params = PackagePostData.sendVerificationCode(imageVerificationCodeKey, verificationCode, etPhone.getText().toString().trim(), "", 2);
        netPost("ums/auth/send/verification/code", params, BaseBean.class);
    }

    private void login() {
        showProgressHUD("ums/auth/login");
        // Only the phone and code are filled in; the other text fields are sent empty and the
        // third argument is the literal 1.
        String params = PackagePostData.login("", "", 1, "", etPhone.getText().toString().trim(), etVerCode.getText().toString().trim());
        netPost("ums/auth/login", params, LoginBean.class);
    }

    /**
     * Returns true only when both fields are non-empty after trimming; the phone length is checked
     * only by the get-code handler.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            IOTUIToast.showShort(this, "手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
            IOTUIToast.showShort(this, "验证码不能为空");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_get_verCode)
    public void onTvGetVerCodeClicked() {
        // An 11-character number is required, so "1381234567" (10 characters) shows the error
        // toast and no request is sent.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() != 11) {
            IOTUIToast.showShort(this, "手机号输入有误");
        } else {
            getImageVerificationCode();
        }
    }

    @OnClick(R.id.btn_login)
    public void onBtnLoginClicked() {
        if (inputCheck()) {
            login();
        }
    }

    @OnClick(R.id.tv_account_login)
    public void onTvAccountLoginClicked() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack behind the password login.
        finish();
    }

    /**
     * Drives the get-code label: while counting it is grey, unclickable and shows the seconds
     * left, and onFinish restores the black, clickable label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            tvGetVerCode.setClickable(false);
            // Integer division truncates, so 59,400 ms left shows as 59 seconds.
            tvGetVerCode.setText(millisUntilFinished / 1000 + "S后重新获取");
        }

        @Override
        public void onFinish() {
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_black));
            tvGetVerCode.setText("获取验证码");
            tvGetVerCode.setClickable(true);
        }
    }

    /**
     * Finds every occurrence of each agreement title and covers it with a blue clickable span that
     * opens WebContainerActivity with that agreement's title and page. In the phrase built in
     * initView, the user agreement spans indices 9 to 13 and the privacy agreement spans 16 to 20.
     */
    private SpannableStringBuilder generateSp(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        String userAgreementKey = "用户协议";
        String privacyAgreementKey = "隐私协议";
        int start = 0;
        while (true) {
            int keyStartIndex = str.indexOf(userAgreementKey, start);
            if (keyStartIndex > -1) {
                int keyEndIndex = keyStartIndex + userAgreementKey.length();
                // Moving start past the match makes the next indexOf search beyond it, so the loop
                // ends instead of matching the same text again.
                start = keyEndIndex;
                //设置部分文字点击事件
                builder.setSpan(new TextClick(new TextClick.OnSpanClick() {
                                          @Override
                                          public void onSpanClick(View view) {
                                              Intent intent = new Intent();
                                              intent.setClass(VerificationCodeLoginActivity.this, WebContainerActivity.class);
                                              intent.putExtra("title", getString(R.string.user_agreement));
                                              intent.putExtra("url", "https://portal.example:8003/agreement/softwareLicenseAgreement.html");
                                              startActivity(intent);
                                          }
                                      }, getResources().getColor(R.color.color_457cff)), keyStartIndex, keyEndIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        // Resetting start makes the privacy scan begin from the start of the text.
        start = 0;
        while (true) {
            int keyStartIndex = str.indexOf(privacyAgreementKey, start);
            if (keyStartIndex > -1) {
                int keyEndIndex = keyStartIndex + privacyAgreementKey.length();
                start = keyEndIndex;
                //设置部分文字点击事件
                builder.setSpan(new TextClick(new TextClick.OnSpanClick() {
                                          @Override
                                          public void onSpanClick(View view) {
                                              Intent intent = new Intent();
                                              intent.setClass(VerificationCodeLoginActivity.this, WebContainerActivity.class);
                                              intent.putExtra("title", getString(R.string.privacy_agreement));
                                              intent.putExtra("url", "https://portal.example:8003/agreement/privacyPolicy.html");
                                              startActivity(intent);
                                          }
                                      }, getResources().getColor(R.color.color_457cff)), keyStartIndex, keyEndIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return builder;
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("ums/user/getImageVerificationCode".equals(info.threadName)) {
            ImageVerificationCodeBean bean = (ImageVerificationCodeBean) info.responsebean;
            if (bean != null) {
                // A missing detail or an empty image string leaves everything unchanged: no dialog
                // is shown and no key is saved.
                if (bean.dataDetail == null || TextUtils.isEmpty(bean.dataDetail.imageVerificationCodeBase64Code)) {
                    return;
                }
                // The image string may carry a prefix before a comma. For "abc,XYZ" the index is 3
                // and substring(4) decodes "XYZ"; with no comma the index is -1 and substring(0)
                // decodes the whole string.
                int base64DataStartIndex = bean.dataDetail.imageVerificationCodeBase64Code.indexOf(",");
                imageVerificationCodeKey = bean.dataDetail.imageVerificationCodeKey;
                byte[] bitmapDatas = Base64Util.decode(bean.dataDetail.imageVerificationCodeBase64Code.substring(base64DataStartIndex + 1));
                // A refresh requested from the dialog's image comes back here and only swaps the
                // image and key.
                if (dialog != null && dialog.isShowing()) {
                    dialog.setImage(imageVerificationCodeKey, bitmapDatas);
                } else {
                    dialog = new VerCodeDialog(this, imageVerificationCodeKey, bitmapDatas, new VerCodeDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(String imageVerificationCode, String verificationCode) {
                            // The countdown starts before the request is sent, so the label stays
                            // locked for 60 seconds even when the SMS request does not succeed.
                            time.start();
                            sendVerificationCode(verificationCode);
                        }

                        @Override
                        public void onImageClick() {
                            getImageVerificationCode();
                        }
                    });
                    dialog.show();
                }
            }
        } else if ("ums/auth/send/verification/code".equals(info.threadName)) {
            // Shows the server's return message for the SMS request.
            IOTUIToast.showShort(this, info.responsebean.returnMsg);
        } else if ("ums/auth/login".equals(info.threadName)) {
            LoginBean loginBean = (LoginBean) info.responsebean;
            if (loginBean != null && loginBean.dataDetail != null) {
                App.getPref().saveToken(loginBean.dataDetail.token);
                App.getPref().saveUserInfo(loginBean.dataDetail);
            }
            // The number is saved untrimmed, whether or not the response carried a detail, and
            // initView reads it back next time.
            App.getPref().saveMobile(etPhone.getText().toString());
            Intent intent = new Intent(this, HomeTabActivity.class);
            startActivity(intent);
            // Finishing keeps the login screen out of the back stack behind the home screen.
            finish();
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the label after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

}
