/*
 * Lets the user record how a reported hidden danger was handled and then submit it. On creation it
 * binds the views and builds two single-choice lists: whether the danger is real, and whether to
 * fix it on site or turn it into a work order. It then requests the maintenance groups of the unit
 * passed in the intent. The choices are kept as index fields that both the list listeners and the
 * save handler read, and a group can be picked from a bottom dialog only after the group list has
 * arrived. Saving posts the choices, the ids and the remark, and a successful reply closes the
 * screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmMsgProcessAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.MaintenaceGroupAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceGroupQueryListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.MaintenanceGroupInfo;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HiddenDangerMsgProcessActivity extends BaseActivity {
    private static final String TAG = "HiddenDangerMsgProcessActivity";
    @BindView(R.id.hidden_danger_maintenance_group_name)
    TextView mMaintenanceGroupName;
    @BindView(R.id.hidden_danger_process_topbar)
    IOTUITopBar topbar;
    @BindView(R.id.hidden_danger_choose_result_list)
    RecyclerView mDealSuggestionList;
    @BindView(R.id.hidden_danger_whether_transfer_order_list)
    RecyclerView mWhethreTransferOrderList;
    @BindView(R.id.hidden_danger_msg_remark_et)
    EditText mRemarkEt;
    @BindView(R.id.hidden_danger_maintenance_group_ll)
    LinearLayout mMaintenanceGroup;
    @BindView(R.id.hidden_danger_whether_transfer_order_ll)
    LinearLayout mTransferWorkOrder;
    @BindView(R.id.hidden_danger_proccess_ll_topbar)
    LinearLayout llTopbar;
    /**
     * 1-based index of the chosen handling option: 1 is the first row and 2 the second. It starts
     * at 1 to match the row marked selected in initAdatpters.
     */
    private int mDealSuggestionIndex = 1;
    /**
     * 1-based index of the second list: 1 is the first row (on site) and 2 the second (transfer).
     * A group is needed only when this is 2 and the handling option is 1.
     */
    private int mTransferWorkOrderIndex = 1;
    /**
     * 0-based position in mMaintenanceGroupInfoList chosen in the dialog. The value -1 means no
     * group has been picked, which blocks a work-order submit.
     */
    private int mMaintenanceGroupIndex = -1;
    /**
     * Filled by the group query reply and null until then. While it is null, the chooser dialog
     * does nothing and a work-order save is refused.
     */
    private List<MaintenanceGroupInfo> mMaintenanceGroupInfoList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_danger_msg_process);
        // Binding must come before any of the lines below touch the annotated view fields, which
        // are null until then.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initAdatpters();
        // Runs once per creation; nothing else in this screen reloads the group list.
        queryMaintenanceGroup();
    }

    /**
     * 查询维修班组
     */
    private void queryMaintenanceGroup() {
        // Without a unitId no request is sent, so the group list stays null and the group chooser
        // never opens.
        String unitId = getIntent().getStringExtra("unitId");
        if (TextUtils.isEmpty(unitId)) {
            Logs.e(TAG, "unitId is null, return .");
            return;
        }
        // The same string serves as the progress tag, the request path and the key that uiSuccess
        // compares against threadName to route the reply.
        showProgressHUD("activitity/maintenance/group/query/list");
        netPost("activitity/maintenance/group/query/list", PackagePostData.queryMaintenanceGroupList(unitId, 0, 0), MaintenanceGroupQueryListBean.class);
    }

    /**
     * 消息处理接口：保存班组列表，或在工单提交成功后关闭页面
     */
    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiFinish(info);
        // Replies are told apart only by their request string.
        if ("activitity/maintenance/group/query/list".equals(info.threadName)) {
            MaintenanceGroupQueryListBean bean = (MaintenanceGroupQueryListBean) info.responsebean;
            if (bean != null && bean.dataDetail != null) {
                // A reply with no detail leaves any earlier list in place.
                mMaintenanceGroupInfoList = bean.dataDetail.list;
            }
        } else if ("activitity/maintenance/work/order/transformationWorkOrder".equals(info.threadName)) {
            // Only the submit reply closes the screen.
            finish();
        }
    }

    private void initAdatpters() {
        /**
         * 初始化   处理意见（真实隐患等）
         */
        mDealSuggestionList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The first row starts selected, matching mDealSuggestionIndex = 1.
        List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> data = new ArrayList<>();
        data.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.real_hidden_danger), true));
        data.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.deal_suggestion_wrong_alarm), false));
        AlarmMsgProcessAdapter adapter = new AlarmMsgProcessAdapter(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // Converts the 0-based row to the 1-based code sent to the server; for example,
                // tapping row 1 gives 2.
                mDealSuggestionIndex = index + 1;
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isSelected = false;
                }
                // Only option 1 shows the transfer row, and the group row reappears only if
                // transfer (2) was already chosen, so switching away and back restores the earlier
                // layout. For option 2 both rows hide, but mTransferWorkOrderIndex keeps its
                // value; dealHiddenDanger then skips the group check because it also tests
                // mDealSuggestionIndex.
                if (mDealSuggestionIndex == 1) {
                    mTransferWorkOrder.setVisibility(View.VISIBLE);
                    if (mTransferWorkOrderIndex == 2) {
                        mMaintenanceGroup.setVisibility(View.VISIBLE);
                    } else {
                        mMaintenanceGroup.setVisibility(View.GONE);
                    }
                } else {
                    mTransferWorkOrder.setVisibility(View.GONE);
                    mMaintenanceGroup.setVisibility(View.GONE);
                }
                // Clearing every row and then setting one keeps exactly one row selected before
                // the adapter redraws.
                data.get(index).isSelected = true;
                adapter.notifyDataSetChanged();
            }
        });
        mDealSuggestionList.setAdapter(adapter);

        /**
         * 初始化   是否转为工单
         */
        mWhethreTransferOrderList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The first row (on site) starts selected, matching mTransferWorkOrderIndex = 1.
        List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> data1 = new ArrayList<>();
        data1.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.scence_solve), true));
        data1.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.transfer_work_order), false));
        AlarmMsgProcessAdapter adapter1 = new AlarmMsgProcessAdapter(data1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int index) {
                mTransferWorkOrderIndex = index + 1;
                for (int i = 0; i < data1.size(); i++) {
                    data1.get(i).isSelected = false;
                }
                // Index 2 reveals the group row. This list itself is visible only while the
                // handling option is 1.
                if (mTransferWorkOrderIndex == 2) {
                    mMaintenanceGroup.setVisibility(View.VISIBLE);
                } else {
                    mMaintenanceGroup.setVisibility(View.GONE);
                }
                data1.get(index).isSelected = true;
                adapter1.notifyDataSetChanged();
            }
        });
        mWhethreTransferOrderList.setAdapter(adapter1);
    }

    private AlertDialog mDialog;

    @OnClick(R.id.hidden_danger_maintenance_group)
    public void chooseMaintenanceGroup(View view) {
        // One dialog is created lazily and reused, and the isShowing check stops a second tap from
        // stacking new content on it.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
        }
        if (mDialog.isShowing()) {
            return;
        }
        if (null == mMaintenanceGroupInfoList || (0 == mMaintenanceGroupInfoList.size())) {
            // 数据为空，不显示
            return;
        }
        // Showing first lets the window content set below replace the alert's default layout.
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_maintenance_group_choose, null);
        Window window = mDialog.getWindow();
        //设置内容
        window.setBackgroundDrawable(null);
        window.setContentView(popView);
        //设置大小
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置位置
        wl.gravity = Gravity.BOTTOM;
        //获取屏幕宽度
        Display d = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        // Full screen width combined with bottom gravity makes the dialog sit as a sheet along the
        // bottom edge.
        wl.width = d.getWidth();
        window.setAttributes(wl);
        // Names are copied in list order, so a tapped position maps straight back to
        // mMaintenanceGroupInfoList by index.
        final List<String> data = new ArrayList<>();
        for (MaintenanceGroupInfo info : mMaintenanceGroupInfoList) {
            data.add(info.maintenanceName);
        }
        RecyclerView list = (RecyclerView) popView.findViewById(R.id.hidden_danger_maintenance_group_list);
        list.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        MaintenaceGroupAdapter adapter = new MaintenaceGroupAdapter(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored for dealHiddenDanger, while only the name is shown on
                // screen.
                mMaintenanceGroupIndex = position;
                mMaintenanceGroupName.setText(data.get(position));
                mDialog.dismiss();
            }
        });
        list.setAdapter(adapter);
        TextView mCancelView = (TextView) popView.findViewById(R.id.hidden_danger_maintenance_group_cancel);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Checks the intent ids and the current choices, then posts them to the work-order endpoint. A
     * missing uniqueId aborts with a toast, and a missing taskId is sent as an empty string. Only
     * handling 1 combined with transfer 2 needs a chosen group; every other combination posts with
     * an empty groupUniqueId.
     */
    private void dealHiddenDanger() {
        String uniqueId = getIntent().getStringExtra("uniqueId");
        if (TextUtils.isEmpty(uniqueId)) {
            Toast.makeText(this, getResources().getString(R.string.hidden_danger_id_is_null), Toast.LENGTH_SHORT).show();
            Logs.e(TAG, "uniqueId is empty");
            return;
        }
        String requestTaskId = getIntent().getStringExtra("taskId");
        if (TextUtils.isEmpty(requestTaskId)) requestTaskId = "";
        String groupUniqueId = "";
        if (mDealSuggestionIndex == 1 && mTransferWorkOrderIndex == 2) {
            // With mMaintenanceGroupIndex still at -1 (nothing picked), this falls through to the
            // toast below, so the user must choose a group first.
            if (null != mMaintenanceGroupInfoList && mMaintenanceGroupInfoList.size() >= mMaintenanceGroupIndex && mMaintenanceGroupIndex >= 0) {
                if (mMaintenanceGroupInfoList.get(mMaintenanceGroupIndex) == null) {
                    Toast.makeText(this, getResources().getString(R.string.maintenance_group_is_null), Toast.LENGTH_SHORT).show();
                    Logs.e(TAG, "mMaintenanceGroupInfoList.get(mMaintenanceGroupIndex) == null");
                    return;
                }
                groupUniqueId = mMaintenanceGroupInfoList.get(mMaintenanceGroupIndex).uniqueId;
                // 请求服务器
                showProgressHUD("activitity/maintenance/work/order/transformationWorkOrder");
                // Codes are sent as strings; for example, a real danger sent to a group posts "1"
                // and "2" together with that group's uniqueId.
                netPost("activitity/maintenance/work/order/transformationWorkOrder", PackagePostData.transformationWorkOrder(String.valueOf(mDealSuggestionIndex), String.valueOf(mTransferWorkOrderIndex), uniqueId, groupUniqueId, mRemarkEt.getText().toString(), requestTaskId), BaseBean.class);
            } else {
                Logs.e(TAG, "mMaintenanceGroupInfoList is null or mMaintenanceGroupInfoList.size() < mMaintenanceGroupIndex:" + mMaintenanceGroupIndex);
                Toast.makeText(this, getResources().getString(R.string.maintenance_group_is_null), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // 直接上传处理结果
            showProgressHUD("activitity/maintenance/work/order/transformationWorkOrder");
            // Here groupUniqueId is still empty; for example, a wrong alarm posts "2" with
            // whatever transfer code was last chosen.
            netPost("activitity/maintenance/work/order/transformationWorkOrder", PackagePostData.transformationWorkOrder(String.valueOf(mDealSuggestionIndex), String.valueOf(mTransferWorkOrderIndex), uniqueId, groupUniqueId, mRemarkEt.getText().toString(), requestTaskId), BaseBean.class);
        }

    }

    /**
     * The back button closes the screen without saving, and the right text button saves through
     * dealHiddenDanger. The group row starts hidden because the default transfer choice is on site
     * (1).
     */
    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.hidden_danger_detail));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton(getResources().getString(R.string.save), R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击保存 处理隐患的
                dealHiddenDanger();

            }
        });
        //隐藏班组信息栏
        mMaintenanceGroup.setVisibility(View.GONE);
    }
}
