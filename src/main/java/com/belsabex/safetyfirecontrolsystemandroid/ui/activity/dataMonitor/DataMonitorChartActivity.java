/*
 * Shows four ring pie charts of device status and monitored-value counts for hosts and sensors.
 * getIntentData first copies integer totals from the launching Intent into fields. Each chart
 * method then builds matching lists of slices, slice colors and custom legend entries from those
 * fields. setCenterText formats the total shown in the hole. showRingPieChart applies one shared
 * style and attaches the data. The fields must be filled before the chart methods run, which
 * initView ensures by calling getIntentData first.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：设备状态统计、监测值统计
 */

public class DataMonitorChartActivity extends BaseActivity {
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.pieChart_host_status)
    PieChart pieChartHostStatus;
    @BindView(R.id.pieChart_host_monitor)
    PieChart pieChartHostMonitor;
    @BindView(R.id.pieChart_sensor_status)
    PieChart pieChartSensorStatus;
    @BindView(R.id.pieChart_sensor_monitor)
    PieChart pieChartSensorMonitor;

    /**
     * Every total stays 0 until getIntentData overwrites it from the launching Intent.
     */
    private int deviceTotal = 0;   // 主机设备总数
    private int deviceExceptionTotal = 0;  // 主机异常设备总数
    private int deviceNormalTotal = 0;   // 主机正常设备总数
    private int deviceUnregisteredTotal = 0;   // 主机未注册设备总数

    private int abnormalValueTotal = 0;   // 主机异常监测值总数
    private int normalValueTotal = 0;    // 主机正常监测值总数
    private int valueTotal = 0; // 主机监测值总数

    private int sensorTotal = 0;  // 传感器设备总数
    private int sensorDeviceExceptionTotal = 0;   // 传感器异常设备总数
    private int sensorDeviceNormalTotal = 0;   // 传感器正常设备总数
    private int sensorDeviceUnregisteredTotal = 0;   // 传感器未注册设备总数

    private int sensorValueAbnormalTotal = 0;   // 传感器异常监测值总数
    private int sensorValueNormalTotal = 0;   // 传感器正常监测值总数
    private int sensorValueTotal = 0;  // 传感器监测值总数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A failure anywhere in setup, such as missing extras, is logged instead of crashing. The
        // screen then shows whatever had been set up before the exception.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_data_monitor_chart_activity);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this); //沉浸式状态栏
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏字体为黑色字型
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.status_statistics));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before the four chart methods, which read only these fields.
        getIntentData();

        setPieChartHostStatus(); //主机--设备状态统计
        setPieChartHostMonitor();//主机--监测值统计
        setPieChartSensorStatus();//传感器--设备状态统计
        setPieChartSensorMonitor();//传感器--监测值统计
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so launching without extras throws and is caught
        // in onCreate. A missing key returns 0 through Bundle.getInt's default.
        deviceTotal = intent.getExtras().getInt("deviceTotal");
        deviceExceptionTotal = intent.getExtras().getInt("deviceExceptionTotal");
        deviceNormalTotal = intent.getExtras().getInt("deviceNormalTotal");
        deviceUnregisteredTotal = intent.getExtras().getInt("deviceUnregisteredTotal");
        abnormalValueTotal = intent.getExtras().getInt("abnormalValueTotal");
        normalValueTotal = intent.getExtras().getInt("normalValueTotal");
        valueTotal = intent.getExtras().getInt("valueTotal");
        sensorTotal = intent.getExtras().getInt("sensorTotal");
        sensorDeviceExceptionTotal = intent.getExtras().getInt("sensorDeviceExceptionTotal");
        sensorDeviceNormalTotal = intent.getExtras().getInt("sensorDeviceNormalTotal");
        sensorDeviceUnregisteredTotal = intent.getExtras().getInt("sensorDeviceUnregisteredTotal");
        sensorValueAbnormalTotal = intent.getExtras().getInt("sensorValueAbnormalTotal");
        sensorValueNormalTotal = intent.getExtras().getInt("sensorValueNormalTotal");
        sensorValueTotal = intent.getExtras().getInt("sensorValueTotal");
    }

    // 主机--设备状态统计
    private void setPieChartHostStatus() {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntryList = new ArrayList<>();

        // Entries, colors and legend entries are added in the same order, so index i of each list
        // describes the same slice.
        entries.add(new PieEntry(deviceNormalTotal, "正常"));
        entries.add(new PieEntry(deviceExceptionTotal, "异常"));
        entries.add(new PieEntry(deviceUnregisteredTotal, "未注册"));

        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));
        colors.add(Color.parseColor("#E1E2E5"));

        // The legend is custom, so its labels carry the counts and its colors must be kept in step
        // with the slice colors by hand.
        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "正常 " + deviceNormalTotal;
        legendEntry1.formColor = Color.parseColor("#5E8EFF");
        legendEntryList.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "异常 " + deviceExceptionTotal;
        legendEntry2.formColor = Color.parseColor("#f99b36");
        legendEntryList.add(legendEntry2);

        LegendEntry legendEntry3 = new LegendEntry();
        // The trailing spaces widen this label and change the legend's width, which shifts where
        // it sits beside the ring.
        legendEntry3.label = "未注册 " + deviceUnregisteredTotal + "        ";
        legendEntry3.formColor = Color.parseColor("#E1E2E5");
        legendEntryList.add(legendEntry3);

        SpannableString spannableString = setCenterText(deviceTotal, "主机总数");
        showRingPieChart(pieChartHostStatus, entries, colors, legendEntryList, spannableString);
    }

    // 主机--监测值统计
    private void setPieChartHostMonitor() {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntryList = new ArrayList<>();

        entries.add(new PieEntry(normalValueTotal, "监测值正常"));
        entries.add(new PieEntry(abnormalValueTotal, "监测值异常"));

        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "监测值正常 " + normalValueTotal;
        legendEntry1.formColor = Color.parseColor("#5E8EFF");
        legendEntryList.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "监测值异常 " + abnormalValueTotal;
        legendEntry2.formColor = Color.parseColor("#f99b36");
        legendEntryList.add(legendEntry2);

        // An unlabeled white entry gives this legend three rows, matching the three-row host
        // status chart so the legends line up.
        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.formColor = Color.parseColor("#ffffff");
        legendEntryList.add(legendEntry3);

        // The hole shows valueTotal under the label "主机总数".
        SpannableString spannableString = setCenterText(valueTotal, "主机总数");
        showRingPieChart(pieChartHostMonitor, entries, colors, legendEntryList, spannableString);
    }

    // 传感器--设备状态统计
    private void setPieChartSensorStatus() {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntryList = new ArrayList<>();
        // Only normal and abnormal slices are drawn here. The legend is padded to three rows with
        // a blank white entry below.
        entries.add(new PieEntry(sensorDeviceNormalTotal, "正常"));
        entries.add(new PieEntry(sensorDeviceExceptionTotal, "异常"));


        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "正常 " + sensorDeviceNormalTotal;
        legendEntry1.formColor = Color.parseColor("#5E8EFF");
        legendEntryList.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        // Trailing spaces widen the label the same way as in the host status legend.
        legendEntry2.label = "异常 " + sensorDeviceExceptionTotal + "            ";
        legendEntry2.formColor = Color.parseColor("#f99b36");
        legendEntryList.add(legendEntry2);

        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.formColor = Color.parseColor("#ffffff");
        legendEntryList.add(legendEntry3);

        // The hole shows sensorTotal, passed in from the Intent, not the sum of the two slices.
        SpannableString spannableString = setCenterText(sensorTotal, "传感器总数");
        showRingPieChart(pieChartSensorStatus, entries, colors, legendEntryList, spannableString);
    }

    // 传感器--监测值统计
    private void setPieChartSensorMonitor() {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<LegendEntry> legendEntryList = new ArrayList<>();

        entries.add(new PieEntry(sensorValueNormalTotal, "监测值正常"));
        entries.add(new PieEntry(sensorValueAbnormalTotal, "监测值异常"));

        colors.add(Color.parseColor("#5E8EFF"));
        colors.add(Color.parseColor("#f99b36"));

        LegendEntry legendEntry1 = new LegendEntry();
        legendEntry1.label = "监测值正常 " + sensorValueNormalTotal;
        legendEntry1.formColor = Color.parseColor("#5E8EFF");
        legendEntryList.add(legendEntry1);

        LegendEntry legendEntry2 = new LegendEntry();
        legendEntry2.label = "监测值异常 " + sensorValueAbnormalTotal;
        legendEntry2.formColor = Color.parseColor("#f99b36");
        legendEntryList.add(legendEntry2);

        LegendEntry legendEntry3 = new LegendEntry();
        legendEntry3.formColor = Color.parseColor("#ffffff");
        legendEntryList.add(legendEntry3);

        // The hole shows sensorValueTotal under the label "传感器总数".
        SpannableString spannableString = setCenterText(sensorValueTotal, "传感器总数");
        showRingPieChart(pieChartSensorMonitor, entries, colors, legendEntryList, spannableString);
    }

    /**
     * Builds "<total>\n<label>" and styles two ranges: the number with its newline, and the label.
     * For example, 12 and "主机总数" give "12\n主机总数" (length 7), with spans over 0..3 and 3..7.
     */
    private SpannableString setCenterText(int total, String str) {
        String string;
        if (TextUtils.isEmpty(total + "")) {
            string = 0 + "\n" + str;
        } else {
            string = total + "\n" + str;
        }
        SpannableString s = new SpannableString(string);
        // Two resource colors are used: the darker one for the number and the lighter one for the
        // label.
        ColorStateList colorStateList1 = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
        ColorStateList colorStateList2 = ColorStateList.valueOf(getResources().getColor(R.color.color_666666));
        // Size 50 with the dark color covers everything before the label. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        s.setSpan(new TextAppearanceSpan(null, 0, 50, colorStateList1, null), 0, s.length() - str.length(), 33);
        // Size 18 with the lighter color covers the label, counted back from the end by its
        // length.
        s.setSpan(new TextAppearanceSpan(null, 0, 18, colorStateList2, null), s.length() - str.length(), s.length(), 33);
        return s;
    }


    /**
     * 生成环形图
     */
    private void showRingPieChart(PieChart chart, List<PieEntry> list, List<Integer> colorList, List<LegendEntry> legendEntryList, SpannableString spannableString) {
        // 开启孔洞
        chart.setDrawHoleEnabled(true);
        // 设置孔洞半径（饼状图中间的空白圆环半径）
        chart.setHoleRadius(60f);
        //设置环状图内部背景颜色
        chart.setHoleColor(Color.WHITE);

        // With touch off, slices cannot be tapped or selected, and the chart cannot be dragged.
        chart.setTouchEnabled(false);  // 禁用触摸
        // This is overridden further down, so center text ends up drawn.
        chart.setDrawCenterText(false);

        // 设置叶片初始偏转角度
        chart.setRotationAngle(0f);
        // 是否可以手动旋转
        chart.setRotationEnabled(false);
        // 是否使用百分比
        chart.setUsePercentValues(true);

        // Hides the chart's description text, so only the slices, legend and center text remain.
        chart.getDescription().setEnabled(false);
        chart.setDrawEntryLabels(false);  //是否绘制每个区域的文字(饼图空白处)
        // 是否绘制饼中心文字
        chart.setDrawCenterText(true);
        // 动画
        chart.animateXY(1500, 1500, Easing.EaseInOutQuad);

        /** * ------------------------------下面设置图例--------------------------- */
        Legend l = chart.getLegend();
        // A custom legend ignores the data set's labels and shows exactly the entries passed in,
        // including any blank padding rows.
        l.setCustom(legendEntryList);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);    // 设置图例 垂直排列
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER); // 设置图例  垂直居中
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);  // 设置水平对齐方式，靠右
        l.setForm(Legend.LegendForm.CIRCLE); // 设置图例的形状，圆形
        l.setYEntrySpace(5f);  // 设置y方向间距为5
        // The negative Y offset and the X offset move the vertically centered legend from its
        // default right-edge position.
        l.setYOffset(-30f);  // 设置y偏移-30
        l.setXOffset(20f);  // 设置x偏移20

        l.setTextColor(Color.parseColor("#333333"));  //设置颜色
        l.setTextSize(13f); // 设置字号

        // The hole must be enabled (as above) for this text to sit in the middle of the ring.
        chart.setCenterText(spannableString); //设置圆圈中间图文混排

        // The empty label is unused because the legend is custom.
        PieDataSet pieDataSet = new PieDataSet(list, "");
        // 设置选中时的偏移距离
        pieDataSet.setSelectionShift(2f);
        // 设置饼图各区域背景颜色
        pieDataSet.setColors(colorList);

        // No values are drawn on the slices, so percent mode and the formatter below do not change
        // what appears on screen.
        pieDataSet.setDrawValues(false);  // 设置是否绘制 数据文字

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        chart.setData(pieData);
        // Replaces the earlier 0° setting, so the first slice starts at the top of the ring
        // instead of the right.
        chart.setRotationAngle(270f);
    }
}
