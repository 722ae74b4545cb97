/*
 * Shows the signed-in user's account name, real name and phone number from the stored user info,
 * and offers sign-out. onCreate inflates and binds the views, styles the status bar and calls
 * initView to fill the labels. Tapping the exit row opens a confirm dialog, whose confirm action
 * calls signOut to restart the login screen in a fresh task.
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

import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.LoginActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class PersonalHomePageActivity extends BaseActivity {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home_page);
        // Must come after setContentView so the binding can find the inflated views.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Light mode darkens the status icons so they stay visible over the white top bar that
        // shows through the translucent status bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.personal_homepage));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The labels are filled once here, so changes to the stored user info while this screen is
        // open are not shown.
        tvAccount.setText(App.getPref().getUserInfo().userInfo.name);
        tvName.setText(App.getPref().getUserInfo().userInfo.realName);
        tvPhone.setText(App.getPref().getUserInfo().userInfo.phone);
    }

    @OnClick(R.id.lin_exit_login)
    public void onViewClicked() {
        // Cancel only dismisses the dialog, while confirm signs out first and then dismisses it.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("是否退出登录")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        signOut();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void signOut() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK discards every activity in the task, including this
        // one. Pressing back on the login screen therefore cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The clearToken extra is set to true for the login screen to read.
        intent.putExtra("clearToken", true);
        startActivity(intent);
    }
}
