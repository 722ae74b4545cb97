/*
 * Base activity that locks portrait orientation and owns one NetWorkHelp, which reports back
 * through this class's NetWorkHelpInterf callbacks. Subclasses send requests through the
 * netGet/netPost helpers, which build the URL from App.APP_URL or a given base and add token
 * headers read from App.getPref(). Results come back to uiSuccess, uiError, uiFailure and
 * uiFinish, which close the loading HUD, show messages, and send the user to LoginActivity on
 * return code -201. Activity and permission results are forwarded to PictureManager and
 * PermissionManager. The network and HUD helpers depend on mNetHelp, so they may only be used
 * after onCreate.
 */
package com.belsabex.safetyfirecontrolsystemandroid.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.net.NetWorkHelp;
import com.belsabex.framework.net.NetWorkHelpInterf;
import com.belsabex.framework.permission.PermissionCallback;
import com.belsabex.framework.permission.PermissionManager;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.LoginActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.PictureManager;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyToast;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements NetWorkHelpInterf {
    protected static HashMap<Integer, String> mItemAndMgs = new HashMap<>();

    public NetWorkHelp mNetHelp;
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mNetHelp already exists when a subclass's onCreate
        // continues after its super call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setmNetHelp(this, this,
                new QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .create());
        super.onCreate(savedInstanceState);
    }

    public void addCenter(IOTUITopBar topbar, String text) {
        View view = getLayoutInflater().inflate(R.layout.topbar_center_view, null);
        QMUIAlphaTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(text);
        topbar.setCenterView(view);
    }

    public QMUIAlphaTextView addCenterWithDownIcon(IOTUITopBar topbar, String text) {
        View view = getLayoutInflater().inflate(R.layout.topbar_center_with_down_icon_view, null);
        QMUIAlphaTextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(text);
        topbar.setCenterView(view);
        return tvTitle;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before the framework's own destroy runs.
        mNetHelp.onDestroy();
        super.onDestroy();
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        // Skipped once the activity is finishing or destroyed, when its dialog window may already
        // be gone.
        if (!isFinishing() && !isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }

    @Override
    public void uiError(NetMessageInfo info) {
        MyToast myToast = MyToast.getInstance(this);
        // The toast needs a parsed response and is not shown while another MyToast is on screen,
        // so back-to-back errors do not stack.
        if (null != info.responsebean && !myToast.isShowing()) {
            myToast.show(info.responsebean.returnMsg);
        }

        // -201: 登录失效，回到登录页并清除 token
        if (info.responsebean != null && info.responsebean.returnCode == -201) {
            // The server message is toasted first, then this activity is replaced by the login
            // screen, with clearToken set.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("clearToken", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on regardless of request code, after the framework has dispatched
        // it.
        PictureManager.getsInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        // Transport-level failures have no response bean, so the helper's errorString is shown
        // instead.
        IOTUIToast.showShort(this, info.errorString);
    }

    @Override
    public void uiCancel(String reason) {

    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        if (!isFinishing() && !isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }

    /**
     * Each call builds a new helper, so the callback target and the loading dialog can be swapped.
     */
    public void setmNetHelp(Context context, NetWorkHelpInterf inter, Dialog loadingDialog) {
        this.mNetHelp = new NetWorkHelp(context, inter, loadingDialog);
    }

    public void cancelNet(String url) {
        mNetHelp.cancelwhichNet(url);
    }

    public void showProgressHUD(int titleid, String message) {
        // The title is looked up from the string resource titleid.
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
        if (!isFinishing() && !isDestroyed()) {
            mNetHelp.dismissHud();
        }
    }

    /**
     * Unlike netPost, headers are always built from the token, even when it is empty. The URL is
     * App.APP_URL followed directly by path.
     */
    public void netGet(String path, Map<String, String> maps, Class<?> cls) {
        String token = App.getPref().getToken();
        mNetHelp.netGet(path, maps, App.APP_URL + path, cls,
                NetWorkHelp.getHttpHeaders(token));
    }

    public void netPost(String path, String json, Class<?> cls) {
        String token = App.getPref().getToken();
        // TextUtils.isEmpty treats both null and "" as no token, and then the request goes out
        // without auth headers.
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls);
        }
    }

    /**
     * The caller's headers are sent as given, and no token is added.
     */
    public void netPost(String path, String json, Class<?> cls, HashMap<String, String> headers) {
        mNetHelp.netPostString(path, json, App.APP_URL + path, cls, headers);
    }

    /**
     * baseUrl and path are joined with no separator, so a base ending in "/" plus "login" gives
     * base/login; one of the two must supply the slash.
     */
    public void netPost(String path, String json, String baseUrl, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, baseUrl + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, baseUrl + path, cls);
        }
    }

    public void netPostForm(String path, String value, HashMap<String, String> maps,
                            String baseUrl, HashMap<String, File> file, Class<?> cls,
                            HashMap<String, String> headers) {
        // baseUrl is passed on without path appended, and value moves after file to match the
        // helper's argument order.
        mNetHelp.netPostForm(path, maps, baseUrl, file, value, cls, headers);
    }

    public void netPostForm(String path, String value, HashMap<String, String> maps,
                            HashMap<String, String> field,
                            String baseUrl, HashMap<String, File> file, Class<?> cls,
                            HashMap<String, String> headers) {
        // Same as the overload above, with the extra field map passed between maps and baseUrl.
        mNetHelp.netPostForm(path, maps, field, baseUrl, file, value, cls, headers);
    }

    public void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionManager.askForPermission(activity, permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to PermissionManager with its request code.
        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showSoftInput(final View view) {
        // The manager is fetched on first use and cached for later calls.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (view != null) {
            // A null view does nothing; otherwise focus and the keyboard are requested 300 ms
            // later through the view's message queue.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    mInputMethodManager.showSoftInput(view, 0);
                }
            }, 300);
        }
    }

    public void hideSoftInput(View view) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // view must be non-null, because its window token is used to find the keyboard to hide.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
