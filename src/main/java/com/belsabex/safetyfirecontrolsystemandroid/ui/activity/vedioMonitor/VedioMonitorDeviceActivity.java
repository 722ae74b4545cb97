/*
 * Lists the video devices of one unit, whose id arrives in the "unitUniqueId" extra from
 * VedioMonitorActivity's unit click. Paging, refresh and empty handling come from the base class.
 * queryList sends the device query for the current page, and uiSuccess appends the models to
 * mDeviceList and passes name-and-location rows to fillData. A row click opens
 * VedioMonitorPlayActivity for the model at that position. This screen adds no top-bar buttons and
 * ignores activity results.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDeviceListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.VedioMonitorInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 视频监控-根据单位id查看单位下的视频设备信息
 */

public class VedioMonitorDeviceActivity extends VedioMonitorBaseActivity {
    private static final String TAG = "VedioMonitorDeviceActivity";

    /**
     * Kept in step with the rows so that a click position selects the same device.
     */
    private List<DeviceInfoModel> mDeviceList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume because the adapter exists only after the base onCreate has run.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
                    Logs.e(TAG, "user info is null, return .");
                    return;
                }

                // Once user info is present, any user type reaches the detail screen.
                onDeviceListItemClick(position);
            }
        });
    }

    private void onDeviceListItemClick(int position) {
        // Checked against the model list's bounds; an out-of-range position only logs.
        if (position < mDeviceList.size() && mDeviceList.get(position) != null) {
            DeviceInfoModel deviceInfoModel = mDeviceList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, VedioMonitorPlayActivity.class);
            intent.putExtra("uniqueId", deviceInfoModel.uniqueId);
            intent.putExtra("deviceName", deviceInfoModel.deviceName);
            intent.putExtra("deviceLocation", deviceInfoModel.deviceLocation);
            startActivity(intent);
        } else {
            Logs.e(TAG, "on click, data is null, retun .");
        }
    }

    @Override
    protected void initTopbar() {

    }

    @Override
    protected void processActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void queryList() {
        showProgressHUD("dms/device/query/device/list");
        // Read from the intent for every page; getStringExtra returns null if the extra is absent.
        String unitId = getIntent().getStringExtra("unitUniqueId");
        // Only the unit filter is set; org type and area code stay empty, with 20 rows per page.
        netPost("dms/device/query/device/list", PackagePostData.queryDeviceList(3, "", "", "", "", 0,
                mPageNum, 20, unitId, "2"), QueryDeviceListBean.class);
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        if ("dms/device/query/device/list".equals(info.threadName)) {
            QueryDeviceListBean bean = (QueryDeviceListBean) info.responsebean;
            if (bean != null && bean.dataDetail != null && bean.dataDetail.deviceInfoList != null && bean.dataDetail.deviceInfoList.list != null
                    && bean.dataDetail.deviceInfoList.list.size() > 0) {
                // Cleared before fillData, because setListData resets mNeedClear.
                if (mNeedClear) {
                    mDeviceList.clear();
                }
                mDeviceList.addAll(bean.dataDetail.deviceInfoList.list);

                List<VedioMonitorInfo> infoList = new ArrayList<>();
                for (int i = 0; i < bean.dataDetail.deviceInfoList.list.size(); i++) {
                    DeviceInfoModel model = bean.dataDetail.deviceInfoList.list.get(i);
                    infoList.add(new VedioMonitorInfo(model.deviceName, model.deviceLocation));
                }
                fillData(infoList, bean.dataDetail.deviceInfoList.hasNextPage);
            } else {
                processEmptyList();
            }
        }
    }
}
