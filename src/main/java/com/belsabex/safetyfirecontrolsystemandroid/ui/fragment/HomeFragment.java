/*
 * Builds the home dashboard: a grid of function tiles filtered by the user's menu IDs, four daily
 * counters, and a three-tab panel of ring charts. initView builds the grid first, then sends three
 * netPost requests whose results return through uiSuccess, matched by the same path string used to
 * send them. The daily counters are written straight from the response. The device and work-order
 * results are kept in fields so the tab listener can draw them later; they are drawn at once only
 * if their tab is already selected. Every ring chart goes through showRingPieChart, fed by three
 * setter methods that share the yvals, colors and legendEntries lists.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.HomeFunctionAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DailyStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DeviceStatusBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HomeFunction;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryMaintenanceWorkOrderStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmCenterActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor.DataMonitoringActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.ResetPassWordActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceWorkOrderActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor.VedioMonitorActivity;
import com.belsabex.safetyfirecontrolsystemandroid.utils.StringUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * showProgressHUD, netPost and the uiSuccess/uiError/uiFailure callbacks come from BaseFragment;
 * this class only picks requests and handles their results.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tv_today_alarm)
    TextView tvTodayAlarm;
    @BindView(R.id.lin_today_alarm)
    QMUIAlphaLinearLayout linTodayAlarm;
    @BindView(R.id.tv_untreated_alarm)
    TextView tvUntreatedAlarm;
    @BindView(R.id.lin_untreated_alarm)
    QMUIAlphaLinearLayout linUntreatedAlarm;
    @BindView(R.id.tv_today_danger)
    TextView tvTodayDanger;
    @BindView(R.id.lin_today_danger)
    QMUIAlphaLinearLayout linTodayDanger;
    @BindView(R.id.tv_untreated_danger)
    TextView tvUntreatedDanger;
    @BindView(R.id.lin_untreated_danger)
    QMUIAlphaLinearLayout linUntreatedDanger;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.pieChartTwo)
    PieChart pieChartTwo;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.gv_function)
    GridView gvFunction;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * the bound view fields are no longer usable.
     */
    Unbinder unbinder;

    /**
     * Built in mockData over homeFunctionList, so the grid shows that list in the same order.
     */
    private HomeFunctionAdapter mAdapter;
    /**
     * Also read by the grid click listener by position, so its order must match what the adapter
     * shows.
     */
    private List<HomeFunction> homeFunctionList = new ArrayList<>();
    /**
     * Last device-status response; null until that request returns, which is why the tab listener
     * and uiSuccess check it and its dataDetail before drawing.
     */
    private DeviceStatusBean deviceStatusBean;
    /**
     * Last work-order statistics response; null until it arrives, checked the same way before the
     * work-order chart is drawn.
     */
    private QueryMaintenanceWorkOrderStatisticsBean maintenanceWorkOrderStatisticsBean;
    /**
     * Slice values for the main chart, shared by the three setters; each one clears it first, so
     * only the latest tab's data remains.
     */
    private List<PieEntry> yvals = new ArrayList<>();
    /**
     * Slice colours for the main chart, cleared and refilled by each setter in the same order as
     * yvals.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Custom legend rows for the main chart; the second ring in setDeviceStatistics uses a local
     * list of the same name instead.
     */
    private List<LegendEntry> legendEntries = new ArrayList<>();
    /**
     * Passed to StringUtils.fillSpaceAtEnd, and only for the first legend label of each device and
     * camera chart.
     */
    private static final int MAX_PIE_CHART_CONTENT_LEN = 18;
    /**
     * Center text of the main chart, replaced on each draw.
     */
    private SpannableString centerText = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen here, before onViewCreated runs initView, because initView uses the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Any exception from initView is logged and swallowed, so the fragment stays on screen
        // even if setup stopped part way.
        try {
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * 初始化界面
     */

    private void initView() {
        // The grid is built first, then all three requests are sent before the tabs exist; drawing
        // waits for the responses and the tab selection.
        mockData();
        queryDailyStatistics();
        queryDeviceStatus();
        queryMaintenanceWorkOrderStatistics();

        // The listener is added before the tabs and before selectTab(0), so the first selection
        // already reaches it.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab 0 uses only the main chart, so the second ring is hidden; the chart is drawn
                // only if the work-order data has already arrived.
                if (index == 0) {//维保工单
                    pieChartTwo.setVisibility(View.GONE);
                    if (maintenanceWorkOrderStatisticsBean != null && maintenanceWorkOrderStatisticsBean.dataDetail != null) {
                        setMaintenanceWorkOrder();
                    }
                }else if (index == 1) {//设备统计
                    // Tab 1 is the only tab that shows both rings, one for device status and one
                    // for the offline and fault counts.
                    pieChartTwo.setVisibility(View.VISIBLE);
                    if (deviceStatusBean != null && deviceStatusBean.dataDetail != null) {//设备统计
                        setDeviceStatistics();
                    }
                } else if (index == 2) {//监控视频
                    // Tab 2 reuses the main chart for camera counts and hides the second ring.
                    pieChartTwo.setVisibility(View.GONE);
                    if (deviceStatusBean != null && deviceStatusBean.dataDetail != null) {
                        setVideoDeviceStatistics();
                    }
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        // The order of these titles fixes the indices 0, 1 and 2 checked in the listener and in
        // uiSuccess.
        List<String> titles = Arrays.asList("维保工单", "设备统计", "监控视频");
        for (int i = 0; i < titles.size(); i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(titles.get(i)));
        }
        tabSegment.setHasIndicator(true);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_999999));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_black));
        Drawable indicator = getResources().getDrawable(R.drawable.home_tab);
        tabSegment.setIndicatorDrawable(indicator);

        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(40);
        tabSegment.setTabTextSize(QMUIDisplayHelper.sp2px(getContext(), 15));
        // Selecting tab 0 here runs the listener; if the work-order result is not in yet, nothing
        // is drawn and uiSuccess draws it when it arrives.
        tabSegment.selectTab(0);
        tabSegment.notifyDataChanged();

        // On a first login the password-reset screen opens on top of the home page, with an extra
        // that names the operation.
        if (App.getPref().getUserInfo().userInfo.isFirstLogin == 1) {
            Intent intent = new Intent(getContext(), ResetPassWordActivity.class);
            intent.putExtra("operation", "changePasswordFirstLogin");
            startActivity(intent);
        }

        // Both charts have their content scrolled horizontally by the pie_chart_margin_left
        // dimension, converted from its float size to whole pixels.
        pieChart.scrollTo((int) getResources().getDimension(R.dimen.pie_chart_margin_left), 0);
        pieChartTwo.scrollTo((int) getResources().getDimension(R.dimen.pie_chart_margin_left), 0);

    }

    /**
     * 查询日常统计
     */
    private void queryDailyStatistics() {
        // The same path string is the HUD key, the request name, and the threadName that uiSuccess
        // compares against, so every copy must match exactly.
        showProgressHUD("dms/overview/dailyStatistics");
        // The body is built from the logged-in user's uniqueId; the response is parsed into
        // DailyStatisticsBean and handled in uiSuccess.
        netPost("dms/overview/dailyStatistics",
                PackagePostData.queryDailyStatistics(App.USER_INFO.userInfo.uniqueId),
                DailyStatisticsBean.class);
    }

    /**
     * 查询设备状态统计
     */
    private void queryDeviceStatus() {
        showProgressHUD("dms/overview/deviceStatus");
        // The response is parsed into DeviceStatusBean and kept in deviceStatusBean, since tabs 1
        // and 2 both draw from it.
        netPost("dms/overview/deviceStatus",
                PackagePostData.queryDeviceStatus(App.USER_INFO.userInfo.uniqueId),
                DeviceStatusBean.class);
    }

    /**
     * 查询维保工单统计
     */
    private void queryMaintenanceWorkOrderStatistics() {
        showProgressHUD("activitity/maintenance/work/order/queryMaintenanceWorkOrderStatistics");
        // Posts an empty JSON object, so the request carries no user-specific parameters.
        netPost("activitity/maintenance/work/order/queryMaintenanceWorkOrderStatistics",
                "{}",
                QueryMaintenanceWorkOrderStatisticsBean.class);
    }

    /**
     * Rebuilds the function grid from App.USER_INFO.userAuthMenuIds: a tile appears only when its
     * menu ID is in that list.
     */
    private void mockData() {
        List<String> menuIds = App.USER_INFO.userAuthMenuIds;
        // Cleared first so that a rebuild does not add tiles twice.
        homeFunctionList.clear();
        // Tiles are added in this fixed order of checks, not in the order of menuIds; an ID that
        // appears twice in menuIds still gives one tile.
        if (menuIds.contains("506")) {
            HomeFunction homeFunction = new HomeFunction();
            homeFunction.menuId = "506";
            homeFunction.name = "报警中心";
            homeFunction.resId = R.drawable.icon_alarm_center;
            homeFunctionList.add(homeFunction);
        }
        if (menuIds.contains("514")) {
            HomeFunction homeFunction1 = new HomeFunction();
            homeFunction1.menuId = "514";
            homeFunction1.name = "维保工单";
            homeFunction1.resId = R.drawable.icon_repair_order;
            homeFunctionList.add(homeFunction1);
        }
        if (menuIds.contains("510")) {
            HomeFunction homeFunction2 = new HomeFunction();
            homeFunction2.menuId = "510";
            homeFunction2.name = "数据监测";
            homeFunction2.resId = R.drawable.icon_data_monitor;
            homeFunctionList.add(homeFunction2);
        }
        if (menuIds.contains("508")) {
            HomeFunction homeFunction3 = new HomeFunction();
            homeFunction3.menuId = "508";
            homeFunction3.name = "隐患信息";
            homeFunction3.resId = R.drawable.icon_danger_info;
            homeFunctionList.add(homeFunction3);
        }
        if (menuIds.contains("512")) {
            HomeFunction homeFunction4 = new HomeFunction();
            homeFunction4.menuId = "512";
            homeFunction4.name = "视频监控";
            homeFunction4.resId = R.drawable.icon_video_monitor;
            homeFunctionList.add(homeFunction4);
        }
        if (menuIds.contains("518")) {
            HomeFunction homeFunction5 = new HomeFunction();
            homeFunction5.menuId = "518";
            homeFunction5.name = "防火巡查";
            homeFunction5.resId = R.drawable.icon_fire_inspection;
            homeFunctionList.add(homeFunction5);
        }

        // A new adapter is made over homeFunctionList on each call.
        mAdapter = new HomeFunctionAdapter(getContext(), homeFunctionList);
        gvFunction.setAdapter(mAdapter);
        gvFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes homeFunctionList directly, which matches because the adapter
                // was built over the same list.
                String tag = homeFunctionList.get(position).menuId;
                // A menu ID not listed below leaves result at -1, so neither switch matches and no
                // screen opens.
                int result = -1;
                switch (tag) {
                    case "506":
                        result = 0;
                        break;
                    case "514":
                        result = 1;
                        break;
                    case "510":
                        result = 2;
                        break;
                    case "508":
                        result = 3;
                        break;
                    case "512":
                        result = 4;
                        break;
                    case "518":
                        result = 5;
                        break;
                }
                // Each index opens one screen; for example menu ID 510 maps to 2 and opens
                // DataMonitoringActivity.
                switch (result) {
                    case 0:
                        getContext().startActivity(new Intent(getContext(), AlarmCenterActivity.class));
                        break;
                    case 1:
                        getContext().startActivity(new Intent(getContext(), MaintenanceWorkOrderActivity.class));
                        break;
                    case 2:
                        getContext().startActivity(new Intent(getContext(), DataMonitoringActivity.class));
                        break;
                    case 3:
                        getContext().startActivity(new Intent(getContext(), HiddenDangerActivity.class));
                        break;
                    case 4:
                        getContext().startActivity(new Intent(getContext(), VedioMonitorActivity.class));
                        break;
                    case 5:
                        getContext().startActivity(new Intent(getContext(), PatrolActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * 设置维保工单圆环图及图例
     */
    private void setMaintenanceWorkOrder() {
        try {
            // The shared lists are cleared so no slices from another tab stay in the main chart.
            yvals.clear();
            colors.clear();
            legendEntries.clear();

            int maintenanceWorkOrderCount = maintenanceWorkOrderStatisticsBean.dataDetail.maintenanceWorkOrderCount;//工单总数
            int deviceNormalCount = maintenanceWorkOrderStatisticsBean.dataDetail.completedMaintenanceWorkOrderCount;//已完成
            // Unfinished is derived, not read: with 10 orders and 7 completed the slices are 7 and
            // 3, and the legend reads 7 and 3.
            int deviceExceptionCount = maintenanceWorkOrderStatisticsBean.dataDetail.maintenanceWorkOrderCount - maintenanceWorkOrderStatisticsBean.dataDetail.completedMaintenanceWorkOrderCount;//未完成

            yvals.add(new PieEntry(deviceNormalCount, "已完成工单"));
            yvals.add(new PieEntry(deviceExceptionCount, "未完成工单"));

            colors.add(Color.parseColor("#5E8EFF"));
            colors.add(Color.parseColor("#f99b36"));

            //创建图例
            LegendEntry pieEntry1 = new LegendEntry();
            pieEntry1.label = "已完成工单 " + deviceNormalCount;
            pieEntry1.formColor = Color.parseColor("#5E8EFF");
            legendEntries.add(pieEntry1);

            LegendEntry pieEntry2 = new LegendEntry();
            pieEntry2.label = "未完成工单 " + deviceExceptionCount;
            pieEntry2.formColor = Color.parseColor("#f99b36");
            legendEntries.add(pieEntry2);

            // A third legend row with no label and a white form is added, so this legend has three
            // rows like the device and camera legends.
            LegendEntry pieEntry3 = new LegendEntry();
            pieEntry3.formColor = Color.parseColor("#ffffff");
            legendEntries.add(pieEntry3);

            //中间文字
            centerText = new SpannableString(maintenanceWorkOrderCount + "\n工单总数");


            ColorStateList textColor1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
            ColorStateList textColor3 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));

            // The caption is the last 4 characters; for "10\n工单总数" (length 7) the first span
            // covers [0,3), the number and newline, at size 50 in the darker colour, and the
            // second covers [3,7) at size 18.
            centerText.setSpan(new TextAppearanceSpan(null, 0, 50, textColor1, null), 0, centerText.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new TextAppearanceSpan(null, 0, 18, textColor3, null), centerText.length() - 4, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            showRingPieChart(pieChart, yvals, colors, legendEntries, centerText);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Draws two rings for tab 1: normal, exception and unregistered devices on the main chart, and
     * offline against fault counts on the second chart.
     */
    private void setDeviceStatistics() {
        try {
            yvals.clear();
            colors.clear();
            legendEntries.clear();

            // Three slices, in the same order as the colours and legend rows below.
            yvals.add(new PieEntry(deviceStatusBean.dataDetail.deviceNormalCount, "正常"));
            yvals.add(new PieEntry(deviceStatusBean.dataDetail.deviceExceptionCount, "异常"));
            yvals.add(new PieEntry(deviceStatusBean.dataDetail.deviceUnknownCount, "未注册"));

            colors.add(Color.parseColor("#5E8EFF"));
            colors.add(Color.parseColor("#f99b36"));
            colors.add(Color.parseColor("#E1E2E5"));

            //创建图例
            LegendEntry pieEntry1 = new LegendEntry();
            // Only the first label is padded with fillSpaceAtEnd; the other two are plain text
            // plus the count.
            pieEntry1.label = StringUtils.fillSpaceAtEnd("正常 " + deviceStatusBean.dataDetail.deviceNormalCount, MAX_PIE_CHART_CONTENT_LEN);
            pieEntry1.formColor = Color.parseColor("#5E8EFF");
            legendEntries.add(pieEntry1);

            LegendEntry pieEntry2 = new LegendEntry();
            pieEntry2.label = "异常 " + deviceStatusBean.dataDetail.deviceExceptionCount;
            pieEntry2.formColor = Color.parseColor("#f99b36");
            legendEntries.add(pieEntry2);

            LegendEntry pieEntry3 = new LegendEntry();
            pieEntry3.label = "未注册 " + deviceStatusBean.dataDetail.deviceUnknownCount;
            pieEntry3.formColor = Color.parseColor("#E1E2E5");
            legendEntries.add(pieEntry3);

            //中间文字
            centerText = new SpannableString(deviceStatusBean.dataDetail.deviceTotal + "\n消防设备总数");


            ColorStateList textColor1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
            ColorStateList textColor3 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));

            // The caption "消防设备总数" is 6 characters; with a total of 120 the text has length 10, so
            // the number and newline take [0,4) and the caption [4,10).
            centerText.setSpan(new TextAppearanceSpan(null, 0, 50, textColor1, null), 0, centerText.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new TextAppearanceSpan(null, 0, 18, textColor3, null), centerText.length() - 6, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            showRingPieChart(pieChart, yvals, colors, legendEntries, centerText);

            //画第二个圆环
            List<PieEntry> y_vals = new ArrayList<>();
            List<Integer> color = new ArrayList<>();
            List<LegendEntry> legendEntries = new ArrayList<>();

            y_vals.add(new PieEntry(deviceStatusBean.dataDetail.deviceOffLineCount, "离线"));
            y_vals.add(new PieEntry(deviceStatusBean.dataDetail.deviceFaultCount, "故障"));

            color.add(Color.parseColor("#5E8EFF"));
            color.add(Color.parseColor("#f99b36"));

            //创建图例
            LegendEntry p1 = new LegendEntry();
            p1.label = StringUtils.fillSpaceAtEnd("离线 " + deviceStatusBean.dataDetail.deviceOffLineCount, MAX_PIE_CHART_CONTENT_LEN);
            p1.formColor = Color.parseColor("#5E8EFF");
            legendEntries.add(p1);

            LegendEntry p2 = new LegendEntry();
            p2.label = "故障 " + deviceStatusBean.dataDetail.deviceFaultCount;
            p2.formColor = Color.parseColor("#f99b36");
            legendEntries.add(p2);

            //中间文字
            SpannableString centerText1 = new SpannableString(deviceStatusBean.dataDetail.deviceExceptionCount + "\n异常总数");


            ColorStateList textC1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
            ColorStateList textC3 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));

            // As above, the last 4 characters are the caption and everything before them is the
            // large number.
            centerText1.setSpan(new TextAppearanceSpan(null, 0, 50, textC1, null), 0, centerText1.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText1.setSpan(new TextAppearanceSpan(null, 0, 18, textC3, null), centerText1.length() - 4, centerText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            showRingPieChart(pieChartTwo, y_vals, color, legendEntries, centerText1);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Tab 2 draws camera online, offline and unknown counts on the main chart only.
     */
    private void setVideoDeviceStatistics() {
        try {
            yvals.clear();
            colors.clear();
            legendEntries.clear();

            yvals.add(new PieEntry(deviceStatusBean.dataDetail.cameraOnlineCount, "在线"));
            yvals.add(new PieEntry(deviceStatusBean.dataDetail.cameraOffCount, "离线"));
            yvals.add(new PieEntry(deviceStatusBean.dataDetail.cameraUnKnownCount, "未知"));

            colors.add(Color.parseColor("#5E8EFF"));
            colors.add(Color.parseColor("#f99b36"));
            colors.add(Color.parseColor("#E1E2E5"));

            LegendEntry pieEntry1 = new LegendEntry();
            pieEntry1.label = StringUtils.fillSpaceAtEnd("在线 " + deviceStatusBean.dataDetail.cameraOnlineCount, MAX_PIE_CHART_CONTENT_LEN);
            pieEntry1.formColor = Color.parseColor("#5E8EFF");
            legendEntries.add(pieEntry1);

            LegendEntry pieEntry2 = new LegendEntry();
            pieEntry2.label = "离线 " + deviceStatusBean.dataDetail.cameraOffCount;
            pieEntry2.formColor = Color.parseColor("#f99b36");
            legendEntries.add(pieEntry2);

            LegendEntry pieEntry3 = new LegendEntry();
            pieEntry3.label = "未知 " + deviceStatusBean.dataDetail.cameraUnKnownCount;
            pieEntry3.formColor = Color.parseColor("#E1E2E5");
            legendEntries.add(pieEntry3);

            centerText = new SpannableString(deviceStatusBean.dataDetail.cameraCount + "\n监控点总数");
            ColorStateList textColor1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
            ColorStateList textColor3 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));

            // The caption "监控点总数" is 5 characters, so the split is at length minus 5; with 8
            // cameras, [0,2) is "8\n" and [2,7) is the caption.
            centerText.setSpan(new TextAppearanceSpan(null, 0, 50, textColor1, null), 0, centerText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            centerText.setSpan(new TextAppearanceSpan(null, 0, 18, textColor3, null), centerText.length() - 5, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            showRingPieChart(pieChart, yvals, colors, legendEntries, centerText);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Applies one ring-chart style to the given chart, then builds the data set from the given
     * slices and colours; slices and colours are paired by index.
     */
    private void showRingPieChart(PieChart pieChart, List<PieEntry> yvals, List<Integer> colors, List<LegendEntry> legendEntries, SpannableString centerText) {
        try {
            pieChart.setDrawHoleEnabled(true);
            // The hole radius is a percent of the chart radius, so 60 leaves a ring whose width is
            // 40 percent of the radius.
            pieChart.setHoleRadius(60f);
            pieChart.setHoleColor(Color.WHITE);
            // Touch and rotation are off, so the chart cannot be tapped or spun and only shows the
            // data.
            pieChart.setTouchEnabled(false);
            pieChart.setDrawCenterText(false);
            pieChart.setRotationAngle(0);
            pieChart.setRotationEnabled(false);
            pieChart.setUsePercentValues(true);
            pieChart.getDescription().setEnabled(false);
            pieChart.setDrawEntryLabels(false);
            pieChart.setDrawCenterText(true);
            // Each call restarts a 1500 ms animation on both axes, so switching tabs animates the
            // chart again.
            pieChart.animateXY(1500, 1500, Easing.EaseInOutQuad);

            Legend l = pieChart.getLegend();
            // The custom legend replaces the one the chart would build from the data set, which is
            // why the setters build labels with the counts in them.
            l.setCustom(legendEntries);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setForm(Legend.LegendForm.CIRCLE);
            l.setYEntrySpace(5);
            l.setYOffset(-30);
            l.setXOffset(20);
            l.setTextColor(Color.parseColor("#333333"));
            l.setTextSize(13);


            pieChart.setCenterText(centerText);

            // An empty label is fine because the legend is custom and never shows the data set
            // label.
            PieDataSet pieDataSet = new PieDataSet(yvals, "");
            pieDataSet.setSelectionShift(2f);
            pieDataSet.setColors(colors);
            // Slice values are not drawn on the ring; the counts appear only in the legend and the
            // center text.
            pieDataSet.setDrawValues(false);

            PieData pieData = new PieData(pieDataSet);
            pieData.setValueFormatter(new PercentFormatter());
            // Setting new data replaces whatever the chart showed for the previous tab.
            pieChart.setData(pieData);
            // A rotation angle of 270 degrees starts the first slice at the top of the ring.
            pieChart.setRotationAngle(270);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        try {
            super.uiSuccess(netMessageInfo);
            // Daily counts are written straight to the four text views and are not kept in a
            // field.
            if ("dms/overview/dailyStatistics".equals(netMessageInfo.threadName)) {//查询日常统计
                DailyStatisticsBean dailyStatisticsBean = (DailyStatisticsBean) netMessageInfo.responsebean;
                if (dailyStatisticsBean != null && dailyStatisticsBean.dataDetail != null) {
                    tvTodayAlarm.setText(dailyStatisticsBean.dataDetail.alarmCount + "");
                    tvUntreatedAlarm.setText(dailyStatisticsBean.dataDetail.noDealAlarmCount + "");
                    tvTodayDanger.setText(dailyStatisticsBean.dataDetail.hiddenDangerCount + "");
                    tvUntreatedDanger.setText(dailyStatisticsBean.dataDetail.noDealHiddenDangerCount + "");
                }
            } else if ("dms/overview/deviceStatus".equals(netMessageInfo.threadName)) {//查询设备状态
                // The device result is stored here. Tabs 1 and 2 draw it when selected, and it is
                // drawn at once if one of them is already selected.
                deviceStatusBean = (DeviceStatusBean) netMessageInfo.responsebean;
                if (deviceStatusBean != null && deviceStatusBean.dataDetail != null) {
                    if (tabSegment.getSelectedIndex() == 1) {
                        setDeviceStatistics();
                    } else if (tabSegment.getSelectedIndex() == 2) {
                        setVideoDeviceStatistics();
                    }
                }
            } else if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderStatistics".equals(netMessageInfo.threadName)) {
                // The result is stored even when another tab is selected, so selecting tab 0 later
                // can draw it.
                maintenanceWorkOrderStatisticsBean = (QueryMaintenanceWorkOrderStatisticsBean) netMessageInfo.responsebean;
                if (maintenanceWorkOrderStatisticsBean != null && maintenanceWorkOrderStatisticsBean.dataDetail != null
                        && tabSegment.getSelectedIndex() == 0) {
                    // The work-order chart is drawn as soon as its data arrives, if tab 0 is
                    // still selected.
                    setMaintenanceWorkOrder();
                }
            }

        } catch (Exception e) {
            Logs.fatalException(e);
        }

    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here frees the view references; it relies on unbinder having been set in
        // onCreateView.
        unbinder.unbind();//解绑定
    }

    @OnClick(R.id.lin_today_alarm)
    public void onLinTodayAlarmClicked() {
    }

    @OnClick(R.id.lin_untreated_alarm)
    public void onLinUntreatedAlarmClicked() {
    }

    @OnClick(R.id.lin_today_danger)
    public void onLinTodayDangerClicked() {
    }

    @OnClick(R.id.lin_untreated_danger)
    public void onLinUntreatedDangerClicked() {
    }

}
