/*
 * Fragment counterpart of the activity base: it creates its NetWorkHelp when attached and serves
 * as that helper's callback. Request helpers build URLs and token headers the same way the
 * activity base does, and netPostFile uses a fixed file-server base. Callbacks dismiss the HUD
 * only while a live host activity exists. uiError reacts only to return code -201, toasting the
 * message and sending the host to LoginActivity. Results for other codes show nothing here.
 */
package com.belsabex.safetyfirecontrolsystemandroid.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.net.NetWorkHelp;
import com.belsabex.framework.net.NetWorkHelpInterf;
import com.belsabex.framework.permission.PermissionManager;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.LoginActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyToast;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements NetWorkHelpInterf {
    protected NetWorkHelp mNetHelp;
    private InputMethodManager mInputMethodManager;

    @Override
    public void onAttach(Activity activity) {
        // Rebuilt on every attach, so mNetHelp exists before onCreate and is replaced if the
        // fragment attaches again.
        setmNetHelp(activity, this,
                new QMUITipDialog.Builder(activity)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .create());
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the helper before the fragment's own destroy.
        mNetHelp.onDestroy();
        super.onDestroy();
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        Activity activity = getActivity();
        // getActivity() is null once detached, so dismissal is skipped then, as well as while the
        // host is finishing or destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }

    @Override
    public void uiError(NetMessageInfo info) {
        // Errors without a response bean, or arriving after detach, are ignored entirely.
        if (info.responsebean != null && getActivity() != null) {
            // -201: 登录失效，回到登录页并清除 token
            if (info.responsebean.returnCode == -201) {
                String err = info.responsebean.returnMsg;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("clearToken", true);
                // The toast needs a non-empty message and no MyToast already showing, but the
                // redirect happens either way.
                if (!TextUtils.isEmpty(err)) {
                    MyToast myToast = MyToast.getInstance(getActivity());

                    if (!myToast.isShowing()) {
                        myToast.show(err);
                    }
                }
                startActivity(intent);
                // The whole host activity is closed, not just this fragment.
                getActivity().finish();
            }
        }
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        IOTUIToast.showShort(getContext(), info.errorString);
    }

    @Override
    public void uiCancel(String reason) {

    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }


    public void setmNetHelp(Context context, NetWorkHelpInterf inter, Dialog loadingDialog) {
        this.mNetHelp = new NetWorkHelp(context, inter, loadingDialog);
    }

    public void cancelNet(String url) {
        mNetHelp.cancelwhichNet(url);
    }

    public void showProgressHUD(int titleid, String message) {
        String title = getResources().getText(titleid).toString();
        String msg = message;
        mNetHelp.showProgressHUD(title, msg);
    }

    public void showProgressHUD(String message) {
        mNetHelp.showProgressHUD("", message);
    }

    public void showProgressHUD(String message, DialogInterface.OnCancelListener cancelListener) {
        mNetHelp.showProgressHUD("", message);
    }

    public void showProgressHUD(String title, String message) {
        mNetHelp.showProgressHUD(title, message);
    }

    public void dissmisProgressHUD() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }

    public void netGet(String path, Map<String, String> maps, Class<?> cls) {
        String token = App.getPref().getToken();
        mNetHelp.netGet(path, maps, App.APP_URL + path, cls,
                NetWorkHelp.getHttpHeaders(token));
    }

    public void netPost(String path, String json, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls);
        }
    }

    /**
     * Same token rule as netPost, but the URL is the fixed file-server base plus path instead of
     * App.APP_URL.
     */
    public void netPostFile(String path, String json, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, "https://files.example:8001/" + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, "https://files.example:8001/" + path, cls);
        }
    }

    public void netPost(String path, String json, String baseUrl, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, baseUrl + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, baseUrl + path, cls);
        }
    }

    /**
     * Caller-supplied headers replace the token headers entirely.
     */
    public void netPost(String path, String json, Class<?> cls, HashMap<String, String> headers) {
        mNetHelp.netPostString(path, json, App.APP_URL + path, cls, headers);
    }

    public void netPostForm(String path, String value, HashMap<String, String> maps,
                            String baseUrl, HashMap<String, File> file, Class<?> cls,
                            HashMap<String, String> headers) {
        // baseUrl goes to the helper without path appended.
        mNetHelp.netPostForm(path, maps, baseUrl, file, value, cls, headers);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results by request code to PermissionManager.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected <E extends View> E findView(View container, int viewId) {
        // The unchecked cast takes its type from the assignment. For example, `TextView tv =
        // findView(root, id)` on a non-TextView fails with ClassCastException at that assignment.
        return (E) container.findViewById(viewId);
    }

    public void hideSoftInput(View view) {
        if (mInputMethodManager == null) {
            // The first call needs an attached fragment, because the manager comes from
            // getActivity().
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
