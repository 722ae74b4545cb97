/*
 * Shows the video-monitor entry list, choosing what to list from the signed-in user's type: types
 * 2 and 3 list units, 0 and 1 list companies, and 4 and 5 list devices. queryList dispatches on
 * that type, and the matching get method posts a paged request tagged with its path. uiSuccess
 * matches the response by that same path, appends the models to that kind's own list, and hands
 * display rows to the base fillData. An area picked in AreaChoiceActivity lands in mModel and
 * restarts the query from page 1. Item clicks index the unit or device list by row position, so
 * each model list must stay in step with the rows.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.CompanyListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryDeviceListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.UnitListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.CompanyModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.VedioMonitorInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 视频监控.
 */

public class VedioMonitorActivity extends VedioMonitorBaseActivity {
    private static final String TAG = "VedioMonitorActivity";

    /**
     * Area returned by the picker; it stays null until one is chosen, and then requests send no
     * area filter and device queries fall back to the user's organization id.
     */
    private AreaTreeModel mModel;
    /**
     * Filled alongside the displayed rows so that a clicked row position picks the same model;
     * cleared only when a refresh or a new area sets mNeedClear.
     */
    private List<DeviceInfoModel> mDeviceList = new ArrayList<>();
    private List<UnitModel> mUnitList = new ArrayList<>();
    private List<CompanyModel> mCompanyList = new ArrayList<>();

    @Override
    protected void initTopbar() {
        addCenter(topbar, getResources().getString(R.string.vedio_monitor));
        topbar.addRightTextButton(getResources().getString(R.string.area), R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VedioMonitorActivity.this, AreaChoiceActivity.class);
                intent.putExtra("LimitLevel", 2);
                // The base onActivityResult takes only REQUEST_CODE_100. "LimitLevel" is passed
                // through as-is.
                startActivityForResult(intent, REQUEST_CODE_100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setOnItemClickListener does nothing while mAdapter is null, and by onResume the base
        // onCreate has built it. Each resume replaces the earlier listener.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
                    Logs.e(TAG, "user info is null, return .");
                    return;
                }

                UserInfo userInfo = App.USER_INFO.userInfo;
                // User info is read at click time and follows the same type groups as queryList: a
                // unit opens its device list, and a device opens the detail screen.
                if (userInfo.userType == 2 || userInfo.userType == 3) {
                    onUnitListItemClick(position);
                } else if (userInfo.userType == 4 || userInfo.userType == 5) {
                    onDeviceListItemClick(position);
                }
            }
        });
    }

    private void onUnitListItemClick(int position) {
        // The position is checked against the model list, not the adapter, so a row without a
        // matching model only logs.
        if (position < mUnitList.size() && mUnitList.get(position) != null) {
            UnitModel unitModel = mUnitList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, VedioMonitorDeviceActivity.class);
            intent.putExtra("unitUniqueId", unitModel.uniqueId);
            startActivity(intent);
        } else {
            Logs.e(TAG, "on click, data is null, retun .");
        }
    }

    private void onDeviceListItemClick(int position) {
        if (position < mDeviceList.size() && mDeviceList.get(position) != null) {
            DeviceInfoModel deviceInfoModel = mDeviceList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, VedioMonitorPlayActivity.class);
            // The detail screen reads these three extras by the same keys.
            intent.putExtra("uniqueId", deviceInfoModel.uniqueId);
            intent.putExtra("deviceName", deviceInfoModel.deviceName);
            intent.putExtra("deviceLocation", deviceInfoModel.deviceLocation);
            startActivity(intent);
        } else {
            Logs.e(TAG, "on click, data is null, retun .");
        }
    }

    @Override
    protected void queryList() {
        if (App.USER_INFO == null || App.USER_INFO.userInfo == null) {
            Logs.e(TAG, "user info is null, return .");
            return;
        }

        UserInfo userInfo = App.USER_INFO.userInfo;
        /** 根据用户类型查询对应的列表 */
        switch (userInfo.userType) {
            case 2:
            case 3:
                getUnitList();
                break;
            case 0:
            case 1:
                getCompanyList();
                break;
            case 4:
            case 5:
                getDeviceList(userInfo);
                break;
        }
    }

    @Override
    protected void processActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_100 && resultCode == RESULT_OK) {
            mModel = data.getParcelableExtra("areaTreeModel");
            // This makes the next response replace the rows, from the first page, instead of
            // appending to them.
            mNeedClear = true;
            mPageNum = 1;
            queryList();
        }
    }

    private void getDeviceList(UserInfo userInfo) {
        String unitCode = "";
        String orgType = "";
        String areaCode = "";
        if (mModel != null) {
            unitCode = mModel.unitCode;
            orgType = mModel.orgType;
            if (mModel.code != null) {
                // The code holds one segment per level, joined by "_", and the segment at index
                // level is taken. For example, level 2 with code "a_b_c" splits into 3 parts and
                // gives areaCode "c"; any other part count leaves areaCode empty.
                String[] codes = mModel.code.split("_");
                if (codes != null && codes.length == mModel.level + 1) {
                    areaCode = codes[mModel.level];
                }
            }
        } else {
            // Without a picked area, the request carries no org type or area code and is narrowed
            // by the user's organization id alone.
            orgType = "";
            /* 这个代码取用户所属单位的id */
            unitCode = userInfo.organizationId;
            areaCode = "";
        }

        // The progress tag and the request name are the same path string that uiSuccess compares
        // against info.threadName.
        showProgressHUD("dms/device/query/device/list");
        // Pages hold 20 rows; mPageNum moves forward only in fillData, when the response reports
        // another page.
        netPost("dms/device/query/device/list", PackagePostData.queryDeviceList(3, "", "", orgType, areaCode, 0,
                mPageNum, 20, unitCode, "2"), QueryDeviceListBean.class);
    }

    @Override
    public void uiSuccess(NetMessageInfo info) {
        super.uiSuccess(info);
        // Responses are routed by request path, so each get method's path string must match one
        // branch here.
        if ("dms/device/query/device/list".equals(info.threadName)) {
            QueryDeviceListBean bean = (QueryDeviceListBean) info.responsebean;
            if (bean != null && bean.dataDetail != null && bean.dataDetail.deviceInfoList != null && bean.dataDetail.deviceInfoList.list != null
                    && bean.dataDetail.deviceInfoList.list.size() > 0) {
                // The model list must be cleared here, before fillData, because setListData resets
                // mNeedClear when it clears the rows.
                if (mNeedClear) {
                    mDeviceList.clear();
                }
                mDeviceList.addAll(bean.dataDetail.deviceInfoList.list);

                List<VedioMonitorInfo> infoList = new ArrayList<>();
                for (int i = 0; i < bean.dataDetail.deviceInfoList.list.size(); i++) {
                    DeviceInfoModel model = bean.dataDetail.deviceInfoList.list.get(i);
                    infoList.add(new VedioMonitorInfo(model.deviceName, model.deviceLocation));
                }
                // hasNextPage decides whether fillData advances mPageNum or ends load-more.
                fillData(infoList, bean.dataDetail.deviceInfoList.hasNextPage);
            } else {
                // A null or empty response goes to processEmptyList without touching mDeviceList.
                processEmptyList();
            }
        } else if ("oms/unit/list".equals(info.threadName)) {
            UnitListBean bean = (UnitListBean) info.responsebean;
            if (bean != null && bean.dataDetail != null && bean.dataDetail.list != null
                    && bean.dataDetail.list.size() > 0) {
                if (mNeedClear) {
                    mUnitList.clear();
                }
                mUnitList.addAll(bean.dataDetail.list);

                List<VedioMonitorInfo> infoList = new ArrayList<>();
                for (int i = 0; i < bean.dataDetail.list.size(); i++) {
                    UnitModel model = bean.dataDetail.list.get(i);
                    // The location is the three area names joined by "/", for example "A/B/C";
                    // Java string concatenation writes a null name as "null".
                    infoList.add(new VedioMonitorInfo(model.unitName,
                            model.firstAreaName + "/" + model.secondAreaName + "/" + model.thirdAreaName));
                }
                fillData(infoList, bean.dataDetail.hasNextPage);
            } else {
                processEmptyList();
            }
        } else if ("oms/company/query".equals(info.threadName)) {
            CompanyListBean bean = (CompanyListBean) info.responsebean;
            if (bean != null && bean.dataDetail != null && bean.dataDetail.list != null
                    && bean.dataDetail.list.size() > 0) {
                if (mNeedClear) {
                    mCompanyList.clear();
                }
                mCompanyList.addAll(bean.dataDetail.list);

                List<VedioMonitorInfo> infoList = new ArrayList<>();
                for (int i = 0; i < bean.dataDetail.list.size(); i++) {
                    CompanyModel model = bean.dataDetail.list.get(i);
                    infoList.add(new VedioMonitorInfo(model.companyName,
                            model.firstAreaName + "/" + model.secondAreaName + "/" + model.thirdAreaName));
                }
                fillData(infoList, bean.dataDetail.hasNextPage);
            } else {
                processEmptyList();
            }
        }
    }

    private void getUnitList() {
        showProgressHUD("oms/unit/list");

        String code = "";
        String level = "";
        if (mModel != null) {
            code = mModel.code;
            // The level travels as text, so level 2 becomes "2"; with no area picked, both code
            // and level stay empty.
            level = String.valueOf(mModel.level);
        }

        // Unit requests send the full area code and level, whereas device queries send only one
        // segment.
        netPost("oms/unit/list", PackagePostData.unitList(code, level, "",
                0,
                mPageNum, 20, "",
                "", "", ""), UnitListBean.class);
    }

    private void getCompanyList() {
        showProgressHUD("oms/company/query");

        String code = "";
        String level = "";
        if (mModel != null) {
            code = mModel.code;
            level = String.valueOf(mModel.level);
        }
        // Uses the same area filter as getUnitList, with a page size of 20.
        netPost("oms/company/query", PackagePostData.companyQuery(code, level, "", "", "", 0,
                mPageNum, 20, 1), CompanyListBean.class);
    }
}
