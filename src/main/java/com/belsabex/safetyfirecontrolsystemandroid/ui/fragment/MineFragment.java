/*
 * Shows the signed-in user's name, account and app version on a profile screen, and opens a
 * separate screen for each of four tappable rows. onCreateView inflates the layout and binds
 * fields through ButterKnife. onViewCreated then styles the header and fills in text from
 * App.getPref(), and onDestroyView releases the bindings. The bound fields are valid only between
 * bind and unbind, so initView and the click handlers depend on that order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsabex.framework.utils.AndroidUtil;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.base.WebContainerActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.AboutActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.ChangePasswordActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.PersonalHomePageActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.lin_change_password)
    QMUIAlphaLinearLayout linChangePassword;
    @BindView(R.id.lin_help)
    QMUIAlphaLinearLayout linHelp;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.lin_about)
    QMUIAlphaLinearLayout linAbout;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView; a second unbind
     * would throw.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // bind must come before any field access. It creates MineFragment_ViewBinding, which fills
        // the @BindView fields and attaches the @OnClick handlers below.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A white header together with light status-bar mode gives dark status-bar icons that stay
        // visible against the white.
        linTop.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        initView();
    }

    private void initView() {
        // Requires getUserInfo() and its userInfo to be non-null by the time the view is created,
        // since both are dereferenced directly.
        tvUserName.setText(App.getPref().getUserInfo().userInfo.realName);
        tvAccount.setText("账号： " + App.getPref().getUserInfo().userInfo.name);
        // The version name from AndroidUtil is shown with a leading V.
        tvVersion.setText("V" + AndroidUtil.getVersionname(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the fields and click listeners, so the destroyed view tree
        // no longer references this fragment.
        unbinder.unbind();
    }

    @OnClick(R.id.lin_top)
    public void onLinTopClicked() {
        //个人主页
        startActivity(new Intent(getContext(), PersonalHomePageActivity.class));
    }

    @OnClick(R.id.lin_change_password)
    public void onLinChangePasswordClicked() {
        //修改密码
        startActivity(new Intent(getContext(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.lin_help)
    public void onLinHelpClicked() {
        //帮助
        Intent intent = new Intent();
        // Opens the shared web container and passes the page title and address as extras keyed
        // "title" and "url".
        intent.setClass(getContext(), WebContainerActivity.class);
        intent.putExtra("title", getString(R.string.help));
        intent.putExtra("url", "https://docs.example:8003/agreement/helpDoc.html");
        startActivity(intent);
    }

    @OnClick(R.id.lin_about)
    public void onLinAboutClicked() {
        //关于
        startActivity(new Intent(getContext(), AboutActivity.class));
    }
}
