/*
 * Robolectric tests that drive the data-monitoring screens as the unit administrator, using the
 * device rows that TestSupport keeps. Each test opens the list through open() and then waits for
 * rows by their exact names with awaitRows. It changes the list through pick, which opens a
 * filter-bar dropdown, or through search, which runs the search screen and feeds its result back
 * through the shadow activity. Chart tests read each pie slice through slices. The paging test
 * adds stored rows before the screen opens and then inspects the last logged request.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.TestSupport;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.text;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.await;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.awaitStarted;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.click;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.clickRow;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.lastLog;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.login;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.start;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.texts;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data monitoring by system, status, area and name, its charts, and search with history. */
@RunWith(RobolectricTestRunner.class)
public class DataMonitorJobsTest {
    /**
     * Expected smoke-sensor rows of the first system, in the order the unfiltered list shows them;
     * awaitRows compares whole ordered lists, so this order matters.
     */
    private static final List<String> SMOKE = Arrays.asList("B座2层独立式烟感", "A座2层独立式烟感");

    @Before
    public void setUp() {
        // Runs before every test; the paging test adds rows to TestSupport.rows("devices") and
        // depends on each test starting from what fresh() sets up.
        TestSupport.fresh();
    }

    /** Logs in as the unit's administrator and opens 数据监测 from the home grid. */
    private static DataMonitoringActivity open() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        TestSupport.openGrid(home, "数据监测");
        // awaitStarted waits for the intent that the grid tap launched, and start builds the
        // monitoring screen from that intent.
        return start(DataMonitoringActivity.class, awaitStarted(DataMonitoringActivity.class));
    }

    private static void awaitRows(final DataMonitoringActivity a, final List<String> want) {
        // Passes only when the device-name texts equal want exactly, in order. An empty want
        // matches a list with no device rows, which is how the 故障 filter is checked.
        await("rows " + want, () -> want.equals(texts(a.findViewById(R.id.rv_list), R.id.tv_device_name)));
    }


    /** Opens a dropdown of the filter bar and picks the entry with this name. */
    private static void pick(Activity a, int anchor, String choice) {
        click(a, anchor);
        // The dropdown is the application's most recent popup window, so the click above must come
        // first.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        // The row index is found by the entry's text, so a dropdown can be reordered without
        // changing the tests.
        clickRow(menu, texts(menu, R.id.tv_name).indexOf(choice));
    }

    /** Runs the search screen the app opened for a result and hands its answer back. */
    private static DataMonitorSearchActivity search(Activity from, String name) {
        // The tap on the search button must come before this call; the started-for-result entry is
        // taken from the queue, so each search needs its own tap.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        DataMonitorSearchActivity search = start(DataMonitorSearchActivity.class, asked.intent);
        type(search, R.id.et_search, name);
        click(search, R.id.tv_operation);
        // Delivers the search screen's result intent to the monitoring screen as RESULT_OK, which
        // is how the typed name reaches the list query.
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        return search;
    }

    @Test
    public void devices_bySystemStatusAndName_withTheTotalsOfAllSystems() {
        final DataMonitoringActivity a = open();
        awaitRows(a, SMOKE);
        assertEquals("独立式烟感系统", text(a, R.id.tv_sys_name));
        // A row unfolds the device's latest readings, with the unit of each channel.
        RecyclerView rows = a.findViewById(R.id.rv_list);
        // The returned texts are discarded; the call runs before findViewHolderForAdapterPosition,
        // which returns null for positions that have no laid-out holder.
        texts(rows, View.NO_ID);
        // Position 1 is the second SMOKE entry, A座2层独立式烟感, whose fold-out shows one channel.
        View smoke = rows.findViewHolderForAdapterPosition(1).itemView;
        smoke.findViewById(R.id.tv_open).performClick();
        RecyclerView readings = smoke.findViewById(R.id.more_recycler_view);
        assertEquals(Arrays.asList("当前值（0.02dB/m）"), texts(readings, R.id.tv_current_value));
        assertEquals(Arrays.asList("参考值：0.15dB/m"), texts(readings, R.id.tv_reference_value));
        // Both totals count 5 even though only the smoke system is listed, so they cover every
        // system.
        await("totals", () -> "5".equals(text(a, R.id.tv_total_hosts)) && "5".equals(text(a, R.id.tv_total_sensors)));

        pick(a, R.id.tv_device_status, "已注册");
        awaitRows(a, Arrays.asList("A座2层独立式烟感"));
        pick(a, R.id.tv_device_status, "故障");
        // Under 故障 no device matches, so an empty list is expected, followed by the empty-state
        // view.
        awaitRows(a, new ArrayList<String>());
        texts(rows, View.NO_ID);
        // The empty state is nested: the list's first child wraps a group whose first child is the
        // message text.
        ViewGroup empty = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("暂无监测数据", ((TextView) empty.getChildAt(0)).getText().toString());
        pick(a, R.id.tv_device_status, "全部状态");
        awaitRows(a, SMOKE);
        pick(a, R.id.tv_sys_name, "可燃气体系统");
        // Switching the system replaces the rows and also the system label in the bar.
        awaitRows(a, Arrays.asList("厨房燃气浓度传感器", "B座厨房可燃气体探测器"));
        assertEquals("可燃气体系统", text(a, R.id.tv_sys_name));
        pick(a, R.id.tv_monitoring_status, "异常");
        awaitRows(a, Arrays.asList("厨房燃气浓度传感器"));
        pick(a, R.id.tv_monitoring_status, "全部状态");
        awaitRows(a, Arrays.asList("厨房燃气浓度传感器", "B座厨房可燃气体探测器"));

        click(a, R.id.topbar_right_image_button);
        // The search keeps the 可燃气体系统 filter. Of its two devices only B座厨房可燃气体探测器 contains 探测器, so
        // one row remains.
        search(a, "探测器");
        awaitRows(a, Arrays.asList("B座厨房可燃气体探测器"));
    }

    @Test
    public void area_keepsTheDevicesOfTheChosenBuilding() {
        DataMonitoringActivity a = open();
        awaitRows(a, SMOKE);
        click(a, R.id.topbar_right_text_button);
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The area picker is started from the intent the filter button asked for, and its result
        // is later handed back with RESULT_OK.
        final AreaChoiceActivity area = start(AreaChoiceActivity.class, asked.intent);
        final RecyclerView tree = area.findViewById(R.id.rv_area_list);
        await("area tree", () -> texts(tree, R.id.tv_name).contains("东城文化中心"));
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("东城文化中心"));
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("B座"));
        click(area, R.id.topbar_right_text_button);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        // Choosing B座 under 东城文化中心 leaves only the B座 smoke sensor of SMOKE.
        awaitRows(a, Arrays.asList("B座2层独立式烟感"));
    }

    @Test
    public void chart_showsTheTotalsOfAllSystems() {
        final DataMonitoringActivity a = open();
        await("totals", () -> "5".equals(text(a, R.id.tv_total_sensors)));
        click(a, R.id.tv_detail);
        DataMonitorChartActivity chart = start(DataMonitorChartActivity.class, awaitStarted(DataMonitorChartActivity.class));
        // Slice values are floats printed as 2.0. Host status slices add up to 5, the hosts'
        // centre text, while host monitoring slices add up to only 4.
        assertEquals("[2.0 正常, 2.0 异常, 1.0 未注册]", slices(chart, R.id.pieChart_host_status));
        assertEquals("[4.0 监测值正常, 0.0 监测值异常]", slices(chart, R.id.pieChart_host_monitor));
        assertEquals("[2.0 正常, 3.0 异常]", slices(chart, R.id.pieChart_sensor_status));
        assertEquals("[2.0 监测值正常, 3.0 监测值异常]", slices(chart, R.id.pieChart_sensor_monitor));
        PieChart hosts = chart.findViewById(R.id.pieChart_host_status);
        assertEquals("5\n主机总数", hosts.getCenterText().toString());
        LegendEntry[] legend = hosts.getLegend().getEntries();
        // Legend labels join the slice name and its count, so the second host-status entry reads
        // 异常 2.
        assertEquals("异常 2", legend[1].label);
        assertEquals("5\n传感器总数", ((PieChart) chart.findViewById(R.id.pieChart_sensor_monitor)).getCenterText().toString());
    }

    /**
     * Formats each entry of the chart's single data set as value, then label, and List.toString
     * joins them as "[2.0 正常, ...]".
     */
    private static String slices(Activity chart, int id) {
        List<String> slices = new ArrayList<>();
        for (PieEntry e : ((PieChart) chart.findViewById(id)).getData().getDataSet().getValues()) {
            slices.add(e.getValue() + " " + e.getLabel());
        }
        return slices.toString();
    }

    @Test
    public void searchHistory_isKeptPerScreen_fillsTheBox_andCanBeCleared() {
        DataMonitoringActivity a = open();
        awaitRows(a, SMOKE);
        click(a, R.id.topbar_right_image_button);
        DataMonitorSearchActivity first = search(a, "烟感");
        // The monitoring screen opens search with type 0; line-of-work screens use another type,
        // which picks a separate history.
        assertEquals(0, first.getIntent().getIntExtra("type", -1));
        awaitRows(a, SMOKE);

        click(a, R.id.topbar_right_image_button);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        DataMonitorSearchActivity again = start(DataMonitorSearchActivity.class, asked);
        RecyclerView history = again.findViewById(R.id.search_list);
        // The earlier search was saved, so the reopened screen lists 烟感 as its only history entry.
        assertEquals(Arrays.asList("烟感"), texts(history, R.id.tv_name));
        clickRow(history, 0);
        // Tapping a history row copies its text into the box and sets the button to 搜索.
        assertEquals("烟感", text(again, R.id.et_search));
        assertEquals("搜索", text(again, R.id.tv_operation));
        // The work orders' search keeps its own history.
        Intent orders = new Intent(asked).putExtra("type", 1);
        assertTrue(texts(start(DataMonitorSearchActivity.class, orders).findViewById(R.id.search_list), R.id.tv_name).isEmpty());

        // After clearing, the list the test holds shows no entries.
        click(again, R.id.tv_clear);
        assertTrue(texts(history, R.id.tv_name).isEmpty());
        type(again, R.id.et_search, "");
        // An empty box makes the button finish the screen without a result intent.
        click(again, R.id.tv_operation);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getResultIntent());
        // A fresh search screen with the same type still shows no history, so clearing also
        // removed the stored entries.
        assertTrue(texts(start(DataMonitorSearchActivity.class, asked).findViewById(R.id.search_list), R.id.tv_name).isEmpty());
    }

    @Test
    public void list_loadsTheNextPage_andStopsAfterTheLastOne() {
        // Iterates over a copy because the loop adds to the same rows list, and changing a list
        // while iterating it would throw.
        for (JsonObject d : new ArrayList<>(TestSupport.rows("devices"))) {
            if ("610003".equals(d.get("uniqueId").getAsString())) {
                for (int i = 1; i <= 9; i++) {
                    JsonObject copy = d.deepCopy();
                    // New ids run from 619001 to 619009. With the two smoke devices already
                    // present, the smoke system then holds 11 rows.
                    copy.addProperty("uniqueId", "61900" + i);
                    copy.addProperty("deviceName", "C座" + i + "层独立式烟感");
                    TestSupport.rows("devices").add(copy);
                }
            }
        }
        final DataMonitoringActivity a = open();
        await("11 rows", () -> texts(a.findViewById(R.id.rv_list), R.id.tv_device_name).size() == 11);
        // After settle(300) the count must still be 11, so loading the next page added no
        // duplicate rows or extra rows.
        TestSupport.settle(300);
        assertEquals(11, texts(a.findViewById(R.id.rv_list), R.id.tv_device_name).size());
        // The last list request asked for page 2, which shows that the list did request the next
        // page.
        assertTrue(lastLog("POST business-enquery/dataMonitor/queryDataMonitorDeviceList").contains("\"pageNum\":2"));
    }
}
