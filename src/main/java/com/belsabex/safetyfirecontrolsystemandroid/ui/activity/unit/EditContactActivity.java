/*
 * Edits one contact of a unit. The intent supplies the contact, the unit id and the list of
 * contact types, and bindData fills the name, phone and post fields from them. The post can be
 * changed through a bottom sheet, which stores the chosen type code in userType. Saving runs
 * inputCheck and then posts oms/contact/update, while the delete control posts oms/contact/delete.
 * Both requests use their path as the progress tag and request name, and uiSuccess tells them
 * apart by info.threadName, shows the server message and closes the screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUIToast;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class EditContactActivity extends BaseActivity {


    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.tv_contact_post)
    TextView tvContactPost;

    private ContactModel contactModel;
    /**
     * Type code sent with the update. It starts as the contact's own userType in string form and
     * is replaced by the tag of the bottom-sheet item the user picks.
     */
    private String userType;
    private String unitId;

    /**
     * Each entry's code is matched against userType, and its name is what the post field shows.
     * initView replaces this empty list with the intent extra, which may be null, so every use
     * checks for null and emptiness first.
     */
    private List<EleInfoModel> unitContactTypeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including a missing extra, goes to Logs.fatalException
        // instead of being thrown, and the rest of initView is skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit_contact);
            // Binding has to come before initView, because initView and bindData use the bound
            // views.
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }

    }


    private void initView() {
        // getExtras() and the contactModel extra are needed here, because bindData reads the
        // contact's fields directly.
        contactModel = getIntent().getExtras().getParcelable("contactModel");
        unitId = getIntent().getExtras().getString("unitId");
        unitContactTypeList = getIntent().getExtras().getParcelableArrayList("unitContactType");
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "编辑联系人");
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        // The update is sent only when all three fields pass inputCheck.
        topbar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(v -> {
            if (inputCheck()) {
                updateContact();
            }
        });
        bindData();
    }

    private void bindData() {
        etUserName.setText(contactModel.name);
        etContactInformation.setText(contactModel.phone);
        // Appending an empty string turns userType into text so it can be compared with each
        // type's code; for example, a userType of 2 becomes "2".
        userType = contactModel.userType + "";
        if (unitContactTypeList != null && unitContactTypeList.size() > 0) {
            // The loop does not break, so if two entries share the code, the last one's name is
            // shown. If none match, the post field stays blank and inputCheck blocks saving until
            // a type is picked.
            for (int i = 0; i < unitContactTypeList.size(); i++) {
                if (unitContactTypeList.get(i).code.equals(contactModel.userType + "")) {
                    tvContactPost.setText(unitContactTypeList.get(i).name);
                }
            }
        }
    }

    private void updateContact() {
        showProgressHUD("oms/contact/update");
        // The contact is identified by uniqueId, and the name and phone are sent trimmed, which
        // matches what inputCheck validated.
        netPost("oms/contact/update", PackagePostData.updateContact(contactModel.uniqueId, etUserName.getText().toString().trim(), unitId, etContactInformation.getText().toString().trim(), userType), BaseBean.class);
    }

    private void deleteContact() {
        showProgressHUD("oms/contact/delete");
        netPost("oms/contact/delete", PackagePostData.deleteContact(contactModel.uniqueId), BaseBean.class);
    }

    /**
     * Checks the trimmed name, phone and post text in that order and stops at the first empty one,
     * so each attempt shows at most one toast.
     */
    private boolean inputCheck() {
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            IOTUIToast.showShort(this, "联系人姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etContactInformation.getText().toString().trim())) {
            IOTUIToast.showShort(this, "联系人电话不能为空");
            return false;
        }
        if (TextUtils.isEmpty(tvContactPost.getText().toString().trim())) {
            IOTUIToast.showShort(this, "联系人类型不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        // threadName carries the path given to netPost, which is how the update and delete
        // responses are told apart.
        if ("oms/contact/update".equals(info.threadName)) {
            BaseBean infoBean = (BaseBean) info.responsebean;
            if (infoBean != null) {
                IOTUIToast.showShort(this, infoBean.returnMsg);
            }
            // The screen closes after any update response that reaches here, even when the body is
            // null and no message is shown.
            finish();
        } else if ("oms/contact/delete".equals(info.threadName)) {
            BaseBean infoBean = (BaseBean) info.responsebean;
            if (infoBean != null) {
                IOTUIToast.showShort(this, infoBean.returnMsg);
            }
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

    @OnClick(R.id.lin_contact_post)
    public void onLinContactPostClicked() {
        // Without a type list, tapping the row does nothing.
        if (unitContactTypeList != null && unitContactTypeList.size() > 0) {
            MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet
                    .MyBottomSheetBuilder(this, true);
            // Stays -1, checking no item, when the current post text matches no type name.
            int checkedIndex = -1;
            for (int i = 0; i < unitContactTypeList.size(); i++) {
                if (tvContactPost.getText().toString().equals(unitContactTypeList.get(i).name)) {
                    checkedIndex = i;
                }
                // Each item carries its type code as the tag handed back on click.
                builder.addItem(unitContactTypeList.get(i).name, unitContactTypeList.get(i).code);
            }
            builder.setCancelText("取消").setCheckedIndex(checkedIndex).setItemTextGravity(Gravity.CENTER).isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View itemView, int position, String tag) {
                            // position indexes unitContactTypeList in the order the items were
                            // added, so the shown name and the stored tag come from the same
                            // entry.
                            userType = tag;
                            tvContactPost.setText(unitContactTypeList.get(position).name);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    @OnClick(R.id.tv_delete_contact)
    public void onTvDeleteContactClicked() {
        // Sends the delete immediately with the contact's uniqueId; uiSuccess shows the reply and
        // closes the screen.
        deleteContact();
    }
}
