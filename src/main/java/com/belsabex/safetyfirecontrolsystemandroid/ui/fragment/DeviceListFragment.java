/*
 * Shows a paged device list of one tab type, with filters for device name, area and unit. A
 * request for page pageNum with 20 rows goes out on resume, on pull-to-refresh and when the device
 * name changes, each time from page 1. Load-more asks for the current pageNum. uiSuccess replaces
 * the list on page 1 and appends on later pages, and it advances pageNum only while the server
 * reports a next page. Item taps either open a device detail screen or hand the picked device back
 * to the caller, depending on the "from" argument.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.DeviceListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDeviceListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.FireDeviceDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.SensorDeviceDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.VideoDeviceDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFragment extends BaseFragment implements QMUIPullRefreshLayout.OnPullListener {
    /**
     * Values compared with the "from" argument. Any other value makes item taps do nothing.
     */
    private static String FROM_ADD_SENSOR = "addSensor";
    private static String FROM_UNIT_DETAIL = "unitDetail";
    public static final String FROM = "from";
    public static final String KEY_TAB_TYPE = "classificationType";   //1--消防，2--传感器，3--摄像头
    Unbinder unbinder;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.refresh_layout)
    QMUIPullRefreshLayout refreshLayout;
    private DeviceListAdapter mAdapter;
    /**
     * Filled by uiSuccess and read by position in item clicks. The adapter is notified after each
     * change.
     */
    private List<DeviceInfoModel> deviceInfoModelList = new ArrayList<>();
    /**
     * The name, imei and area filters go with every page request. orgType stays null until setArea
     * is called.
     */
    private String deviceName = "";
    private String imei = "";
    private String orgType;
    private String orgUniqueId = "";
    /**
     * Page asked for next. 1 means the coming reply replaces the list instead of appending.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Packs the caller mode, tab type and unit into arguments. The unit id filters the query, and
     * both unit values are forwarded to detail screens.
     */
    public static DeviceListFragment instance(String from, int tab, String unitId, String unitName) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM, from);
        bundle.putInt(KEY_TAB_TYPE, tab);
        bundle.putString("unitId", unitId);
        bundle.putString("unitName", unitName);
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    /**
     * Before mNetHelp exists only the name is stored, and the first load in onResume uses it.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        if (mNetHelp != null) {
            pageNum = 1;
            getData();
        }
    }

    /**
     * orgType and orgUniqueId are sent together with every later page request. The area comes back
     * from the area screen, so onResume, which follows, reloads the list.
     */
    public void setArea(String orgType, String orgUniqueId) {
        this.orgType = orgType;
        this.orgUniqueId = orgUniqueId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, e.g. on first display or after returning from a detail
        // screen.
        pageNum = 1;
        getData();
    }

    private void initView() {
        // This fragment is the pull listener, so a pull ends in onRefresh and a reload of page 1.
        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        refreshLayout.setOnPullListener(this);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new DeviceListAdapter(deviceInfoModelList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more reuses the pageNum that uiSuccess already advanced, so it fetches the
        // following page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                DeviceListFragment.this.getData();
            }
        }, rvDeviceList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while handling a tap is logged rather than thrown.
                try {
                    if (FROM_UNIT_DETAIL.equals(getArguments().getString(FROM))) {
                        DeviceInfoModel deviceInfoModel = deviceInfoModelList.get(position);
                        Intent intent = new Intent();
                        // Tab 1 opens the fire-device screen, tab 2 the sensor screen and tab 3
                        // the video screen.
                        if (getArguments().getInt(KEY_TAB_TYPE) == 1) {
                            intent.setClass(getContext(), FireDeviceDetailActivity.class);
                        } else if (getArguments().getInt(KEY_TAB_TYPE) == 2) {
                            intent.setClass(getContext(), SensorDeviceDetailActivity.class);
                        } else if (getArguments().getInt(KEY_TAB_TYPE) == 3) {
                            intent.setClass(getContext(), VideoDeviceDetailActivity.class);
                        }
                        intent.putExtra("deviceInfoModel", deviceInfoModel);
                        intent.putExtra(FROM, "detail");
                        intent.putExtra("unitId", getArguments().getString("unitId"));
                        intent.putExtra("unitName", getArguments().getString("unitName"));
                        startActivity(intent);
                    } else if (FROM_ADD_SENSOR.equals(getArguments().getString(FROM))) {
                        DeviceInfoModel deviceInfoModel = deviceInfoModelList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("deviceInfoModel", deviceInfoModel);
                        // In add-sensor mode the tapped device goes back as RESULT_OK and the host
                        // activity closes.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }catch (Exception e){
                    Logs.fatalException(e);
                }
            }
        });
        rvDeviceList.setAdapter(mAdapter);
    }

    /**
     * The operation string is both the HUD key and the threadName that uiSuccess and uiFailure
     * match on. The literal 0 and the trailing empty string are passed as they stand.
     */
    private void getData() {
        String op = "dms/device/query/device/list";
        showProgressHUD(op);
        netPost(op,
                PackagePostData.queryDeviceList(getArguments().getInt(KEY_TAB_TYPE), deviceName, imei, orgType, orgUniqueId, 0,pageNum,pageSize,getArguments().getString("unitId"),""),
                QueryDeviceListBean.class);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getData();
    }

    /**
     * Required by OnPullListener; offsets need no handling here.
     */
    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void uiError(NetMessageInfo info) {
        super.uiError(info);
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        try{
            super.uiSuccess(info);
            if ("dms/device/query/device/list".equals(info.threadName)) {
                QueryDeviceListBean responsebean = (QueryDeviceListBean) info.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    // Only a non-empty page takes this branch; empty or missing lists fall through
                    // to the empty handling.
                    if (responsebean.dataDetail.deviceInfoList != null && responsebean.dataDetail.deviceInfoList.list != null
                            && responsebean.dataDetail.deviceInfoList.list.size() > 0) {
                        // Example: after pages 1 and 2 (40 rows), a pull sets pageNum to 1. This
                        // reply then clears the list and adds 20 rows.
                        if (pageNum == 1) {
                            deviceInfoModelList.clear();
                            refreshLayout.finishRefresh();
                        }
                        deviceInfoModelList.addAll(responsebean.dataDetail.deviceInfoList.list);
                        mAdapter.notifyDataSetChanged();
                        // Passing true to loadMoreEnd hides the footer once the last page has
                        // arrived.
                        if (!responsebean.dataDetail.deviceInfoList.hasNextPage) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            // Example: page 1 with a next page sets pageNum to 2, and the next
                            // scroll to the end requests page 2.
                            pageNum = pageNum + 1;
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page 1 clears the list, shows the empty view and ends the
                        // pull-refresh. An empty later page ends load-more.
                        if (pageNum == 1) {
                            deviceInfoModelList.clear();
                            mAdapter.notifyDataSetChanged();
                            View emptyView = View.inflate(getContext(), R.layout.layout_empty_view_default, null);
                            mAdapter.setEmptyView(emptyView);
                            refreshLayout.finishRefresh();
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                } else {
                    // A null bean or missing dataDetail is treated like an empty page.
                    if (pageNum == 1) {
                        deviceInfoModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View emptyView = View.inflate(getContext(), R.layout.layout_empty_view_default, null);
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }catch (Exception e){
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        super.uiFailure(info);
        try {
            if ("dms/device/query/device/list".equals(info.threadName)) {
                // On page 1 a failure only stops the refresh spinner. On later pages the footer
                // switches to its failed state and pageNum stays unchanged for a retry.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
    }
}
