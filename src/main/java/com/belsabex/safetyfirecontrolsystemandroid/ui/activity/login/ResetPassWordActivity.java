/*
 * Shows a password form whose title and tip text depend on the "operation" extra. On save it
 * checks that both fields are filled, MD5-hashes the trimmed entries and posts them to one of two
 * endpoints. Each request uses its endpoint path both as the progress tag and as the thread name
 * that uiSuccess later matches. When either request succeeds, the app starts LoginActivity in a
 * fresh task with a "clearToken" flag, which drops the back stack holding this screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.AndroidUtil;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ResetPassWordActivity extends BaseActivity {


    @BindView(R.id.et_new_password)
    MyEditText etNewPassword;
    @BindView(R.id.et_password)
    MyEditText etPassword;
    @BindView(R.id.btn_save)
    QMUIRoundButton btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    // mode from the "operation" extra: resetPassword, changePassword or changePasswordFirstLogin
    private String operation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    private void initView() {

        // A missing "operation" key falls back to "resetPassword". A value outside the three known
        // modes leaves the title and tips as the layout defines them, and save then sends nothing.
        operation = getIntent().getExtras().getString("operation", "resetPassword");
        if ("resetPassword".equals(operation)) {
            tvTitle.setText(getString(R.string.reset_password));
            tvTips.setText(getString(R.string.reset_password_tips));
        } else if ("changePassword".equals(operation)) {
            tvTitle.setText(getString(R.string.change_password));
            tvTips.setText(getString(R.string.reset_password_tips));
        } else if ("changePasswordFirstLogin".equals(operation)) {
            tvTitle.setText(getString(R.string.change_password));
            tvTips.setText(getString(R.string.change_password_tips));
        }
        showSoftInput(etNewPassword);
    }

    private void resetPassWord() {
        showProgressHUD("ums/auth/reset/password");
        // Both fields are trimmed and sent only as MD5 hashes, and the third argument is passed as
        // the literal 0.
        String content = PackagePostData.resetPassWord(AndroidUtil.MD5String(etNewPassword.getText().toString().trim()), AndroidUtil.MD5String(etPassword.getText().toString().trim()), 0);
        netPost("ums/auth/reset/password", content, BaseBean.class);
    }

    private void updatePassWord() {
        showProgressHUD("ums/auth/update/password");
        // Needs stored user info, because the account phone number is read from it and sent with
        // the two hashes.
        String content = PackagePostData.updatePassWord(AndroidUtil.MD5String(etNewPassword.getText().toString().trim()), AndroidUtil.MD5String(etPassword.getText().toString().trim()), App.getPref().getUserInfo().userInfo.phone);
        netPost("ums/auth/update/password", content, BaseBean.class);
    }

    private boolean inputCheck() {
        // The confirm field is checked first, so with both fields empty the user sees the prompt
        // to confirm the new password.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请确认新密码");
            return false;
        } else if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())) {
            IOTUIToast.showShort(this, "请输入新密码");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        if (inputCheck()) {
            // Save dispatches on the mode: "changePassword" uses the update endpoint, while the
            // first-login change uses the reset endpoint.
            if ("resetPassword".equals(operation)) {
                // no request is sent in this mode
            } else if ("changePassword".equals(operation)) {
                updatePassWord();
            } else if ("changePasswordFirstLogin".equals(operation)) {
                resetPassWord();
            }
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        // Both branches do the same thing; the thread name only tells which of the two requests
        // finished.
        if ("ums/auth/reset/password".equals(info.threadName)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so back cannot
            // return to this screen after the password changes.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("clearToken", true);
            startActivity(intent);
        } else if ("ums/auth/update/password".equals(info.threadName)) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("clearToken", true);
            startActivity(intent);
        }
    }

    /**
     * Error and failure handling add nothing beyond the base activity's behaviour.
     */
    @Override
    public void uiError(NetMessageInfo info) {
        super.uiError(info);
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
    }

}
