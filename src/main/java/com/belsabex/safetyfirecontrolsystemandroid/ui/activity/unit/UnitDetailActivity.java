/*
 * Shows a statistics dashboard for one unit. On every resume it posts six requests, and uiSuccess
 * routes each response by its request path to the matching ring pie chart, counter or alarm trend
 * line chart. The unit id and name come from intent extras read in initView. Every unit request
 * reuses them, and so do the screens opened from the top-bar menu and from the device-list row.
 * Two tabs switch between the device statistics block and the alarm statistics block. The trends
 * and unitModel fields are filled from responses and read later by the line chart's axis labels
 * and marker, and by the unit info screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.framework.utils.TimeUtil;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.anotation.TryCatchAno;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AlarmStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DailyStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DeviceStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryHiddenDangerStatisticsInfoByUnitUniqueIdBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryMaintenanceWorkOrderStatisticsInfoBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.UnitDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.Trend;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.AddDeviceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.DeviceListActivity;
import com.belsabex.safetyfirecontrolsystemandroid.view.EmptyStatisticChart;
import com.belsabex.safetyfirecontrolsystemandroid.widget.LineChartMarkView;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyPopWindow;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for one unit. It starts requests through BaseActivity.netPost and receives their results
 * in the uiSuccess, uiError and uiFailure callbacks, which it overrides.
 */
public class UnitDetailActivity extends BaseActivity {


    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.pieChart_fault_total)
    PieChart pieChartFaultTotal;
    @BindView(R.id.pieChart_device_total)
    PieChart pieChartDeviceTotal;
    @BindView(R.id.pieChart_device_abnormal)
    PieChart pieChartDeviceAbnormal;
    @BindView(R.id.pieChart_video)
    PieChart pieChartVideo;
    @BindView(R.id.pieChart_orders)
    PieChart pieChartOrders;
    @BindView(R.id.pieChart_alarm_handle)
    PieChart pieChartAlarmHandle;
    @BindView(R.id.lin_device_list)
    LinearLayout linDeviceList;
    @BindView(R.id.tv_build_num)
    TextView tvBuildNum;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;

    /**
     * Unit id from the "uniqueId" extra. It is sent with the unit requests and passed on as
     * "unitId" to the device, add-device and unit info screens.
     */
    private String uniqueId;
    @BindView(R.id.tv_device_total)
    TextView tvDeviceTotal;
    @BindView(R.id.lin_device_statistics)
    LinearLayout linDeviceStatistics;
    @BindView(R.id.lin_alarm_statistics)
    LinearLayout linAlarmStatistics;

    /**
     * Latest alarm trend list, one element per x index of the line chart. It is replaced by each
     * alarm statistics response and read later by the x-axis formatter and the marker view, so
     * both always see the most recent list.
     */
    private List<Trend> trends = new ArrayList<>();
    @BindView(R.id.lineChart)
    LineChart lineChart;
    /**
     * Unit name from the "unitName" extra. It is used as the top-bar title and forwarded to child
     * screens.
     */
    private String unitName;

    /**
     * Unit details from the unit query response. It stays null until that response arrives, so
     * opening unit info from the menu before then passes a null "unitModel" extra.
     */
    private UnitModel unitModel;
    @BindView(R.id.empty_line_chart)
    EmptyStatisticChart mEmptyLineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout must be set and ButterKnife bound before initView, because initView uses
            // the bound views right away. Any exception in this setup is only logged, which leaves
            // the screen partly built.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_detail);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            // Paints the bar behind the translucent status bar white. The light status-bar mode on
            // the next line then keeps the status icons readable against it.
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Reads the intent extras and sets up the top bar, the overflow menu and the two-tab switch.
     * It starts no network calls; onResume does that.
     */
    private void initView() {
        // getExtras() is dereferenced directly. An intent with no extras throws here, and the
        // exception reaches the catch in onCreate.
        uniqueId = getIntent().getExtras().getString("uniqueId");
        unitName = getIntent().getExtras().getString("unitName");
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, unitName);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QMUIAlphaImageButton imageButton = topbar.addRightImageButton(R.drawable.icon_more, R.id.topbar_right_image_button);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu item's view id chooses the target screen. All three targets receive
                // unitId and unitName. The device list also gets "from"="unitDetail", and unit
                // info gets "from"="detail" plus the current unitModel.
                MyPopWindow myPopWindow = new MyPopWindow(UnitDetailActivity.this, new MyPopWindow.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view) {
                        if (view.getId() == R.id.lin_device_list) {

                            Intent intent = new Intent();
                            intent.setClass(UnitDetailActivity.this, DeviceListActivity.class);
                            intent.putExtra("unitId", uniqueId);
                            intent.putExtra("unitName", unitName);
                            intent.putExtra("from", "unitDetail");
                            startActivity(intent);
                        } else if (view.getId() == R.id.lin_add_device) {

                            Intent intent = new Intent();
                            intent.setClass(UnitDetailActivity.this, AddDeviceActivity.class);
                            intent.putExtra("unitId", uniqueId);
                            intent.putExtra("unitName", unitName);
                            startActivity(intent);

                        } else if (view.getId() == R.id.lin_unit_info) {

                            Intent intent = new Intent();
                            intent.setClass(UnitDetailActivity.this, UnitInfoActivity.class);
                            intent.putExtra("from", "detail");
                            intent.putExtra("unitId", uniqueId);
                            intent.putExtra("unitName", unitName);
                            intent.putExtra("unitModel", unitModel);
                            startActivity(intent);

                        }

                    }
                });
                myPopWindow.showAtBottom(imageButton); //设置位置
            }
        });

        // Index 0 shows the device statistics block and hides the alarm block; index 1 does the
        // reverse. Other indexes change nothing. The indexes follow the order in which the tabs
        // are added below.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 0) {
                    linDeviceStatistics.setVisibility(View.VISIBLE);
                    linAlarmStatistics.setVisibility(View.GONE);
                } else if (index == 1) {
                    linDeviceStatistics.setVisibility(View.GONE);
                    linAlarmStatistics.setVisibility(View.VISIBLE);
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
        // The tab titles are added in this order, so the first title is index 0 (device
        // statistics) and the second is index 1 (alarm statistics) in the listener above.
        List<String> datas = Arrays.asList("设备统计", "报警统计");
        for (int i = 0; i < datas.size(); i++) {
            QMUITabSegment.Tab item = new QMUITabSegment.Tab(datas.get(i));
            tabSegment.addTab(item);

        }
        tabSegment.setHasIndicator(true);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_999999));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_black));
        tabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.home_tab));
        tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabSegment.setItemSpaceInScrollMode(40);
        tabSegment.setTabTextSize(QMUIDisplayHelper.sp2px(this, 15));
        // Tab 0 is selected explicitly so the screen opens on device statistics. notifyDataChanged
        // then applies the tabs and styling added above.
        tabSegment.selectTab(0);
        tabSegment.notifyDataChanged();
    }

    @Override
    protected void onResume() {
        // The requests run in onResume rather than onCreate. Every return from a child screen,
        // such as after adding a device, therefore refetches all figures and redraws the charts.
        super.onResume();
        // 当前用户单位下属设备总量以及构建数接口
        queryUnitDetail();

        // 设备分类统计环形图
        getDeviceStatistics();
        //隐患饼图
        queryHiddenDangerStatisticsInfoByUnitUniqueId();
        //工单统计接口
        queryMaintenanceWorkOrderStatisticsInfo();
        //警报统计
        getAlarmStatistics();

        // 处警统计
        queryDailyStatistics();
    }

    /**
     * Each query method passes the same path string to showProgressHUD and netPost. uiSuccess
     * compares netMessageInfo.threadName with that path to find the branch that handles the
     * response, so a path changed here must also be changed in uiSuccess.
     */
    private void queryUnitDetail() {
        String[] urls = {"oms/unit/query/by/uniqueId"};
        showProgressHUD(urls[0]);
        netPost(urls[0], PackagePostData.unitDetail(uniqueId), UnitDetailBean.class);
    }

    private void getDeviceStatistics() {

        // The "5" passed with the unit id is sent as given. Its meaning is not set in this class.
        String[] urls = {"business-enquery/dataCentre/getDeviceStatistics"};
        showProgressHUD(urls[0]);
        netPost(urls[0],
                PackagePostData.getDeviceStatistics(uniqueId, "5"),
                DeviceStatisticsBean.class);
    }


    private void getAlarmStatistics() {

        // Alarm statistics for the unit. The response supplies the trend list that drives the line
        // chart in the alarm tab.
        String[] urls = {"business-enquery/dataCentre/getAlarmStatistics"};
        showProgressHUD(urls[0]);
        netPost(urls[0],
                PackagePostData.getAlarmStatistics(uniqueId, 1),
                AlarmStatisticsBean.class);
    }

    private void queryHiddenDangerStatisticsInfoByUnitUniqueId() {

        String[] urls = {"business-enquery/dataCentre/queryHiddenDangerStatisticsInfoByUnitUniqueId"};
        showProgressHUD(urls[0]);
        netPost(urls[0],
                PackagePostData.queryHiddenDangerStatisticsInfoByUnitUniqueId(uniqueId),
                QueryHiddenDangerStatisticsInfoByUnitUniqueIdBean.class);
    }

    private void queryMaintenanceWorkOrderStatisticsInfo() {

        String[] urls = {"activitity/maintenance/work/order/queryMaintenanceWorkOrderStatisticsInfo"};
        showProgressHUD(urls[0]);
        netPost(urls[0],
                PackagePostData.queryMaintenanceWorkOrderStatisticsInfo(uniqueId),
                QueryMaintenanceWorkOrderStatisticsInfoBean.class);
    }

    private void queryDailyStatistics() {

        // Unlike the other requests, this one sends the logged-in user's uniqueId from
        // App.USER_INFO, not the unit's id.
        String[] urls = {"dms/overview/dailyStatistics"};
        showProgressHUD(urls[0]);
        netPost(urls[0],
                PackagePostData.queryDailyStatistics(App.USER_INFO.userInfo.uniqueId),
                DailyStatisticsBean.class);
    }

    /**
     * Builds the device-status ring with normal, abnormal and unregistered slices. The colors list
     * is matched to entries by position, so the order of adds must stay the same in both lists.
     */
    private void setPieChartDeviceTotal(DeviceStatisticsBean runTimeBean) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntries = new ArrayList<>();
        float i1 = runTimeBean.dataDetail.normalCount;
        entries.add(new PieEntry(i1, "正常"));
        float i2 = runTimeBean.dataDetail.abnormalCount;
        entries.add(new PieEntry(i2, "异常"));
        float i3 = runTimeBean.dataDetail.deviceUnknownCount;
        entries.add(new PieEntry(i3, "未注册"));
        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));
        colors.add(Color.parseColor("#E1E2E5"));
        LegendEntry legendEntry1 = new LegendEntry();
        // Legend labels are built by hand with the raw count. Because showRingPieChart sets these
        // entries as a custom legend, these labels replace the PieEntry labels in what the user
        // sees.
        legendEntry1.label = ("正常" + " " + runTimeBean.dataDetail.normalCount);
        legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
        legendEntries.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = ("异常" + " " + runTimeBean.dataDetail.abnormalCount);
        legendEntry2.formColor = (Color.parseColor("#f99b36"));
        legendEntries.add(legendEntry2);

        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.label = ("未注册" + " " + runTimeBean.dataDetail.deviceUnknownCount);
        legendEntry3.formColor = (Color.parseColor("#E1E2E5"));
        legendEntries.add(legendEntry3);

        // The center shows the deviceTotal sent by the server, not a sum of the three slices.
        showRingPieChart(pieChartDeviceTotal, entries, colors, legendEntries, setCenterText(runTimeBean.dataDetail.deviceTotal, "设备总数"));
    }

    /**
     * Builds the abnormal-device ring with offline and fault slices. The center shows
     * abnormalCount from the same response.
     */
    private void setPieChartDeviceAbnormal(DeviceStatisticsBean runTimeBean) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        List<LegendEntry> legendEntries = new ArrayList<>();
        float i1 = runTimeBean.dataDetail.offLineCount;
        entries.add(new PieEntry(i1, "离线"));
        float i2 = runTimeBean.dataDetail.faultCount;
        entries.add(new PieEntry(i2, "故障"));
        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "离线" + "  " + runTimeBean.dataDetail.offLineCount;
        legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
        legendEntries.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "故障" + " " + runTimeBean.dataDetail.faultCount + "      ";
        legendEntry2.formColor = (Color.parseColor("#f99b36"));
        legendEntries.add(legendEntry2);

        // A third legend entry with a white form and no label. It adds an empty row, so this
        // legend has three rows like the three-slice rings.
        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.formColor = (Color.parseColor("#ffffff"));
        legendEntries.add(legendEntry3);

        showRingPieChart(pieChartDeviceAbnormal, entries, colors, legendEntries, setCenterText(runTimeBean.dataDetail.abnormalCount, "异常总数"));
    }

    /**
     * Builds the camera ring. The unregistered slice is not sent by the server; it is what remains
     * of cameraCount after online and offline cameras.
     */
    private void setPieChartVideo(DeviceStatisticsBean runTimeBean) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntries = new ArrayList<>();
        float i1 = runTimeBean.dataDetail.cameraOnlineCount;
        entries.add(new PieEntry(i1, "在线"));
        float i2 = runTimeBean.dataDetail.cameraOffCount;
        entries.add(new PieEntry(i2, "离线"));
        // Example: cameraCount 10, cameraOffCount 3 and cameraOnlineCount 6 give an unregistered
        // slice of 10 - 3 - 6 = 1. The legend label below repeats the same subtraction.
        float i3 = runTimeBean.dataDetail.cameraCount - runTimeBean.dataDetail.cameraOffCount - runTimeBean.dataDetail.cameraOnlineCount;
        entries.add(new PieEntry(i3, "未注册"));
        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));
        colors.add(Color.parseColor("#E1E2E5"));

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "在线" + " " + runTimeBean.dataDetail.cameraOnlineCount;
        legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
        legendEntries.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "离线" + " " + runTimeBean.dataDetail.cameraOffCount;
        legendEntry2.formColor = (Color.parseColor("#f99b36"));
        legendEntries.add(legendEntry2);

        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.label = "未注册" + " " + (runTimeBean.dataDetail.cameraCount - runTimeBean.dataDetail.cameraOffCount - runTimeBean.dataDetail.cameraOnlineCount);
        legendEntry3.formColor = (Color.parseColor("#E1E2E5"));
        legendEntries.add(legendEntry3);

        showRingPieChart(pieChartVideo, entries, colors, legendEntries, setCenterText(runTimeBean.dataDetail.cameraCount, "监控总数"));
    }

    /**
     * Builds the two-line center text: the total in large dark text, then the caption in smaller
     * grey text.
     */
    private SpannableString setCenterText(int total, String dept) {

        if (TextUtils.isEmpty(total + "")) {
            total = 0;
        }

        // Example: total 12 with a four-character caption gives "12\n" plus the caption, 7
        // characters in all. The first span covers indexes 0 to 3 (the number and the newline) and
        // the second covers 3 to 7 (the caption).
        SpannableString spannableString = new SpannableString(total + "\n" + dept);
        ColorStateList c1;
        ColorStateList c2;

        c1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
        c2 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));

        // TextAppearanceSpan takes its size in pixels: 50 for the number and 18 for the caption,
        // with style 0 (normal). The span limits are counted back from the end of the string using
        // the caption length, so they stay correct for totals of any number of digits.
        spannableString.setSpan(new TextAppearanceSpan(null, 0, 50, c1, null), 0, spannableString.length() - dept.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(null, 0, 18, c2, null), spannableString.length() - dept.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shared ring setup used by all six pie charts. It fixes the look (60% hole, no touch or
     * rotation, no slice labels or values), installs the given custom legend and center text, and
     * then sets the data. Each call replaces the chart's data, so a repeated response simply
     * redraws the ring.
     */
    private void showRingPieChart(PieChart mChart, List<PieEntry> entries, List<Integer> colors, List<LegendEntry> legendEntries, SpannableString spannableString) {
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleRadius(60f); // 半径
        mChart.setHoleColor(Color.WHITE); // 实心圆的颜色
        mChart.setTouchEnabled(false);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0); // 初始旋转角度
        mChart.setRotationEnabled(false);
        mChart.setUsePercentValues(true);  // 显示成百分比
        mChart.getDescription().setEnabled(false);
        mChart.setDrawEntryLabels(false);
        mChart.setDrawCenterText(true);
        //设置动画
        mChart.animateXY(1500, 1500, Easing.EaseInOutQuad);

        Legend l1 = mChart.getLegend();
        // setCustom makes the legend show exactly the given entries. That is what lets the empty
        // spacer row and the count labels appear.
        l1.setCustom(legendEntries);
        l1.setOrientation(Legend.LegendOrientation.VERTICAL);    //设置Item的位置为垂直方向
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //设置Item的样式
        l1.setForm(Legend.LegendForm.CIRCLE);
        l1.setYEntrySpace(5f);
        l1.setYOffset(-30f);
        l1.setXOffset(20f);

        l1.setTextColor(Color.parseColor("#333333"));
        l1.setTextSize(13);

        mChart.setCenterText(spannableString);

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(2f);
        //饼图颜色
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        mChart.setData(data);

        // In MPAndroidChart an angle of 270 degrees is the 12 o'clock position, so the first slice
        // starts at the top. It is set after the data so the ring is drawn from that start.
        mChart.setRotationAngle(270);

    }

    /**
     * Configures the axes, legend, zoom and label formatting of the alarm trend chart. It reads
     * the trends field, so uiSuccess assigns trends before calling it.
     */
    private void initLineChart() {

        lineChart.setDrawGridBackground(false);
        //是否绘制图表边框的线
        lineChart.setDrawBorders(false);
        //是否允许拖动
        lineChart.setDragEnabled(true);
        //是否允许触摸
        lineChart.setTouchEnabled(true);

        // 设置动画效果
        lineChart.animateY(2500, Easing.EaseInSine);
        lineChart.animateX(1500, Easing.EaseInSine);


        lineChart.getDescription().setEnabled(false);
        //是否可以双击
        lineChart.setDoubleTapToZoomEnabled(false);
        //是否可以捏合缩放
        lineChart.setScaleEnabled(false);

        // The zoom factor is the number of points divided by six, so about six days fit across the
        // screen and the rest is reached by dragging. Example: 30 points give a zoom of 5.
        float x = 0;
        x = (float) trends.size() / 6;
        //x轴方向缩放：x，y轴方向：1，缩放中心：0，0
        lineChart.fitScreen();
        lineChart.zoom(x, 1, 0, 0);

        final XAxis xAxis = lineChart.getXAxis();
        final YAxis yAxisLeft = lineChart.getAxisLeft();
        final YAxis yAxisRight = lineChart.getAxisRight();

        xAxis.setTextColor(getResources().getColor(R.color.color_999999));
        xAxis.setTextSize(10f);
        xAxis.setGridColor(getResources().getColor(R.color.color_e5e5e5));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //x轴在底部
        xAxis.setAxisMinimum(0);


        // A granularity of 1, together with one label per point, keeps labels on whole x indexes,
        // which are the positions of entries in trends.
        xAxis.setGranularity(1);
        xAxis.setLabelCount(trends.size(), false);


        xAxis.setValueFormatter(new ValueFormatter() {
            @TryCatchAno
            @Override
            public String getFormattedValue(float value) {
                // The float x value is cut down to a list index. An index outside trends keeps the
                // fixed "01.01" text; otherwise the element's yyyy-MM-dd date is reformatted to
                // MM.dd.
                int dbValue = (int) value;
                String temp = "01.01";
                if (dbValue < trends.size() && dbValue >= 0) {
                    Trend trend = trends.get(dbValue);
                    temp = TimeUtil.getFormatDate(TimeUtil.getDateTime(trend.date, "yyyy-MM-dd"), "MM.dd");

                }
                return temp;
            }
        });

        yAxisLeft.setTextColor(getResources().getColor(R.color.color_999999));
        yAxisLeft.setTextSize(10f);
        yAxisLeft.setGridColor(getResources().getColor(R.color.color_e5e5e5));
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Counts are whole numbers, so the fractional part of each y-axis value is dropped
                // for display.
                return (int) value + "";
            }
        });
        yAxisRight.setEnabled(false); //右边的y轴不显示

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);//图示样式：圆形
        l.setTextSize(12);
        l.setTextColor(getResources().getColor(R.color.color_333333));//字体颜色
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//位置：表格上方
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//方向居右
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例内元素水平排列
        l.setDrawInside(false);
        l.setYOffset(10f);
        l.setXEntrySpace(10f);
    }

    /**
     * Styling shared by both lines: 3px width, filled area, a smooth cubic curve, and no value
     * text at the points.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color) {
        lineDataSet.setColor(color);//折线颜色
        lineDataSet.setLineWidth(3f);//线条宽度
        lineDataSet.setDrawFilled(true);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置平滑曲线
        lineDataSet.setDrawValues(false);//隐藏点位的值
    }

    /**
     * Used when the alarm response has no trend points. It swaps the chart for the empty
     * placeholder view.
     */
    private void showEmptyLineChart() {
        mEmptyLineChart.setVisibility(View.VISIBLE);
        lineChart.setVisibility(View.GONE);
    }

    /**
     * Plots two lines over the same x indexes: the alarm count from each trend, and the
     * false-report count. The first line is added before the fill drawable is set, and the second
     * only afterwards, so the gradient from setChartFillDrawable goes only on the first line.
     */
    private void showLineChart(List<Trend> trendsList, String name, String name2, int color, int color2) {
        mEmptyLineChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        List<Entry> yVals = new ArrayList<Entry>();
        List<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < trendsList.size(); i = i + 1) {
            Trend trend = trendsList.get(i);
            //新建一个entry对象
            Entry entry = new Entry(i, trend.alarmCount, getResources().getDrawable(R.drawable.circle_bule));
            yVals.add(entry);

            //新建一个entry对象
            Entry entry2 = new Entry(i, trend.misReportCount, getResources().getDrawable(R.drawable.circle_orange));

            yVals2.add(entry2);
        }
        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(yVals, name);
        initLineDataSet(lineDataSet, color);

        LineDataSet lineDataSet2 = new LineDataSet(yVals2, name2);
        initLineDataSet(lineDataSet2, color2);

        // LineData is built with the first set only. setChartFillDrawable targets dataset index 0,
        // and that must be the alarm line when it runs.
        LineData lineData = new LineData(lineDataSet);

        lineChart.setData(lineData);
        setChartFillDrawable(getResources().getDrawable(R.drawable.line_chart_fade_blue));
        lineChart.getLineData().addDataSet(lineDataSet2);
        lineChart.invalidate();
        setMarkerView();
    }

    private void setChartFillDrawable(Drawable drawable) {
        // The check skips the call when the chart has no data or no datasets, since
        // getDataSetByIndex(0) would have nothing to return.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            //避免在 initLineDataSet()方法中 设置了 lineDataSet.setDrawFilled(false); 而无法实现效果
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * Creates a new marker on each call and gives it the current trends list. It is called after
     * the data is set, so the marker is built for the list that was just plotted.
     */
    public void setMarkerView() {
        LineChartMarkView markerView = new LineChartMarkView(this, trends);
        markerView.setChartView(lineChart); // For bounds control
        lineChart.setMarker(markerView); // Set the marker to the chart
        lineChart.invalidate();
    }

    /**
     * Tapping the device-list row in the layout opens the same screen with the same extras as the
     * "device list" item in the top-bar menu.
     */
    @OnClick(R.id.lin_device_list)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(UnitDetailActivity.this, DeviceListActivity.class);
        intent.putExtra("unitId", uniqueId);
        intent.putExtra("unitName", unitName);
        intent.putExtra("from", "unitDetail");
        startActivity(intent);

    }

    /**
     * Called with each successful response. After the base handling, the request path in
     * threadName picks the branch to run. Every branch does nothing when the body or its
     * dataDetail is null. Any exception inside, such as a null nested field, is only logged, so
     * the affected view keeps its earlier content.
     */
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        try {
            super.uiSuccess(netMessageInfo);
            if ("oms/unit/query/by/uniqueId".equals(netMessageInfo.threadName)) {
                UnitDetailBean responsebean = (UnitDetailBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    // Stored for the unit info screen opened from the menu.
                    unitModel = responsebean.dataDetail;
                    // deviceStatisticsInfo is used without a null check. If it is missing, the
                    // exception stops this branch before the building count is set.
                    tvDeviceTotal.setText("" + responsebean.dataDetail.deviceStatisticsInfo.deviceAccessTotal);

                    // The building count is the number of floor relations whose level is 0.
                    // Example: levels [0, 1, 1, 0] give 2. A null or empty list shows "0".
                    if (responsebean.dataDetail.buildFloorRelationDtos != null && responsebean.dataDetail.buildFloorRelationDtos.size() > 0) {
                        int count = 0;
                        for (int i = 0; i < responsebean.dataDetail.buildFloorRelationDtos.size(); i++) {
                            if (responsebean.dataDetail.buildFloorRelationDtos.get(i).level == 0) {
                                count++;
                            }
                        }
                        tvBuildNum.setText("" + count);
                    } else {
                        tvBuildNum.setText("0");
                    }

                }
            } else if ("business-enquery/dataCentre/getDeviceStatistics".equals(netMessageInfo.threadName)) {
                DeviceStatisticsBean responsebean = (DeviceStatisticsBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    // One device statistics response feeds three rings: status, abnormal breakdown
                    // and cameras.
                    setPieChartDeviceTotal(responsebean);
                    setPieChartDeviceAbnormal(responsebean);
                    setPieChartVideo(responsebean);

                }
            } else if ("business-enquery/dataCentre/queryHiddenDangerStatisticsInfoByUnitUniqueId".equals(netMessageInfo.threadName)) {
                QueryHiddenDangerStatisticsInfoByUnitUniqueIdBean responsebean = (QueryHiddenDangerStatisticsInfoByUnitUniqueIdBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {

                    List<PieEntry> entries = new ArrayList<>();
                    List<Integer> colors = new ArrayList<>();

                    List<LegendEntry> legendEntries = new ArrayList<>();
                    // Hidden-danger ring with four slices: repaired, unrepaired, under repair and
                    // unhandled. Each color and legend entry below matches a slice by position.
                    // The center shows hiddenDangerTotal as sent.
                    float i1 = responsebean.dataDetail.hasBeenRepairedTotal;
                    entries.add(new PieEntry(i1, "已修复"));
                    float i2 = responsebean.dataDetail.unRepairedTotal;
                    entries.add(new PieEntry(i2, "未修复"));
                    float i3 = responsebean.dataDetail.beUnderRepairTotal;
                    entries.add(new PieEntry(i3, "修复中"));
                    float i4 = responsebean.dataDetail.upHandle;
                    entries.add(new PieEntry(i4, "未处理"));

                    colors.add(Color.parseColor("#5E8EFF"));
                    colors.add(Color.parseColor("#f99b36"));
                    colors.add(Color.parseColor("#3AC18D"));
                    colors.add(Color.parseColor("#E1E2E5"));

                    LegendEntry legendEntry1 = new LegendEntry();
                    legendEntry1.label = ("已修复" + " " + responsebean.dataDetail.hasBeenRepairedTotal);
                    legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
                    legendEntries.add(legendEntry1);

                    LegendEntry legendEntry2 = new LegendEntry();
                    legendEntry2.label = ("未修复" + " " + responsebean.dataDetail.unRepairedTotal);
                    legendEntry2.formColor = (Color.parseColor("#f99b36"));
                    legendEntries.add(legendEntry2);

                    LegendEntry legendEntry3 = new LegendEntry();
                    legendEntry3.label = ("修复中" + " " + responsebean.dataDetail.beUnderRepairTotal);
                    legendEntry3.formColor = (Color.parseColor("#3AC18D"));
                    legendEntries.add(legendEntry3);

                    LegendEntry legendEntry4 = new LegendEntry();
                    legendEntry4.label = ("未处理" + " " + responsebean.dataDetail.upHandle);
                    legendEntry4.formColor = (Color.parseColor("#E1E2E5"));
                    legendEntries.add(legendEntry4);

                    showRingPieChart(pieChartFaultTotal, entries, colors, legendEntries, setCenterText(responsebean.dataDetail.hiddenDangerTotal, "隐患总数"));
                }
            } else if ("activitity/maintenance/work/order/queryMaintenanceWorkOrderStatisticsInfo".equals(netMessageInfo.threadName)) {
                QueryMaintenanceWorkOrderStatisticsInfoBean responsebean = (QueryMaintenanceWorkOrderStatisticsInfoBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {

                    List<PieEntry> entries = new ArrayList<>();
                    List<Integer> colors = new ArrayList<>();
                    List<LegendEntry> legendEntries = new ArrayList<>();

                    float i1 = responsebean.dataDetail.completedMaintenanceWorkOrderTotal;
                    entries.add(new PieEntry(i1, "已完成"));
                    float i2 = responsebean.dataDetail.unfinishedMaintenanceWorkOrderTotal;
                    entries.add(new PieEntry(i2, "未完成"));

                    colors.add(Color.parseColor("#5E8EFF"));
                    colors.add(Color.parseColor("#E1E2E5"));

                    LegendEntry legendEntry1 = new LegendEntry();
                    legendEntry1.label = ("已完成" + " " + responsebean.dataDetail.completedMaintenanceWorkOrderTotal);
                    legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
                    legendEntries.add(legendEntry1);

                    LegendEntry legendEntry2 = new LegendEntry();
                    legendEntry2.label = ("未完成" + " " + responsebean.dataDetail.unfinishedMaintenanceWorkOrderTotal);
                    legendEntry2.formColor = (Color.parseColor("#E1E2E5"));
                    legendEntries.add(legendEntry2);


                    // The center number is transformMaintenanceWorkOrderTotal from the response,
                    // not the sum of the completed and unfinished slices.
                    showRingPieChart(pieChartOrders, entries, colors, legendEntries, setCenterText(responsebean.dataDetail.transformMaintenanceWorkOrderTotal, "转工单数"));
                }
            } else if ("business-enquery/dataCentre/getAlarmStatistics".equals(netMessageInfo.threadName)) {
                AlarmStatisticsBean responsebean = (AlarmStatisticsBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    // trends is replaced before the chart is set up. initLineChart reads it for
                    // the zoom and label count, and the axis formatter and marker read it later.
                    trends = responsebean.dataDetail.trend;
                    if (trends == null || trends.size() == 0) {
                        showEmptyLineChart();
                    } else {
                        // The axes and zoom must be configured before showLineChart sets the data,
                        // so the new point count is used for zoom and labels.
                        initLineChart();
                        showLineChart(responsebean.dataDetail.trend, "报警", "误报",
                                getResources().getColor(R.color.color_5E8EFF),
                                getResources().getColor(R.color.color_f99b36));
                    }

                }
            } else if ("dms/overview/dailyStatistics".equals(netMessageInfo.threadName)) {

                DailyStatisticsBean responsebean = (DailyStatisticsBean) netMessageInfo.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {

                    List<PieEntry> entries = new ArrayList<>();
                    List<Integer> colors = new ArrayList<>();
                    List<LegendEntry> legendEntries = new ArrayList<>();

                    float i1 = responsebean.dataDetail.alreadyDealAlarmCount;
                    entries.add(new PieEntry(i1, "已处理"));
                    float i2 = responsebean.dataDetail.noDealAlarmCount;
                    entries.add(new PieEntry(i2, "未处理"));
                    colors.add(Color.parseColor("#5E8EFF"));
                    colors.add(Color.parseColor("#f99b36"));
                    LegendEntry legendEntry1 = new LegendEntry();
                    legendEntry1.label = ("已处理" + " " + responsebean.dataDetail.alreadyDealAlarmCount);
                    legendEntry1.formColor = (Color.parseColor("#5E8EFF"));
                    legendEntries.add(legendEntry1);

                    LegendEntry legendEntry2 = new LegendEntry();
                    legendEntry2.label = ("未处理" + " " + responsebean.dataDetail.noDealAlarmCount);
                    legendEntry2.formColor = (Color.parseColor("#f99b36"));
                    legendEntries.add(legendEntry2);


                    // Alarm handling ring with handled and unhandled slices. The center shows
                    // alarmTotalCount from the response.
                    showRingPieChart(pieChartAlarmHandle, entries, colors, legendEntries, setCenterText(responsebean.dataDetail.alarmTotalCount, "报警总数"));
                }
            }
        } catch (Exception e) {
            Logs.fatalException(e);

        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        // Adds nothing to the base handling. Charts and counters keep what they last showed.
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

}
