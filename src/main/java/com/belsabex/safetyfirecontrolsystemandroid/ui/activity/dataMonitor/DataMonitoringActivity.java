/*
 * Shows a paged list of monitored devices, filtered by one of four fixed fire-safety systems, by
 * device status, by monitoring status, by a searched device name and by a chosen area. At start-up
 * it fetches the status and analog dictionaries; when they arrive it requests statistics for each
 * system in turn and also loads the first page of the device list. Every request goes through
 * netPost and is answered in uiSuccess, uiError or uiFailure, which tell the calls apart by
 * threadName, the same path string passed to netPost. The page number, filter values and running
 * totals are fields shared by the pull-to-refresh, load-more, dropdown and activity-result
 * handlers.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.DataMonitoringAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDataMonitorDeviceListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDataMonitorStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryEleInfoByCodeListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DataMonitorModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.AnimationUtils;
import com.belsabex.safetyfirecontrolsystemandroid.widget.DropDownPopWindow;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DataMonitoringActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener {
    @BindView(R.id.refresh_layout)
    QMUIPullRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.lin_Mantle)
    LinearLayout linMantle;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.tv_total_hosts)
    TextView tvTotalHosts;
    @BindView(R.id.tv_total_sensors)
    TextView tvTotalSensors;
    @BindView(R.id.tv_sys_name)
    QMUIAlphaTextView tvSysName;
    @BindView(R.id.tv_device_status)
    QMUIAlphaTextView tvDeviceStatus;
    @BindView(R.id.tv_monitoring_status)
    QMUIAlphaTextView tvMonitoringStatus;

    /**
     * Request code for the area picker; onActivityResult reads an AreaTreeModel back under this
     * code.
     */
    private static int REQUEST_CODE_100 = 100;
    /**
     * Request code for the device-name search screen; its result carries the "deviceName" extra.
     */
    private static int REQUEST_CODE_300 = 300;

    private DataMonitoringAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; it is changed in place and followed by notifyDataSetChanged,
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<DataMonitorModel> dataMonitorModelList = new ArrayList<>();
    private List<EleInfoModel> devicesystemtype = new ArrayList<>();
    /**
     * Empty until the dictionary response arrives; it is then replaced by the server list with an
     * added "全部状态" (all states) entry at index 0.
     */
    private List<EleInfoModel> deviceStatus = new ArrayList<>();
    private List<EleInfoModel> monitoringStatus = new ArrayList<>();
    private List<EleInfoModel> analog = new ArrayList<>();
    private AreaTreeModel areaTreeModel;
    /**
     * Next page to request; starts at 1, is reset to 1 whenever a filter or refresh starts a new
     * query, and is raised only after a page reports hasNextPage.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String deviceName = "", systemCode;
    /**
     * -99 matches the code of the "全部状态" entry added to both status lists, so the first query is
     * sent with the same value as picking that entry.
     */
    private int deviceStatusCode = -99, monitorStatusCode = -99;
    /**
     * Running sums over all systems, added to by changeTotalData and never reset here, then shown
     * in the header and passed to the chart screen.
     */
    private int deviceTotal = 0, deviceExceptionTotal = 0, deviceNormalTotal = 0, deviceUnregisteredTotal = 0, abnormalValueTotal = 0, normalValueTotal = 0
            , valueTotal = 0, sensorTotal = 0, sensorDeviceExceptionTotal = 0, sensorDeviceNormalTotal = 0, sensorDeviceUnregisteredTotal = 0,
            sensorValueAbnormalTotal = 0, sensorValueNormalTotal = 0, sensorValueTotal = 0;
    /**
     * Index in devicesystemtype of the statistics request in flight, used to chain the next
     * request.
     */
    private int position;
    /**
     * Last segment of the chosen area's code, or "" until an area is picked.
     */
    private String orgId = "";
    private String orgType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_monitoring);
        ButterKnife.bind(this);
        // The status bar is made translucent, so the top bar background is set to white and light
        // mode is used to keep the status bar icons readable.
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.data_monitoring));
        // The "区域" (area) button opens the area picker and waits for its result under
        // REQUEST_CODE_100.
        topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DataMonitoringActivity.this, AreaChoiceActivity.class);
                startActivityForResult(intent, REQUEST_CODE_100);
            }
        });
        topbar.addRightImageButton(R.drawable.icon_search, R.id.topbar_right_image_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DataMonitoringActivity.this, DataMonitorSearchActivity.class);
                // Type 0 is passed to the search screen, whose result returns under
                // REQUEST_CODE_300.
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_CODE_300);
            }
        });
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        refreshLayout.setOnPullListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DataMonitoringAdapter(dataMonitorModelList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        rvList.setAdapter(mAdapter);
        // Load-more reuses the current filters and pageNum, which the success handler has already
        // moved to the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
            }
        }, rvList);
        // The system list and the default systemCode are set before the dictionary request is
        // sent, because its success handler reads both to start the statistics chain and the first
        // list query.
        initSystemList();
        queryEleInfoByCodeList();
    }

    /**
     * Fills the system dropdown with four fixed entries, codes "1" to "4", with the first one
     * marked checked and chosen as the default system.
     */
    private void initSystemList() {
        EleInfoModel eleInfoModel0 = new EleInfoModel();
        eleInfoModel0.code = "1";
        eleInfoModel0.name = "独立式烟感系统";
        eleInfoModel0.parent = "0";
        eleInfoModel0.isChecked = true;
        devicesystemtype.add(eleInfoModel0);

        EleInfoModel eleInfoModel1 = new EleInfoModel();
        eleInfoModel1.code = "2";
        eleInfoModel1.name = "可燃气体系统";
        eleInfoModel1.parent = "0";
        eleInfoModel1.isChecked = false;
        devicesystemtype.add(eleInfoModel1);

        EleInfoModel eleInfoModel2 = new EleInfoModel();
        eleInfoModel2.code = "3";
        eleInfoModel2.name = "电气火灾监控系统";
        eleInfoModel2.parent = "0";
        eleInfoModel2.isChecked = false;
        devicesystemtype.add(eleInfoModel2);

        EleInfoModel eleInfoModel3 = new EleInfoModel();
        eleInfoModel3.code = "4";
        eleInfoModel3.name = "消防水系统";
        eleInfoModel3.parent = "0";
        eleInfoModel3.isChecked = false;
        devicesystemtype.add(eleInfoModel3);

        tvSysName.setText(devicesystemtype.get(0).name);
        systemCode = devicesystemtype.get(0).code;
    }

    /**
     * Asks for three dictionaries in one call; the device list and statistics are only loaded once
     * this response arrives.
     */
    private void queryEleInfoByCodeList() {
        List<String> strList = new ArrayList<String>();
        strList.add("deviceStatus");
        strList.add("monitoringStatus");
        strList.add("analog");
        showProgressHUD("bms/ele/queryEleInfoByCodeList");
        netPost("bms/ele/queryEleInfoByCodeList", PackagePostData.queryEleInfoByCodeList(strList), QueryEleInfoByCodeListBean.class);
    }

    /**
     * 根据条件查询设备流点数据
     */
    private void queryDataMonitorDeviceList(String deviceName, String deviceType, int deviceStatus, int deviceMonitorStatus) {
        showProgressHUD("business-enquery/dataMonitor/queryDataMonitorDeviceList");
        netPost("business-enquery/dataMonitor/queryDataMonitorDeviceList", PackagePostData.queryDataMonitorDeviceList(deviceName, deviceStatus, deviceMonitorStatus, pageNum, pageSize, deviceType, orgId, orgType), QueryDataMonitorDeviceListBean.class);
    }

    /**
     * 根据系统类型查询设备汇总数据
     */
    private void queryDataMonitorStatistics(String code, int position) {
        this.position = position;
        showProgressHUD("business-enquery/dataMonitor/queryDataMonitorStatistics");
        netPost("business-enquery/dataMonitor/queryDataMonitorStatistics", PackagePostData.queryDataMonitorStatistics(code), QueryDataMonitorStatisticsBean.class);

    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts from the first page, so its response clears the list before
        // adding rows.
        pageNum = 1;
        queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @OnClick(R.id.topbar)
    public void onViewClicked() {
        // Tapping the top bar opens the chart screen with the totals summed over all systems.
        Intent intent = new Intent();
        intent.putExtra("deviceTotal", deviceTotal);
        intent.putExtra("deviceExceptionTotal", deviceExceptionTotal);
        intent.putExtra("deviceNormalTotal", deviceNormalTotal);
        intent.putExtra("deviceUnregisteredTotal", deviceUnregisteredTotal);
        intent.putExtra("valueTotal", valueTotal);
        intent.putExtra("abnormalValueTotal", abnormalValueTotal);
        intent.putExtra("normalValueTotal", normalValueTotal);
        intent.putExtra("sensorTotal", sensorTotal);
        intent.putExtra("sensorDeviceExceptionTotal", sensorDeviceExceptionTotal);
        intent.putExtra("sensorValueNormalTotal", sensorValueNormalTotal);
        intent.putExtra("sensorDeviceUnregisteredTotal", sensorDeviceUnregisteredTotal);
        intent.putExtra("sensorValueTotal", sensorValueTotal);
        intent.putExtra("sensorValueAbnormalTotal", sensorValueAbnormalTotal);
        intent.putExtra("sensorValueNormalTotal", sensorValueNormalTotal);
        intent.putExtra("sensorDeviceNormalTotal", sensorDeviceNormalTotal);
        intent.setClass(this, DataMonitorChartActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_sys_name)
    public void onTvSysNameClicked() {
        // The mantle view fades in over 300 ms while the dropdown is open and fades out when it is
        // dismissed.
        AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_SHOW, 300);
        DropDownPopWindow window = new DropDownPopWindow(this, devicesystemtype, false, new DropDownPopWindow.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                try {
                    tvSysName.setText(devicesystemtype.get(position).name);
                    // Changing the system resets paging and reloads the list; the header totals
                    // are not refetched, since they already cover every system.
                    systemCode = devicesystemtype.get(position).code;
                    pageNum = 1;
                    queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
            }
        });
        window.show(tvSysName);
    }

    @OnClick(R.id.tv_device_status)
    public void onTvDeviceStatusClicked() {
        AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_SHOW, 300);
        DropDownPopWindow window = new DropDownPopWindow(this, deviceStatus, false, new DropDownPopWindow.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                try {
                    // Status codes arrive as strings; a code that is not a number throws, and the
                    // catch below logs it without querying.
                    deviceStatusCode = Integer.valueOf(deviceStatus.get(position).code);
                    pageNum = 1;
                    queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
            }
        });
        window.show(tvDeviceStatus);
    }

    @OnClick(R.id.tv_monitoring_status)
    public void onTvMonitoringStatusClicked() {
        AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_SHOW, 300);
        DropDownPopWindow window = new DropDownPopWindow(this, monitoringStatus, false, new DropDownPopWindow.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                try {
                    monitorStatusCode = Integer.valueOf(monitoringStatus.get(position).code);
                    pageNum = 1;
                    queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtils.showAndHiddenAnimation(linMantle, AnimationUtils.AnimationState.STATE_HIDDEN, 300);
            }
        });
        window.show(tvMonitoringStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled results are ignored, so the filters stay as they were.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CODE_300) {
                    // Stores the name returned by search as a filter for this query and for later
                    // refreshes and filter changes.
                    deviceName = data.getStringExtra("deviceName");
                    pageNum = 1;
                    queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                } else if (requestCode == REQUEST_CODE_100) {
                    areaTreeModel = data.getParcelableExtra("areaTreeModel");
                    orgType = areaTreeModel.orgType;
                    String code = areaTreeModel.code;
                    // Area codes may be a path joined by underscores; only the last segment
                    // becomes orgId, for example "10_205_3" gives "3", while a code without "_" is
                    // used whole.
                    if (code.contains("_")) {
                        String[] split = code.split("_");
                        orgId = split[split.length - 1];
                    } else {
                        orgId = areaTreeModel.code;
                    }
                    pageNum = 1;
                    queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                }
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo msg) {
        try {
            super.uiSuccess(msg);
            // Dictionary response: the status lists gain an all-states entry, the analog list goes
            // to the adapter, then the statistics chain and the first list page are started.
            if ("bms/ele/queryEleInfoByCodeList".equals(msg.threadName)) {
                QueryEleInfoByCodeListBean bean = (QueryEleInfoByCodeListBean) msg.responsebean;
                if (bean != null) {
                    if (bean.dataDetail != null) {
                        deviceStatus = bean.dataDetail.deviceStatus;
                        EleInfoModel eleInfoModel4 = new EleInfoModel();
                        eleInfoModel4.isChecked = true;
                        eleInfoModel4.parent = "0";
                        eleInfoModel4.name = "全部状态";
                        eleInfoModel4.code = "-99";
                        // Index 0 is the default choice in the dropdown, marked checked with code
                        // "-99" to match the initial deviceStatusCode.
                        deviceStatus.add(0, eleInfoModel4);
                        monitoringStatus = bean.dataDetail.monitoringStatus;
                        EleInfoModel eleInfoModel5 = new EleInfoModel();
                        eleInfoModel5.isChecked = true;
                        eleInfoModel5.parent = "0";
                        eleInfoModel5.name = "全部状态";
                        eleInfoModel5.code = "-99";
                        monitoringStatus.add(0, eleInfoModel5);
                        analog = bean.dataDetail.analog;
                        mAdapter.setAnalogList(analog);
                        // Statistics begin at the first system, index 0; each reply asks for the
                        // next system.
                        if (devicesystemtype != null && devicesystemtype.size() > 0) {
                            queryDataMonitorStatistics(devicesystemtype.get(0).code, 0);
                            queryDataMonitorDeviceList(deviceName, systemCode, deviceStatusCode, monitorStatusCode);
                        }
                    }
                }
            } else if ("business-enquery/dataMonitor/queryDataMonitorStatistics".equals(msg.threadName)) {
                // Statistics reply for the system at position; its counts are added to the totals
                // before the next system is asked for.
                QueryDataMonitorStatisticsBean bean = (QueryDataMonitorStatisticsBean) msg.responsebean;
                changeTotalData(bean);
                // With four systems the chain asks for indices 0, 1, 2 and 3; only after the reply
                // for index 3 are the summed host and sensor counts written to the header.
                if (position != devicesystemtype.size() - 1) {
                    queryDataMonitorStatistics(devicesystemtype.get(position + 1).code, position + 1);
                } else {
                    tvTotalHosts.setText(deviceTotal + "");
                    tvTotalSensors.setText(sensorTotal + "");
                }
            } else if ("business-enquery/dataMonitor/queryDataMonitorDeviceList".equals(msg.threadName)) {
                QueryDataMonitorDeviceListBean bean = (QueryDataMonitorDeviceListBean) msg.responsebean;
                if (bean != null) {
                    if (bean.dataDetail != null) {
                        if (bean.dataDetail.list != null && bean.dataDetail.list.size() > 0) {
                            // On the first page old rows are dropped and the pull-to-refresh
                            // indicator is closed; later pages append.
                            if (pageNum == 1) {
                                dataMonitorModelList.clear();
                                refreshLayout.finishRefresh();
                            }
                            dataMonitorModelList.addAll(bean.dataDetail.list);
                            mAdapter.notifyDataSetChanged();
                            // With no further page the adapter shows its end-of-list footer;
                            // otherwise pageNum moves on, so a reply with hasNextPage on page 1
                            // makes the next load-more ask for page 2.
                            if (!bean.dataDetail.hasNextPage) {
                                mAdapter.loadMoreEnd(false);
                            } else {
                                pageNum++;
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty first page shows the empty view, while an empty later page
                            // just ends loading more.
                            if (pageNum == 1) {
                                dataMonitorModelList.clear();
                                mAdapter.notifyDataSetChanged();
                                View emptyView = View.inflate(this, R.layout.layout_data_monitor_empty, null);
                                mAdapter.setEmptyView(emptyView);
                                refreshLayout.finishRefresh();
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        if (pageNum == 1) {
                            dataMonitorModelList.clear();
                            mAdapter.notifyDataSetChanged();
                            View emptyView = View.inflate(this, R.layout.layout_data_monitor_empty, null);
                            mAdapter.setEmptyView(emptyView);
                            refreshLayout.finishRefresh();
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    // A null response body on the first page also empties the list; on later pages
                    // nothing is changed.
                    if (pageNum == 1) {
                        dataMonitorModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View emptyView = View.inflate(this, R.layout.layout_data_monitor_empty, null);
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.finishRefresh();
                    }
                }

            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Adds one system's device, value, channel and channel-value counts to the running totals; a
     * null bean or dataDetail adds nothing.
     */
    private void changeTotalData(QueryDataMonitorStatisticsBean bean) {
        if (bean != null && bean.dataDetail != null) {
            // Host counts come from deviceStatistics, and the sensor counts further down come from
            // channelStatistics.
            deviceTotal = deviceTotal + bean.dataDetail.deviceStatistics.deviceAccessTotal;
            deviceExceptionTotal = deviceExceptionTotal + bean.dataDetail.deviceStatistics.deviceExceptionTotal;
            deviceNormalTotal = deviceNormalTotal + bean.dataDetail.deviceStatistics.deviceNormalTotal;
            deviceUnregisteredTotal = deviceUnregisteredTotal + bean.dataDetail.deviceStatistics.deviceUnregisteredTotal;
            valueTotal = valueTotal + bean.dataDetail.deviceValueStatistics.total;
            abnormalValueTotal = abnormalValueTotal + bean.dataDetail.deviceValueStatistics.abnormalTotal;
            normalValueTotal = normalValueTotal + bean.dataDetail.deviceValueStatistics.normalTotal;
            sensorTotal = sensorTotal + bean.dataDetail.channelStatistics.deviceAccessTotal;
            sensorDeviceExceptionTotal = sensorDeviceExceptionTotal + bean.dataDetail.channelStatistics.deviceExceptionTotal;
            sensorDeviceNormalTotal = sensorDeviceNormalTotal + bean.dataDetail.channelStatistics.deviceNormalTotal;
            sensorDeviceUnregisteredTotal = sensorDeviceUnregisteredTotal + bean.dataDetail.channelStatistics.deviceUnregisteredTotal;
            sensorValueTotal = sensorValueTotal + bean.dataDetail.channelValueStatistics.total;
            sensorValueAbnormalTotal = sensorValueAbnormalTotal + bean.dataDetail.channelValueStatistics.abnormalTotal;
            sensorValueNormalTotal = sensorValueNormalTotal + bean.dataDetail.channelValueStatistics.normalTotal;
        }
    }

    @Override
    public void uiError(NetMessageInfo msg) {
        super.uiError(msg);
        // Only list requests need cleanup here; failed dictionary or statistics calls are left to
        // the base class.
        if ("business-enquery/dataMonitor/queryDataMonitorDeviceList".equals(msg.threadName)) {
            // After page 1 the load-more footer switches to its failed state, and pageNum is left
            // unchanged so a retry asks for the same page.
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                // On the first page the rows already shown are kept, and the empty view appears
                // only when there are none, then the refresh indicator is closed.
                if (dataMonitorModelList.isEmpty()) {
                    View emptyView = View.inflate(this, R.layout.layout_data_monitor_empty, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void uiFailure(NetMessageInfo msg) {
        super.uiFailure(msg);
        // Handled the same way as uiError: a failed later page marks load-more as failed, and a
        // failed first page shows the empty view if there are no rows and ends the refresh.
        if ("business-enquery/dataMonitor/queryDataMonitorDeviceList".equals(msg.threadName)) {
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                if (dataMonitorModelList.isEmpty()) {
                    View emptyView = View.inflate(this, R.layout.layout_data_monitor_empty, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }

}
