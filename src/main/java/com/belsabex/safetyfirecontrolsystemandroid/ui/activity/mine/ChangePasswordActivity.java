/*
 * Runs the first step of a password change, using an SMS code sent to the bound phone number.
 * Tapping the get-code text requests an image captcha, and its response opens a VerCodeDialog.
 * Pressing OK in that dialog starts a 60-second resend countdown and requests an SMS code using
 * the captcha key and the code entered in the dialog. Tapping next posts the typed SMS code for
 * checking, and a successful check opens ResetPassWordActivity with operation set to
 * changePassword. All three requests go through netPost and return to uiSuccess, which tells them
 * apart by comparing info.threadName with each request path.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.belsabex.safetyfirecontrolsystemandroid.bean.ImageVerificationCodeBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.ResetPassWordActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.belsabex.safetyfirecontrolsystemandroid.widget.VerCodeDialog;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_ver_code)
    MyEditText etVerCode;
    @BindView(R.id.btn_next)
    QMUIRoundButton btnNext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_verCode)
    QMUIAlphaTextView tvGetVerCode;

    /**
     * This countdown is shared between the dialog's OK callback, which starts it, and onDestroy,
     * which cancels it.
     */
    private TimeCount time;
    /**
     * Holds the key from the latest captcha response and is replaced each time a new captcha
     * arrives. It is sent along with the typed captcha in the SMS request.
     */
    private String imageVerificationCodeKey;
    /**
     * Kept so that refreshing the captcha while the dialog is showing updates its image instead of
     * opening a second dialog.
     */
    private VerCodeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The phone number is read from the stored user info, which is also where the SMS and
        // verify requests get the number they send.
        tvPhone.setText("当前绑定手机号： " + App.getPref().getUserInfo().userInfo.phone);
        // A 60000 ms total with 1000 ms ticks locks the get-code text for 60 seconds and updates
        // its label once a second.
        time = new TimeCount(60000, 1000);
    }

    /**
     * 获取图形验证码
     */
    private void getImageVerificationCode() {
        showProgressHUD("ums/user/getImageVerificationCode");
        netPost("ums/user/getImageVerificationCode", "{}", ImageVerificationCodeBean.class);
    }

    /**
     * 发送短信验证码
     *
     * @param verCode 图片验证码校验码
     */
    private void sendVerificationCode(String verCode) {
        showProgressHUD("ums/auth/send/verification/code");
        // Relies on imageVerificationCodeKey from the captcha response that opened the dialog.
        // This method is called only from the dialog's OK callback.
        netPost("ums/auth/send/verification/code",
                PackagePostData.sendVerificationCode(imageVerificationCodeKey,
                        verCode, App.getPref().getUserInfo().userInfo.phone, "", 0), BaseBean.class);
    }

    /**
     * 校验验证码
     */
    private void verifyCodeIsRight() {
        showProgressHUD("ums/auth/verifyCode/is/right");
        // The trimmed field text is sent. onBtnNextClicked has already rejected an empty value, so
        // a blank code is never posted.
        netPost("ums/auth/verifyCode/is/right",
                PackagePostData.verifyCodeIsRight(App.getPref().getUserInfo().userInfo.phone, "",
                        etVerCode.getText().toString().trim(), 0),
                BaseBean.class);
    }

    @OnClick(R.id.tv_get_verCode)
    public void onTvGetVerCodeClicked() {
        getImageVerificationCode();
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        // Because the text is trimmed first, input made only of spaces counts as empty and shows
        // the toast instead of sending a request.
        if (!TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
            verifyCodeIsRight();
        } else {
            IOTUIToast.showShort(this, "验证码不能为空");
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the normal colour, label and clickability, so the user can ask for a new
            // code.
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_black));
            tvGetVerCode.setText("获取验证码");
            tvGetVerCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick keeps the text unclickable. Integer division truncates, so 42750 ms left
            // is shown as 42.
            tvGetVerCode.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            tvGetVerCode.setClickable(false);
            tvGetVerCode.setText(millisUntilFinished / 1000 + "S后重新获取");
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("ums/user/getImageVerificationCode".equals(info.threadName)) {
            ImageVerificationCodeBean bean = (ImageVerificationCodeBean) info.responsebean;
            if (bean != null && bean.dataDetail != null) {
                if (!TextUtils.isEmpty(bean.dataDetail.imageVerificationCodeBase64Code)) {
                    // Only the text after the first comma is decoded, which drops any prefix. If
                    // there is no comma, indexOf gives -1 and substring(0) keeps the whole string.
                    int indexOf = bean.dataDetail.imageVerificationCodeBase64Code.indexOf(",");
                    imageVerificationCodeKey = bean.dataDetail.imageVerificationCodeKey;
                    byte[] decode = Base64Util.decode(bean.dataDetail.imageVerificationCodeBase64Code.substring(indexOf + 1));
                    // A new dialog is built only when none is showing. Otherwise the captcha was
                    // refreshed through the image click, and the open dialog just receives the new
                    // key and image.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = new VerCodeDialog(this, imageVerificationCodeKey, decode, new VerCodeDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick(String imageCode, String verCode) {
                                // The countdown starts as soon as OK is pressed, before the result
                                // of the SMS request is known.
                                time.start();
                                sendVerificationCode(verCode);
                            }

                            @Override
                            public void onImageClick() {
                                getImageVerificationCode();
                            }
                        });
                        dialog.show();
                    } else {
                        dialog.setImage(imageVerificationCodeKey, decode);
                    }
                }
            }

        } else if ("ums/auth/send/verification/code".equals(info.threadName)) {
            // The message returned by the server is shown as a toast, so the user sees the result
            // of the send.
            IOTUIToast.showShort(this, info.responsebean.returnMsg);
        } else if ("ums/auth/verifyCode/is/right".equals(info.threadName)) {
            // Reaching this branch means the code check succeeded. The operation extra set to
            // changePassword tells the reset screen which flow started it.
            Intent intent = new Intent(this, ResetPassWordActivity.class);
            intent.putExtra("operation", "changePassword");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks from updating the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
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
