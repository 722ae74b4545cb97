/*
 * Lets the user pick one technician from a maintenance group and dispatch a work order to that
 * technician. onCreate binds the views, sets up the top bar and requests the group details by the
 * group id from the launching intent. uiSuccess fills the list adapter and mData from that reply.
 * Tapping a row marks only that technician as selected and records its index. The top bar's
 * confirm button posts the dispatch with the work order id, the task id and the chosen
 * technician's id, and a reply with a body shows the server message and closes the screen. Each
 * request path string also serves as the threadName that tells the replies apart.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.MaintenanceDispatchAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.MaintenanceGroupDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.TechnicianInfos;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 消防维保 派发
 */
public class MaintenanceDispatchActivty extends BaseActivity {

    private static final String TAG = "MaintenanceDispatchActivty";
    @BindView(R.id.hidden_danger_process_topbar)
    IOTUITopBar topbar;
    @BindView(R.id.hidden_danger_proccess_ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.maintenance_dipatch_list)
    RecyclerView mList;
    //默认 未选择
    private int mProcessIndex = -1;
    /**
     * Holds the same TechnicianInfos objects that the adapter shows, in the same order, so
     * mProcessIndex picks the same technician in both.
     */
    private List<TechnicianInfos> mData = new ArrayList<>();
    private MaintenanceDispatchAdapter mChoiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup runs inside one try block, so an exception is only logged and the screen may stay
        // partly set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maintenance_dispatch_order);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            //将状态栏设置为白色背景 浅色模式
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
            queryGroupMembers();
        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e.toString());
        }

    }

    /**
     * 获取维修组成员列表
     */
    private void queryGroupMembers() {
        // The group id is read from the launching intent's extra and passed unchanged to the
        // request.
        String id = getIntent().getStringExtra("maintenanceGroupUniqueId");
        showProgressHUD("activitity/maintenance/group/query/details");
        netPost("activitity/maintenance/group/query/details", PackagePostData.getConnectService(id),
                MaintenanceGroupDetailBean.class);

    }

    @Override
    public void uiSuccess(NetMessageInfo message) {

        try {
            super.uiSuccess(message);
            // Replies are told apart by comparing threadName with the request path that netPost
            // was given.
            if ("activitity/maintenance/group/query/details".equals(message.threadName)) {
                MaintenanceGroupDetailBean bean = (MaintenanceGroupDetailBean) message.responsebean;
                // When any level of the reply is null, nothing is shown and mData stays empty, so
                // confirming only shows the prompt.
                if (bean != null && bean.dataDetail != null && bean.dataDetail.technicianInfos != null) {
                    // The adapter is built before mData is filled, but both hold the same element
                    // objects, so the selection flags set through the adapter's list are seen in
                    // mData too.
                    initAdapter(bean.dataDetail.technicianInfos);
                    mData.addAll(bean.dataDetail.technicianInfos);
                }
            } else if ("activitity/maintenance/work/order/distributeOrderToTechnician".equals(message.threadName)) {
                // The screen closes only when the reply has a body; otherwise it stays open with
                // no message.
                if (message.responsebean != null) {
                    Toast.makeText(this, message.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e);
        }

    }


    @Override
    public void uiFailure(NetMessageInfo message) {
        super.uiFailure(message);
        // Only a failed dispatch shows a message here; a failed group query is left to the base
        // class.
        if ("activitity/maintenance/work/order/distributeOrderToTechnician".equals(message.threadName)) {
            if (message.responsebean != null) {
                Toast.makeText(this, message.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 选择检查人员
     * 设置数据到列表
     */
    private void initAdapter(List<TechnicianInfos> data) {
        mList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        // The adapter is created only on the first call; later calls keep the list it was created
        // with.
        if (mChoiceAdapter == null) {
            mChoiceAdapter = new MaintenanceDispatchAdapter(data);
        }
        mChoiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Single selection is kept by clearing every flag before setting the tapped one.
                // For example, tapping row 2 after row 0 clears row 0, sets row 2 and makes
                // mProcessIndex 2.
                for (TechnicianInfos infos : data) {
                    infos.isSelected = false;
                }

                mProcessIndex = position;
                data.get(position).isSelected = true;
                // A full refresh redraws both the row that was deselected and the row that was
                // selected.
                mChoiceAdapter.notifyDataSetChanged();

            }
        });
        mList.setAdapter(mChoiceAdapter);

    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.dispatch_order));
        // The back button closes the screen without dispatching anything.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm button is the only path that sends the dispatch request.
        topbar.addRightTextButton(getResources().getString(R.string.ensure),
                R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchOrder();
            }
        });
    }

    /**
     * 派发工单给相关人员
     */
    private void dispatchOrder() {
        // With three technicians, only indexes 0 to 2 pass; -1 (nothing tapped) or an empty list
        // shows the prompt to choose a processor.
        if (mProcessIndex < 0 || mProcessIndex >= mData.size()) {
            Toast.makeText(this, getResources().getString(R.string.choose_work_order_processor), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = getIntent();
        String maintenanceUniqueId = intent.getStringExtra("maintenanceWorkOrderUniqueId");
        String taskId = intent.getStringExtra("taskId");
        // No progress HUD is shown for this request; its reply is handled in uiSuccess and
        // uiFailure under this path.
        netPost("activitity/maintenance/work/order/distributeOrderToTechnician",
                PackagePostData.dispatchWorkOrder(maintenanceUniqueId,
                        taskId,
                        mData.get(mProcessIndex).technicianUniqueId), BaseBean.class);
    }

}
