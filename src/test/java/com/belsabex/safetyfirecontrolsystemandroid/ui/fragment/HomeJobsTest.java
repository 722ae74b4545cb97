/*
 * Robolectric tests of the home tab and its messages list. Each test starts with fresh() and logs
 * in through the shared TestSupport helpers. The dashboard test works out its expected counters
 * and work-order total from the seed JSON files, so editing the seed changes what it expects. It
 * then checks that processing one alarm lowers the open-alarm count on a newly started home
 * screen. The messages test follows paging through the adapter's live row list, opens one message
 * of each type, and checks that a pause and resume shows them as read.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FragNewsModel;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.FragNewsAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmCenterActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgProcessActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerPatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerReportActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolTaskDetailActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home dashboard and the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void dashboardCountsFollowTheStoredRows() throws Exception {
        // The login Intent is kept because the same Intent starts the second home screen after the
        // alarm is processed.
        Intent homeIntent = login("danwei", "123456");
        HomeTabActivity home = start(HomeTabActivity.class, homeIntent);
        // the rows of the user's unit in the stand-in's seed
        int todayAlarms = 0, openAlarms = 0, todayDangers = 0, openDangers = 0, orders = 0;
        // The path is relative to the working directory of the test run. Reading the seed here
        // keeps the expected numbers tied to the data instead of to fixed literals.
        JsonObject seed = new JsonParser().parse(new FileReader("stubs/server/data/business.json")).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("alarms")) {
            JsonObject a = e.getAsJsonObject();
            // Only rows of unit 300001 count; rows of other units in the same array are skipped.
            if ("300001".equals(a.get("unitId").getAsString())) {
                // A row goes into today's alarm count only when its time text begins with "@0 ".
                todayAlarms += a.get("alarmTime").getAsString().startsWith("@0 ") ? 1 : 0;
                // An alarm is open only while dealStatus is 0, so any other status is treated as
                // handled.
                openAlarms += a.get("dealStatus").getAsInt() == 0 ? 1 : 0;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("hiddenDangers")) {
            JsonObject h = e.getAsJsonObject();
            if ("300001".equals(h.get("unitId").getAsString())) {
                todayDangers += h.get("reportTime").getAsString().startsWith("@0 ") ? 1 : 0;
                // Every repairStatus except 3 counts as open, so a row with status 0, 1 or 2 adds
                // one.
                openDangers += h.get("repairStatus").getAsInt() != 3 ? 1 : 0;
            }
        }
        JsonObject orderSeed = new JsonParser().parse(new FileReader("stubs/server/data/workorders.json")).getAsJsonObject();
        for (JsonElement e : orderSeed.getAsJsonArray("workOrders")) {
            // Every work order of the unit counts toward the ring total, whatever its state.
            orders += "300001".equals(e.getAsJsonObject().get("unitId").getAsString()) ? 1 : 0;
        }
        // The expected text uses the same order and single spaces as counters(). For example, 2
        // alarms today, 3 open, 1 danger today and 4 open give "2 3 1 4".
        String expected = todayAlarms + " " + openAlarms + " " + todayDangers + " " + openDangers;
        await("counters " + expected, () -> expected.equals(counters(home)));
        PieChart ring = home.findViewById(R.id.pieChart);
        // The ring's centre text is the count, a newline, then the label. With 5 orders it reads
        // "5\n工单总数".
        String total = orders + "\n工单总数";
        await("work-order ring", () -> ring.getCenterText() != null && total.equals(ring.getCenterText().toString()));
        GridView grid = home.findViewById(R.id.gv_function);
        // Six function tiles are expected, and the tile at position 0 opens the alarm centre.
        assertEquals(6, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        awaitStarted(AlarmCenterActivity.class);

        // an alarm processed through the app leaves one fewer unprocessed alarm on a new home screen
        AlarmMsgProcessActivity process = start(AlarmMsgProcessActivity.class,
                new Intent().putExtra("id", 700001));
        // The right top-bar button submits the processing, and the screen finishing is the sign
        // that it went through.
        click(process, R.id.topbar_right_text_button);
        await("processed", process::isFinishing);
        // A newly started home screen reloads the counters instead of reusing the first screen's
        // values.
        HomeTabActivity again = start(HomeTabActivity.class, homeIntent);
        // Only the open-alarm count drops by one; the today counts and danger counts stay as they
        // were.
        String after = todayAlarms + " " + (openAlarms - 1) + " " + todayDangers + " " + openDangers;
        await("counters " + after, () -> after.equals(counters(again)));

        // Back twice leaves the app
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back shows this toast and does not finish the activity; only the second Back
        // finishes it.
        assertEquals("再按一次退出", toast());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void messagesOpenTheirRecordAndAreMarkedRead() {
        // A controller is used so the test can pause and resume this same activity later to reload
        // the list.
        ActivityController<HomeTabActivity> controller =
                Robolectric.buildActivity(HomeTabActivity.class, login("danwei", "123456")).setup();
        HomeTabActivity home = controller.get();
        click(home, R.id.tab_news);
        RecyclerView list = home.findViewById(R.id.frag_news_list);
        List<FragNewsModel> rows = ((FragNewsAdapter) list.getAdapter()).getData();
        // rows is the adapter's own list, so its size grows as pages arrive; the first page holds
        // 20 rows.
        await("first page", () -> rows.size() == 20);
        assertEquals("报警信息", rowText(list, 0, R.id.frag_news_list_item_title));
        assertEquals("东城文化中心：A座1层大厅烟感发生报警", rowText(list, 0, R.id.frag_news_list_item_content));
        // An unread row shows a background on its marker; after it is read the background is null.
        assertNotNull(row(list, 0).findViewById(R.id.frag_news_list_item_isread).getBackground());

        // the end of the list loads the last page
        list.scrollToPosition(20);
        // Scrolling to position 20 reaches the end and loads the last page, which adds 2 rows for
        // 22 in all.
        await("last page", () -> rows.size() == 22);
        assertEquals("东城文化中心：1号测温探测器发生报警", rowText(list, 21, R.id.frag_news_list_item_content));

        // each type opens its record with the id from the message
        list.scrollToPosition(0);
        // The list settles after scrolling, before row() reads a view holder that must already be
        // laid out.
        settle(0);
        row(list, 0).performClick();
        // An alarm message passes its id as an int extra "id", while the other types pass a String
        // "uniqueId".
        assertEquals(700001, awaitStarted(AlarmMsgDetailActivity.class).getIntExtra("id", 0));
        // Message types map to screens as follows: 4 opens the danger report, 5 the danger patrol,
        // 3 the patrol task and 2 the maintenance record.
        assertEquals("710001", opened(list, rows, 4, HiddenDangerReportActivity.class));
        assertEquals("710005", opened(list, rows, 5, HiddenDangerPatrolActivity.class));
        assertEquals("750001", opened(list, rows, 3, PatrolTaskDetailActivity.class));
        assertEquals("730001", opened(list, rows, 2, MaintenanceDetailActivity.class));

        // back on the list, the opened messages show as read
        controller.pause().resume();
        // After the resume the list is reloaded from the first page, so the test waits for 20 rows
        // with row 0 marked read.
        await("read", () -> rows.size() == 20 && rows.get(0).isRead == 1);
        list.scrollToPosition(0);
        settle(0);
        assertNull(row(list, 0).findViewById(R.id.frag_news_list_item_isread).getBackground());
    }

    @Test
    public void noMessagesShowsTheEmptyText() {
        // The gongsi2 account has no messages, so the list's empty text must become visible.
        HomeTabActivity home = start(HomeTabActivity.class, login("gongsi2", "123456"));
        click(home, R.id.tab_news);
        View empty = home.findViewById(R.id.frag_news_no_msg);
        await("empty text", () -> empty.getVisibility() == View.VISIBLE);
    }

    /** Taps the first unread message of the type and returns the uniqueId the opened screen gets. */
    private static String opened(RecyclerView list, List<FragNewsModel> rows, int dealType,
                                 Class<? extends Activity> screen) {
        // The search starts at row 0 and skips rows of other types and rows already read. It
        // throws IndexOutOfBoundsException if no loaded row matches.
        int i = 0;
        while (rows.get(i).dealType != dealType || rows.get(i).isRead != 0) {
            i++;
        }
        list.scrollToPosition(i);
        settle(0);
        row(list, i).performClick();
        return awaitStarted(screen).getStringExtra("uniqueId");
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // scroll and settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Scrolling first makes sure the row is bound before its text is read.
        list.scrollToPosition(position);
        settle(0);
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String counters(Activity home) {
        // The four counters are joined in the same order as the expected strings built in the
        // dashboard test.
        return text(home, R.id.tv_today_alarm) + " " + text(home, R.id.tv_untreated_alarm) + " "
                + text(home, R.id.tv_today_danger) + " " + text(home, R.id.tv_untreated_danger);
    }

}
