/*
 * A form for adding a contact to a unit: name, phone and contact type. The unit id and the allowed
 * types come from Intent extras. Tapping the type row opens a bottom sheet of those types; the
 * chosen item's code is kept in userType and its name is shown. Save checks that all three fields
 * are non-blank, then posts name, unitId, phone and userType. The response message is shown as a
 * toast and the screen closes.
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
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;
import com.pritania.module.iotui.widget.IOTUIToast;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AddContactActivity extends BaseActivity{
    @BindView(R.id.topbar)
    IOTUITopBar topbar;//顶部栏
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.tv_contact_post)
    TextView tvContactPost;
    /**
     * Replaced in initView by the "unitContactType" extra; if that is null or empty, the type
     * picker does not open.
     */
    private List<EleInfoModel> unitContactTypeList = new ArrayList<EleInfoModel>();// 联系人类型
    /**
     * userType holds the code of the type picked in the sheet; it is set in the same click that
     * fills tvContactPost, which is the field inputCheck tests.
     */
    private String userType,unitId;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView(){
        // Expects the launching Intent to carry extras holding "unitId" and "unitContactType".
        Bundle bundle = getIntent().getExtras();
        unitId = bundle.getString("unitId");
        unitContactTypeList = bundle.getParcelableArrayList("unitContactType");
        topbar.setBackgroundDividerEnabled(false);//设置不显示分割线
        addCenter(topbar,"添加联系人");//用于将标题居中
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("保存",R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inputCheck()){
                    addContact();
                }
            }
        });

    }

    private void addContact(){
        showProgressHUD("oms/contact/add");
        // Both text fields are trimmed before packaging, the same way inputCheck reads them.
        String addContact = PackagePostData.addContact(etUserName.getText().toString().trim(),unitId,etContactInformation.getText().toString().trim(),userType);
        netPost("oms/contact/add",addContact,BaseBean.class);
    }

    private boolean inputCheck(){
        // The checks run in order: name, then phone, then type. The first blank field shows its
        // own toast and stops the save.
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

    @OnClick(R.id.lin_contact_post)
    public void onViewClicked() {
        try {
            if (unitContactTypeList != null && unitContactTypeList.size() > 0) {
                MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(this,true);
                // index stays -1 when the shown text matches no type name, for example on first
                // open with empty text, so no item is checked. If names repeat, the last match
                // wins.
                int index = -1;
                for (int i = 0; i < unitContactTypeList.size(); i++) {
                    if(tvContactPost.getText().toString().equals(unitContactTypeList.get(i).name)){
                        index = i;
                    }
                    // Each item carries its code so the click listener receives it as codeValue.
                    builder.addItem(unitContactTypeList.get(i).name,unitContactTypeList.get(i).code);
                }

                builder.setCancelText("取消")
                        .setCheckedIndex(index)
                        .setItemTextGravity(Gravity.CENTER)
                        .isShowDivider(false)
                    .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener(){

                            @Override
                            public void onClick(Dialog dialog, View itemView, int position, String codeValue) {
                                userType = codeValue;
                                // position can index unitContactTypeList directly because items
                                // were added in list order.
                                tvContactPost.setText(unitContactTypeList.get(position).name);
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                }
            }catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo paramNetMessageInfo) {
        super.uiSuccess(paramNetMessageInfo);
        if("oms/contact/add".equals(paramNetMessageInfo.threadName)){
            BaseBean bean = paramNetMessageInfo.responsebean;
            if(null != bean){
                IOTUIToast.showShort(this,bean.returnMsg);
            }
            // Closes after the add response even when no bean came back.
            finish();
        }
    }

    @Override
    public void uiError(NetMessageInfo paramNetMessageInfo) {
        // Only delegates to the base handling.
        super.uiError(paramNetMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo paramNetMessageInfo) {
        // Only delegates to the base handling.
        super.uiFailure(paramNetMessageInfo);
    }

}
