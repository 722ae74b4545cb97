/*
 * Drives a password reset in two network steps. First the user enters an account and phone number
 * and taps the get-code text, then solves an image code in a dialog, which asks the server to send
 * a verification code and starts a 60-second lock on the get-code text. Second, the user types the
 * received code and taps next to submit the reset. Each request goes through the base activity's
 * netPost under an endpoint path that comes back as info.threadName, and uiSuccess switches on
 * that name. The image-code key is a field shared between the image reply and the later code
 * request, and onDestroy cancels the countdown timer.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.security.Base64Util;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.ImageVerificationCodeBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.belsabex.safetyfirecontrolsystemandroid.widget.VerCodeDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPassWordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    MyEditText etPhone;
    @BindView(R.id.et_ver_code)
    MyEditText etVerCode;
    @BindView(R.id.tv_get_verCode)
    QMUIAlphaTextView tvGetVerCode;
    @BindView(R.id.btn_next)
    QMUIRoundButton btnNext;
    @BindView(R.id.et_account)
    MyEditText etAccount;
    /**
     * Countdown that locks the get-code text; it is created once in initView and started again
     * each time the dialog's OK is pressed.
     */
    private TimeCount time;
    /**
     * Key of the latest image code; each image reply overwrites it, and sendVerificationCode reads
     * it, so the typed answer goes out with the newest image's key.
     */
    private String imageVerificationCodeKey;
    /**
     * Kept so a refreshed image can be placed into the dialog already on screen instead of opening
     * a second one.
     */
    private VerCodeDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        // A 60000 ms total with 1000 ms ticks gives roughly sixty one-second label updates before
        // onFinish.
        time = new TimeCount(60000, 1000);
        showSoftInput(etAccount);
    }

    private void getImageVerificationCode(){
        // The path is both the HUD tag and the threadName seen in the callbacks; the request body
        // is an empty JSON object.
        showProgressHUD("ums/user/getImageVerificationCode");
        netPost("ums/user/getImageVerificationCode", "{}", ImageVerificationCodeBean.class);
    }

    private void sendVerificationCode(String code){
        showProgressHUD("ums/auth/send/verification/code");
        // Sends the key field rather than the key the dialog hands back, with the trimmed phone
        // and account; the trailing 1 is passed as is.
        netPost("ums/auth/send/verification/code", PackagePostData.sendVerificationCode(imageVerificationCodeKey,code,etPhone.getText().toString().trim(),etAccount.getText().toString().trim(),1), BaseBean.class);
    }

    private void forgetPassWord(){
        showProgressHUD("ums/auth/forget/password");
        netPost("ums/auth/forget/password", PackagePostData.forgetPassWord(etAccount.getText().toString().trim(),etPhone.getText().toString().trim(),etVerCode.getText().toString().trim(),1), BaseBean.class);
    }

    /**
     * Gate for requesting a code: account and phone must be non-blank after trimming; the first
     * blank field shows a toast and ends the check.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            IOTUIToast.showShort(this, "用户名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            IOTUIToast.showShort(this, "手机号输入有误");
            return false;
        }

        return true;
    }

    /**
     * Same checks as inputCheck plus the typed code; the reset is posted only when all three are
     * non-blank.
     */
    private boolean inputNextCheck() {
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            IOTUIToast.showShort(this, "用户名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            IOTUIToast.showShort(this, "手机号输入有误");
            return false;
        }

        if (TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
            IOTUIToast.showShort(this, "验证码不能为空");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_get_verCode)
    public void onTvGetVerCodeClicked() {
        if (inputCheck()){
            getImageVerificationCode();
        }
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        if (inputNextCheck()){
            forgetPassWord();
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("ums/user/getImageVerificationCode".equals(info.threadName)){
            ImageVerificationCodeBean responsebean= (ImageVerificationCodeBean) info.responsebean;
            // A missing response, detail or Base64 text skips everything below, so no dialog opens
            // on an empty reply.
            if (responsebean != null && responsebean.dataDetail != null && !TextUtils.isEmpty(responsebean.dataDetail.imageVerificationCodeBase64Code) ) {
                // Everything up to and including the first comma is dropped, e.g.
                // "data:image/png;base64,iVBO..." decodes from iVBO; with no comma indexOf gives
                // -1 and substring(0) decodes the whole text.
                int index = responsebean.dataDetail.imageVerificationCodeBase64Code.indexOf(",");
                imageVerificationCodeKey = responsebean.dataDetail.imageVerificationCodeKey;
                byte[] image= Base64Util.decode(responsebean.dataDetail.imageVerificationCodeBase64Code.substring(index+1));
                // Tapping the image in an open dialog requests a new code; that reply arrives here
                // and swaps picture and key in place.
                if (dialog != null && dialog.isShowing()) {
                    dialog.setImage(imageVerificationCodeKey, image);
                }else {
                    dialog = new VerCodeDialog(ForgetPassWordActivity.this, imageVerificationCodeKey, image, new VerCodeDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick(String key,String code) {
                            // The countdown starts before the request is sent, so the get-code
                            // text stays locked even if the request then fails.
                            time.start();
                            sendVerificationCode(code);
                        }

                        @Override
                        public void onImageClick() {
                            getImageVerificationCode();
                        }
                    });
                    dialog.show();
                }
            }
        }else if ("ums/auth/send/verification/code".equals(info.threadName)){
            // The code-send and reset replies only toast the server's message; the reset reply
            // also closes this screen.
            IOTUIToast.showShort(this, info.responsebean.returnMsg);
        }else if ("ums/auth/forget/password".equals(info.threadName)){
            IOTUIToast.showShort(this, info.responsebean.returnMsg);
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
        // Cancelling stops tick and finish callbacks from touching the views after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class so its callbacks can reach tvGetVerCode and the enclosing activity's
     * resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys and disables the text and shows whole seconds left by integer
            // division: 45500 ms shows 45.
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            tvGetVerCode.setClickable(false);
            tvGetVerCode.setText(millisUntilFinished / 1000 + "S后重新获取");
        }

        @Override
        public void onFinish() {
            // Restores the black prompt text and makes it clickable again, allowing another code
            // request.
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_black));
            tvGetVerCode.setText("获取验证码");
            tvGetVerCode.setClickable(true);
        }
    }
}
