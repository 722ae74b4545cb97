/*
 * Each test resets StubServer's data and the app's shared state, sets the emulated clock to real
 * time, logs in as danwei, opens the alarm centre from the home grid, and waits for the first
 * rows. List tests check row texts after filters, a date range, an area choice and paging, and
 * inspect the request StubServer logged. Detail tests open one row's AlarmMsgDetailActivity.
 * Processing tests submit AlarmMsgProcessActivity and read the changed alarm from StubServer's
 * table. Robolectric does not launch started activities, so the test builds each one from the
 * intent the app asked for.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.ImagePlayActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm list and its filters, the detail, the floor plan, device commands, processing. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * Device names of the seeded alarms in list order, nine rows; A座1层大厅烟感 appears twice, so
     * indexOf on it finds the first row.
     */
    private static final List<String> ALL = Arrays.asList("A座1层大厅烟感", "厨房燃气浓度传感器", "1号剩余电流探测器",
            "喷淋管网水压传感器", "1号火灾报警控制器", "A座2层独立式烟感", "B座用户信息传输装置", "A座1层大厅烟感", "1号测温探测器");

    /**
     * Set by openCenter and kept so areaNarrowsTheList can drive the centre's lifecycle around
     * delivering a result.
     */
    private ActivityController<AlarmCenterActivity> center;

    @Before
    public void setUp() {
        fresh();
        // Date filters that default to ending today need the real day, and the day(...) strings
        // built here use the JVM's current date.
        realClock();
    }

    /** Logs in as the unit's safety manager and opens the alarm centre from the home grid. */
    private AlarmCenterActivity openCenter() {
        // login returns the intent the login screen started, so the home screen gets the same
        // extras it would on a device.
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        openGrid(home, "报警中心");
        // awaitStarted takes the intent the home grid fired; the test builds the activity from it
        // and keeps the controller.
        center = Robolectric.buildActivity(AlarmCenterActivity.class, awaitStarted(AlarmCenterActivity.class)).setup();
        AlarmCenterActivity a = center.get();
        // Returns only after at least one row is shown, so callers see the first page StubServer
        // answered.
        await("alarm rows", () -> !names(a).isEmpty());
        return a;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.alarm_center_list);
    }

    private static List<String> names(AlarmCenterActivity a) {
        return texts(list(a), R.id.alarm_center_device_name);
    }

    private static void expectRows(AlarmCenterActivity a, List<String> want) {
        // Polled, since each filter change sends a new request and the rows change only when its
        // answer arrives.
        await("rows " + want, () -> want.equals(names(a)));
    }

    /** Opens a filter panel by its label and picks an entry. */
    private static void choose(AlarmCenterActivity a, int label, String entry) {
        chooseFilter(a.getWindow().getDecorView(), label, R.id.alarm_center_choice, entry);
    }

    /** Opens the detail of the first row of this device from the list, and waits until it is shown. */
    private ActivityController<AlarmMsgDetailActivity> openDetail(String device) {
        AlarmCenterActivity a = openCenter();
        clickRow(list(a), names(a).indexOf(device));
        ActivityController<AlarmMsgDetailActivity> c =
                Robolectric.buildActivity(AlarmMsgDetailActivity.class, awaitStarted(AlarmMsgDetailActivity.class)).setup();
        // Both a matching name and a non-empty status are required, so tests read the fields only
        // after the detail has been filled.
        await("detail", () -> text(c.get(), R.id.alarm_msg_device_name).equals(device)
                && !text(c.get(), R.id.alarm_msg_status).isEmpty());
        return c;
    }


    /**
     * Reads the list StubServer itself keeps, so it sees changes made by processing; throws if no
     * row has this id.
     */
    private static JsonObject alarm(int id) {
        for (JsonObject row : rows("alarms")) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        throw new AssertionError("no alarm " + id);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Calendar months count from 0, hence the +1; month and day are not zero-padded, matching
        // the text the app sends.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void alarmListFromHomeGrid() {
        AlarmCenterActivity a = openCenter();
        expectRows(a, ALL);
        assertEquals(Arrays.asList("火警", "可燃气体泄漏", "电气火灾预警", "水压异常", "手动报警", "火警", "故障", "火警",
                "电气火灾预警"), texts(list(a), R.id.alarm_center_info_title));
        // Row 2, 1号剩余电流探测器, is shown as in progress.
        assertEquals("处理中", texts(list(a), R.id.alarm_center_info_handle).get(2));
        // The header counts from StubServer's seed are three alarms today and three unhandled.
        assertEquals("3", text(a, R.id.tv_today_alarm));
        assertEquals("3", text(a, R.id.tv_unhandled_alarm));
    }

    @Test
    public void filtersNarrowTheList() {
        AlarmCenterActivity a = openCenter();
        choose(a, R.id.alarm_all_systems_tv, "消防水系统");
        expectRows(a, Arrays.asList("喷淋管网水压传感器", "B座用户信息传输装置"));
        choose(a, R.id.alarm_all_statuses_tv, "未处理");
        expectRows(a, Arrays.asList("B座用户信息传输装置"));
        // The one unhandled water-system row is of another type, so adding 水压异常 leaves no rows.
        choose(a, R.id.alarm_all_alarms_tv, "水压异常");
        expectRows(a, Arrays.<String>asList());
        assertEquals(View.VISIBLE, a.findViewById(R.id.alarm_center_empty).getVisibility());
        choose(a, R.id.alarm_all_statuses_tv, "全部状态");
        // Setting the status back to all keeps the other two filters, so only the water-system
        // pressure alarm returns.
        expectRows(a, Arrays.asList("喷淋管网水压传感器"));
        assertEquals("消防水系统", text(a, R.id.alarm_all_systems_tv));
        assertEquals("全部状态", text(a, R.id.alarm_all_statuses_tv));
        assertEquals("水压异常", text(a, R.id.alarm_all_alarms_tv));
    }

    @Test
    public void datesAreCheckedFilterAndReset() {
        AlarmCenterActivity a = openCenter();
        click(a, R.id.alarm_time_tv);
        // With the start still at its default, an end of yesterday makes the range run backwards.
        pickDay(a, R.id.alarm_center_end_time_picker, -1);
        a.ensurePickTime(null);
        // The refusal is a toast, and the time panel stays open.
        assertEquals("开始时间不能晚于结束时间", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.alarm_center_time_content).getVisibility());
        pickDay(a, R.id.alarm_center_start_time_picker, -3);
        a.ensurePickTime(null);
        // The range from three days ago to yesterday leaves these three rows.
        expectRows(a, Arrays.asList("喷淋管网水压传感器", "1号火灾报警控制器", "A座2层独立式烟感"));
        // Whole days are sent: the start day from 0:00:00 and the end day to 23:59:59.
        assertTrue(lastLog("POST business-enquery/dataCentre/getAlarmHistoryInfo").contains(
                "\"alarmStartTime\":\"" + day(-3) + " 0:00:00\",\"alarmEndTime\":\"" + day(-1) + " 23:59:59\""));
        // reset returns both ends to the defaults: everything up to today
        click(a, R.id.alarm_time_tv);
        a.resetPickTime(null);
        expectRows(a, ALL);
    }

    @Test
    public void areaNarrowsTheList() {
        AlarmCenterActivity a = openCenter();
        click(a, R.id.topbar_right_text_button);
        // The top-right button starts AreaChoiceActivity for a result; the request intent is
        // needed again to deliver the answer.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        AreaChoiceActivity area = start(AreaChoiceActivity.class, request);
        RecyclerView tree = area.findViewById(R.id.rv_area_list);
        await("area tree", () -> texts(tree, R.id.tv_name).contains("东城文化中心"));
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("东城文化中心"));
        // The tap on 东城文化中心 can change the rows, so B座's index is read only after it.
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("B座"));
        click(area, R.id.topbar_right_text_button);
        // Stopping before receiveResult and restarting after follows the order in which the system
        // hands a result to an activity that was in the background.
        center.pause().stop();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        center.restart().start().resume();
        expectRows(a, Arrays.asList("厨房燃气浓度传感器", "喷淋管网水压传感器", "B座用户信息传输装置"));
    }

    @Test
    public void lastPageEndsLoading() {
        // Twenty-five copies of alarm 700009, with ids 790901 to 790925, bring the table to 34
        // alarms, enough for a second page.
        JsonObject old = alarm(700009);
        for (int n = 1; n <= 25; n++) {
            JsonObject copy = old.deepCopy();
            copy.addProperty("id", 790900 + n);
            // Days below 10 get a leading zero, so n = 5 gives day 05 and every alarmTime keeps
            // the same width.
            copy.addProperty("alarmTime", "2020-01-" + (n < 10 ? "0" : "") + n + " 10:00:00");
            rows("alarms").add(copy);
        }
        AlarmCenterActivity a = openCenter();
        // 34 is the 9 seeded alarms plus the 25 copies, all loaded.
        await("second page", () -> names(a).size() == 34);
        // After a short extra run the count must still be 34, the end-of-list view must show, and
        // no request for page 3 may appear in the log.
        settle(300);
        assertEquals(34, names(a).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_load_more_load_end_view).getVisibility());
        // Iterated under the same lock that lastLog takes on StubServer.LOG.
        synchronized (StubServer.LOG) {
            for (String line : StubServer.LOG) {
                assertFalse(line, line.contains("getAlarmHistoryInfo") && line.contains("\"pageNum\":3"));
            }
        }
    }

    @Test
    public void alarmDetailFromList() {
        AlarmMsgDetailActivity d = openDetail("喷淋管网水压传感器").get();
        assertEquals("水压异常", text(d, R.id.alarm_msg_alarm_type));
        assertEquals("已处理", text(d, R.id.alarm_msg_status));
        assertEquals("消防水系统", text(d, R.id.alarm_msg_system_belong));
        assertEquals("B座1层消防水泵房", text(d, R.id.alarm_msg_device_address));
        assertEquals("东城文化中心", text(d, R.id.alarm_msg_unit_belong));
        assertEquals("真实报警", text(d, R.id.alarm_msg_ensure_result));
        assertEquals("王安全", text(d, R.id.alarm_msg_ensure_person));
        assertEquals("喷淋管网压力不足，已通知维保单位检修", text(d, R.id.alarm_msg_remark_msg));
        RecyclerView contacts = d.findViewById(R.id.alarm_msg_contact_list);
        // Three contacts are listed for this alarm.
        assertEquals(3, texts(contacts, R.id.alarm_center_contact_name).size());
        // This alarm is already processed, so the process button, device commands and linked video
        // stay hidden while the floor plan entry shows.
        assertEquals(View.GONE, d.findViewById(R.id.alarm_msg_process_immediatly_tv).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alarm_msg_device_operation_ll).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.alarm_msg_linked_video).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.alarm_msg_plane_pic).getVisibility());
    }

    /** The detail comes back after a rotation, with the tab fragments the system restores. */
    @Test
    public void alarmDetailSurvivesRecreation() {
        ActivityController<AlarmMsgDetailActivity> c = openDetail("A座1层大厅烟感");
        click(c.get(), R.id.alarm_msg_plane_pic);
        // the plan is shown before the rotation, so no answer is on the way to the fragment it destroys
        await("plan picture", () -> c.get().findViewById(R.id.alarm_detail_plane_picture) != null
                && ((ImageView) c.get().findViewById(R.id.alarm_detail_plane_picture)).getDrawable() instanceof BitmapDrawable);
        // recreate destroys and rebuilds the activity; the check below waits for the rebuilt one
        // to show the same device again.
        c.recreate();
        await("detail again", () -> text(c.get(), R.id.alarm_msg_device_name).equals("A座1层大厅烟感"));
    }

    @Test
    public void floorPlanOpensFullSize() {
        AlarmMsgDetailActivity d = openDetail("A座1层大厅烟感").get();
        click(d, R.id.alarm_msg_plane_pic);
        await("plan picture", () -> d.findViewById(R.id.alarm_detail_plane_picture) != null
                && ((ImageView) d.findViewById(R.id.alarm_detail_plane_picture)).getDrawable() instanceof BitmapDrawable);
        // Tapping the loaded plan opens ImagePlayActivity, whose url extra is the plan's image
        // address.
        click(d, R.id.alarm_detail_plane_picture);
        Intent intent = awaitStarted(ImagePlayActivity.class);
        assertEquals("https://files.example:8001/fs/img/plan/410001.png", intent.getStringExtra("url"));
        ImagePlayActivity full = start(ImagePlayActivity.class, intent);
        await("full size", () -> full.mImage.getDrawable() instanceof BitmapDrawable);
    }

    /** Confirms the command dialog that the button at this index of the device operations opens. */
    private static void command(AlarmMsgDetailActivity d, int index) {
        ((ViewGroup) d.findViewById(R.id.alarm_msg_device_operation_ll)).getChildAt(index).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要执行此操作吗？", shadowOf(dialog).getTitle().toString());
        // The positive button confirms and sends the command.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void silenceAndResetReachTheDevice() {
        AlarmMsgDetailActivity d = openDetail("A座1层大厅烟感").get();
        // Index 0 is silencing, logged by StubServer as erasure, and index 1 is reset; each log
        // line names the alarm's device.
        command(d, 0);
        await("erasure", () -> "erasure 866123040000001-1-1-12".equals(lastLog("erasure ")));
        command(d, 1);
        await("reset", () -> "reset 866123040000001-1-1-12".equals(lastLog("reset ")));
    }

    @Test
    public void commandToOfflineDeviceIsRefused() {
        AlarmMsgDetailActivity d = openDetail("B座用户信息传输装置").get();
        // This device is offline, so the reset is refused and the app shows the refusal as a
        // toast.
        command(d, 1);
        await("refusal", () -> "设备不在线，指令下发失败".equals(toast()));
    }

    private static AlarmMsgProcessActivity openProcess(AlarmMsgDetailActivity d) {
        click(d, R.id.alarm_msg_process_immediatly_tv);
        // The process screen is built from the intent the detail fired.
        return start(AlarmMsgProcessActivity.class, awaitStarted(AlarmMsgProcessActivity.class));
    }

    private static void choose(Activity a, int list, int position) {
        clickRow((RecyclerView) a.findViewById(list), position);
    }

    @Test
    public void falseAlarmIsProcessedAndReportedAsHiddenDanger() {
        ActivityController<AlarmMsgDetailActivity> c = openDetail("厨房燃气浓度传感器");
        AlarmMsgProcessActivity p = openProcess(c.get());
        // Row 1 of the suggestions is stored as dealSuggestion 2, and choosing it brings up the
        // method list.
        choose(p, R.id.alarm_deal_suggestion_list, 1);
        assertEquals(View.VISIBLE, p.findViewById(R.id.alarm_choose_deal_method_list).getVisibility());
        // Method row 1 is stored as dealType 2.
        choose(p, R.id.alarm_choose_deal_method_list, 1);
        type(p, R.id.alarm_msg_remark_et, "探头油污引起误报");
        click(p, R.id.topbar_right_text_button);
        // Success is a toast together with the process screen finishing.
        await("processed", () -> "处理成功".equals(toast()) && p.isFinishing());
        JsonObject stored = alarm(700002);
        assertEquals(2, stored.get("dealSuggestion").getAsInt());
        assertEquals(2, stored.get("dealType").getAsInt());
        assertEquals(1, stored.get("deviceFault").getAsInt());
        // back on the detail, which loads the alarm again
        c.pause().resume();
        AlarmMsgDetailActivity d = c.get();
        await("processed detail", () -> text(d, R.id.alarm_msg_status).equals("已处理"));
        assertEquals("误报", text(d, R.id.alarm_msg_ensure_result));
        assertEquals("探头油污引起误报", text(d, R.id.alarm_msg_remark_msg));
        assertEquals(View.GONE, d.findViewById(R.id.alarm_msg_process_immediatly_tv).getVisibility());
    }

    @Test
    public void realAlarmNeedsNoMethod() {
        AlarmMsgProcessActivity p = openProcess(openDetail("A座1层大厅烟感").get());
        // With the default suggestion, the device-problem and method lists stay hidden.
        assertEquals(View.GONE, p.findViewById(R.id.alarm_whether_device_with_problem_list).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.alarm_choose_deal_method_list).getVisibility());
        click(p, R.id.topbar_right_text_button);
        await("processed", p::isFinishing);
        // A real alarm is stored with dealSuggestion 1 and dealType 0.
        assertEquals(1, alarm(700001).get("dealSuggestion").getAsInt());
        assertEquals(0, alarm(700001).get("dealType").getAsInt());
    }
}
