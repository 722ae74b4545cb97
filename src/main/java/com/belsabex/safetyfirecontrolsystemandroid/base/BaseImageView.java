/*
 * Image view that can send its own network requests: each instance owns a NetWorkHelp and receives
 * that helper's callbacks. Request helpers follow the same URL and token-header rules as the
 * activity and fragment bases. Error handling differs: return codes 2 and 10 open a modal message
 * dialog, other codes toast the server message, and there is no login redirect. The view's HUD
 * dismissal has no lifecycle guard. Views get no destroy callback from the framework, so the owner
 * has to call onDestroy itself to release the helper.
 */
package com.belsabex.safetyfirecontrolsystemandroid.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.net.NetWorkHelp;
import com.belsabex.framework.net.NetWorkHelpInterf;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseImageView extends AppCompatImageView implements NetWorkHelpInterf {
    protected NetWorkHelp mNetHelp;
    /**
     * Kept from construction and used to build the helper and check for errors.
     */
    protected Context mContext;

    public BaseImageView(Context context) {
        super(context);
        mContext = context;
        // Both constructors build the helper, so mNetHelp is set whether the view is created in
        // code or inflated from XML.
        setmNetHelp(mContext, this,
                new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .create());
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setmNetHelp(mContext, this,
                new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .create());
    }

    /**
     * Not called by the framework; the hosting screen must call it, typically from its own
     * onDestroy.
     */
    public void onDestroy() {
        mNetHelp.onDestroy();
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        // Unlike the activity and fragment bases, there is no finishing or destroyed check before
        // dismissing.
        mNetHelp.dismissHud();
    }

    @Override
    public void uiCancel(String info) {

    }

    @Override
    public void uiError(NetMessageInfo info) {
        if (info.responsebean != null && mContext != null) {
            // For example, returnCode 10 shows a dialog that only its single button closes, since
            // outside touches are ignored, while returnCode 5 shows only a short toast.
            if (info.responsebean.returnCode == 2 || info.responsebean.returnCode == 10) {
                new QMUIDialog.MessageDialogBuilder(getContext())
                        .setMessage(info.responsebean.returnMsg)
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .show()
                        .setCanceledOnTouchOutside(false);
            } else {
                IOTUIToast.showShort(getContext(), info.responsebean.returnMsg);
            }
        }
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        // A transport failure has no response bean, so the helper's error text is toasted.
        IOTUIToast.showShort(getContext(), info.errorString);
    }

    @Override
    public void uiFinish(NetMessageInfo info) {
        // Closes the HUD with no lifecycle check.
        mNetHelp.dismissHud();
    }


    public void setmNetHelp(Context context, NetWorkHelpInterf inter, Dialog loadingDialog) {
        // Replaces the helper with a new one bound to the given callback and dialog.
        this.mNetHelp = new NetWorkHelp(context, inter, loadingDialog);
    }

    public void cancelNet(String url) {
        mNetHelp.cancelwhichNet(url);
    }

    public void showProgressHUD(int titleid, String message) {
        // The HUD title comes from the string resource titleid.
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
        // No lifecycle guard here either.
        mNetHelp.dismissHud();
    }

    public void netGet(String path, Map<String, String> maps, Class<?> cls) {
        String token = App.getPref().getToken();
        // Token headers are always attached, even when the stored token is empty.
        mNetHelp.netGet(path, maps, App.APP_URL + path, cls,
                NetWorkHelp.getHttpHeaders(token));
    }

    public void netPost(String path, String json, Class<?> cls) {
        String token = App.getPref().getToken();
        // A null or empty token sends the POST without auth headers.
        if (!TextUtils.isEmpty(token)) {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, App.APP_URL + path, cls);
        }
    }

    public void netPostFile(String path, String json, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            // The fixed file-server base replaces App.APP_URL, and the token rule is the same as
            // netPost.
            mNetHelp.netPostString(path, json, "https://files.example:8001/" + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, "https://files.example:8001/" + path, cls);
        }
    }

    public void netPost(String path, String json, String baseUrl, Class<?> cls) {
        String token = App.getPref().getToken();
        if (!TextUtils.isEmpty(token)) {
            // baseUrl and path are concatenated directly, so one of them must supply the
            // separating slash.
            mNetHelp.netPostString(path, json, baseUrl + path, cls,
                    NetWorkHelp.getHttpHeaders(token));
        } else {
            mNetHelp.netPostString(path, json, baseUrl + path, cls);
        }
    }

    public void netPost(String path, String json, Class<?> cls, HashMap<String, String> headers) {
        // Only the caller's headers are sent, with no token added.
        mNetHelp.netPostString(path, json, App.APP_URL + path, cls, headers);
    }

    public void netPostForm(String path, String value, HashMap<String, String> maps,
                            String baseUrl, HashMap<String, File> file, Class<?> cls,
                            HashMap<String, String> headers) {
        // baseUrl is handed on without path, and value is reordered after file for the helper.
        mNetHelp.netPostForm(path, maps, baseUrl, file, value, cls, headers);
    }

    protected <E extends View> E findView(View container, int viewId) {
        // The unchecked cast fails at the caller's assignment if the found view is not of the
        // expected type.
        return (E) container.findViewById(viewId);
    }
}
