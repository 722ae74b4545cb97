/*
 * Robolectric tests for the hidden-danger screens. They cover the list with its reported and
 * patrol views, the system, status, type, date and area filters, paging, both detail screens,
 * approving and rejecting, and processing a danger into a work order or closing it as false.
 * openList logs in, opens the list from the home grid and keeps its controller in `list`, so a
 * test can drive the list's lifecycle around an activity result. openDetail builds on openList and
 * waits until the chosen row's detail screen has loaded. danger() and rows() read the server-side
 * data that the assertions check.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden-danger lists and filters, both details, examining and processing. */
@RunWith(RobolectricTestRunner.class)
public class HiddenDangerJobsTest {

    /**
     * These are the titles the reported list shows with no filter, in display order. Both the
     * first test and the date reset compare against this exact order.
     */
    private static final List<String> REPORTED = Arrays.asList("B座厨房可燃气体探测器故障", "A座2层疏散通道堆放杂物",
            "配电室电气线路老化", "A座3层应急照明不亮", "A座1层大厅烟感误报", "仓库易燃物品违规存放");

    /**
     * This holds the controller of the list opened by the last openList call. It stays null in a
     * test that never calls openList.
     */
    private ActivityController<HiddenDangerActivity> list;

    @Before
    public void setUp() {
        fresh();
        realClock();
    }

    /** Logs in as the unit's safety manager and opens the hidden dangers from the home grid. */
    private HiddenDangerActivity openList() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        openGrid(home, "隐患信息");
        // buildActivity is used here instead of start so the controller can be kept for lifecycle
        // calls. The intent is the one fired by the grid click.
        list = Robolectric.buildActivity(HiddenDangerActivity.class, awaitStarted(HiddenDangerActivity.class)).setup();
        HiddenDangerActivity a = list.get();
        // Rows load after setup, so this waits for at least one title before any test reads the
        // list.
        await("hidden danger rows", () -> !titles(a).isEmpty());
        return a;
    }

    private static RecyclerView listView(Activity a) {
        return a.findViewById(R.id.hidden_danger_list);
    }

    private static List<String> titles(Activity a) {
        return texts(listView(a), R.id.hidden_danger_info_title);
    }

    private static void expectRows(Activity a, List<String> want) {
        // The comparison is of whole ordered lists, so a wrong order, an extra row or a missing
        // row all keep it waiting. An empty `want` waits until the list is empty.
        await("rows " + want, () -> want.equals(titles(a)));
    }


    /** Opens a filter panel by its label and picks an entry. */
    private static void choose(Activity a, int label, String entry) {
        // The search starts from the window's decor view, so the filter panel is found wherever it
        // sits in the activity's layout.
        chooseFilter(a.getWindow().getDecorView(), label, R.id.danger_choice, entry);
    }

    private static void switchTo(HiddenDangerActivity a, int entry) {
        // A tap on the title opens the view switcher, and the second tap picks the entry by view
        // id.
        click(a, R.id.tv_title);
        click(a, entry);
    }

    /** Opens a row's detail screen (of the given class) from the list and waits until it is shown. */
    private <A extends Activity> ActivityController<A> openDetail(Class<A> cls, boolean patrol, String title) {
        HiddenDangerActivity a = openList();
        // Patrol dangers appear only after switching views, so the title is awaited there before
        // its row index is taken.
        if (patrol) {
            switchTo(a, R.id.hidden_danger_swtich_patrol);
            await("patrol rows", () -> titles(a).contains(title));
        }
        clickRow(listView(a), titles(a).indexOf(title));
        ActivityController<A> c = Robolectric.buildActivity(cls, awaitStarted(cls)).setup();
        // The detail screen counts as ready only when its title matches and its status is filled
        // in. The status view differs by kind: deal_status for patrol and repair_status for
        // reported.
        await("detail", () -> text(c.get(), R.id.hidden_danger_msg_title).equals(title)
                && !text(c.get(), patrol ? R.id.hidden_danger_deal_status : R.id.hidden_danger_repair_status).isEmpty());
        return c;
    }

    private static JsonObject danger(String uniqueId) {
        for (JsonObject row : rows("hiddenDangers")) {
            if (uniqueId.equals(row.get("uniqueId").getAsString())) {
                return row;
            }
        }
        // A missing id fails with the id in the message instead of a null pointer later on.
        throw new AssertionError("no hidden danger " + uniqueId);
    }

    @Test
    public void reportedAndPatrolListsFromHomeGrid() {
        HiddenDangerActivity a = openList();
        expectRows(a, REPORTED);
        assertEquals(Arrays.asList("未处理", "未整改", "整改中", "整改中", "已整改", "已整改"),
                texts(listView(a), R.id.hidden_danger_info_handle));
        assertEquals("电气线路隐患", texts(listView(a), R.id.hidden_danger_type).get(2));
        assertEquals("电气火灾监控系统", texts(listView(a), R.id.system_belong_to).get(2));
        // These are the two counters in the list header, checked before switching to the patrol
        // view.
        assertEquals("1", text(a, R.id.tv_today_alarm));
        assertEquals("7", text(a, R.id.tv_unhandled_alarm));
        switchTo(a, R.id.hidden_danger_swtich_patrol);
        expectRows(a, Arrays.asList("B座1层消防水泵房巡查异常", "A座1层东侧消火栓巡查异常", "B座2层走廊灭火器压力不足"));
        // The title text changes with the switch, and it doubles as the switcher's label.
        assertEquals("隐患巡检", text(a, R.id.tv_title));
        assertEquals(Arrays.asList("赵巡查", "赵巡查", "孙新员"), texts(listView(a), R.id.reporter));
        assertEquals("东城文化中心/B座/2层", texts(listView(a), R.id.area_belong).get(2));
    }

    @Test
    public void filtersNarrowTheList() {
        HiddenDangerActivity a = openList();
        choose(a, R.id.danger_all_systems_ll, "火灾自动报警系统");
        // Each filter narrows what the previous ones left. The system filter keeps four rows,
        // status then keeps one, and the type filter leaves none.
        expectRows(a, Arrays.asList("A座2层疏散通道堆放杂物", "A座3层应急照明不亮", "A座1层大厅烟感误报", "仓库易燃物品违规存放"));
        choose(a, R.id.danger_all_statuses_ll, "整改中");
        expectRows(a, Arrays.asList("A座3层应急照明不亮"));
        choose(a, R.id.danger_all_hidden_danger_ll, "易燃物品违规存放");
        expectRows(a, Arrays.<String>asList());
        // With zero rows, the empty-state view must be visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.hidden_danger_empty).getVisibility());
        choose(a, R.id.danger_all_statuses_ll, "全部");
        // Putting status back to its all-entries choice keeps the system and type filters. Only
        // the one row that matches both returns.
        expectRows(a, Arrays.asList("仓库易燃物品违规存放"));
    }

    @Test
    public void datesAreCheckedFilterAndReset() {
        HiddenDangerActivity a = openList();
        click(a, R.id.danger_time_pick_ll);
        // The end day is moved with pickDay(..., -1) while the start stays where it was.
        // Confirming then gives the order error, and the picker panel stays open.
        pickDay(a, R.id.danger_end_time_picker, -1);
        click(a, R.id.hidden_danger_ensurePickTime);
        assertEquals("开始时间不能晚于结束时间", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.danger_time_content).getVisibility());
        // Once the start is moved back by -2 as well, confirming closes the panel and filters the
        // list to three rows.
        pickDay(a, R.id.danger_start_time_picker, -2);
        click(a, R.id.hidden_danger_ensurePickTime);
        expectRows(a, Arrays.asList("A座2层疏散通道堆放杂物", "配电室电气线路老化", "A座3层应急照明不亮"));
        // reset returns both ends to the defaults: everything up to today
        click(a, R.id.danger_time_pick_ll);
        click(a, R.id.hidden_danger_resetPickTime);
        expectRows(a, REPORTED);
    }

    @Test
    public void areaNarrowsTheList() {
        HiddenDangerActivity a = openList();
        click(a, R.id.topbar_right_text_button);
        // The started-for-result intent is kept so receiveResult can be matched to the same
        // request.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        AreaChoiceActivity area = start(AreaChoiceActivity.class, request);
        RecyclerView tree = area.findViewById(R.id.rv_area_list);
        await("area tree", () -> texts(tree, R.id.tv_name).contains("东城文化中心"));
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("东城文化中心"));
        // Picking the parent node first is what makes its child B座 appear in the tree, so the two
        // clicks must keep this order.
        clickRow(tree, texts(tree, R.id.tv_name).indexOf("B座"));
        click(area, R.id.topbar_right_text_button);
        // The list is stopped before the result arrives and restarted afterwards, the same order a
        // real return from another screen goes through.
        list.pause().stop();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        list.restart().start().resume();
        expectRows(a, Arrays.asList("B座厨房可燃气体探测器故障", "仓库易燃物品违规存放"));
    }

    @Test
    public void lastPageEndsLoading() {
        JsonObject old = danger("710004");
        // Twenty-five copies of danger 710004 get ids 790901 to 790925 and report times from
        // 2020-01-01 to 2020-01-25. For example, n = 7 gives "2020-01-07 10:00:00". With the six
        // existing rows that makes 31.
        for (int n = 1; n <= 25; n++) {
            JsonObject copy = old.deepCopy();
            copy.addProperty("uniqueId", String.valueOf(790900 + n));
            copy.addProperty("reportTime", "2020-01-" + (n < 10 ? "0" : "") + n + " 10:00:00");
            rows("hiddenDangers").add(copy);
        }
        HiddenDangerActivity a = openList();
        await("second page", () -> titles(a).size() == 31);
        // After the second page, 300 ms more must pass with no extra rows and with the end-of-list
        // view shown.
        settle(300);
        assertEquals(31, titles(a).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_load_more_load_end_view).getVisibility());
        // The log is read while holding its monitor, so code that locks the same object cannot add
        // an entry in the middle of the loop.
        synchronized (StubServer.LOG) {
            for (String line : StubServer.LOG) {
                // No list request may ask for page 3, so the second page must have stopped further
                // loading.
                assertFalse(line, line.contains("getHiddenDangerList") && line.contains("\"pageNum\":3"));
            }
        }
    }

    @Test
    public void reportedDetailAndItsWorkOrder() {
        HiddenDangerReportActivity d = openDetail(HiddenDangerReportActivity.class, false, "配电室电气线路老化").get();
        assertEquals("电气线路隐患", text(d, R.id.hidden_danger_type));
        assertEquals("整改中", text(d, R.id.hidden_danger_repair_status));
        assertEquals("A座1层配电室", text(d, R.id.hidden_danger_location));
        assertEquals("A座电气火灾监控设备", text(d, R.id.hidden_danger_device_name));
        assertEquals("安泰消防维保有限公司", text(d, R.id.hidden_danger_operation_company));
        assertEquals("电气火灾监控系统", text(d, R.id.hidden_danger_system_belong));
        assertEquals("王安全", text(d, R.id.hidden_danger_process_person));
        assertEquals("需更换电缆，转维保工单", text(d, R.id.hidden_danger_remark));
        // The detail's contact list must show exactly three names.
        assertEquals(3, texts((RecyclerView) d.findViewById(R.id.hidden_danger_contact_list),
                R.id.alarm_center_contact_name).size());
        // For this danger, which is already in repair, the process button is hidden. The top-bar
        // button is the link to its work order.
        assertEquals(View.GONE, d.findViewById(R.id.hidden_danger_process_btn).getVisibility());
        TextView link = d.findViewById(R.id.topbar_right_text_button);
        assertEquals("关联工单", link.getText().toString());
        link.performClick();
        Intent intent = awaitStarted(MaintenanceDetailActivity.class);
        // The default of true makes this pass only when the extra is explicitly false.
        assertFalse(intent.getBooleanExtra("show_link_btn", true));
        MaintenanceDetailActivity order = start(MaintenanceDetailActivity.class, intent);
        await("work order", () -> "配电室电气线路老化".equals(text(order, R.id.maintenance_msg_title)));
    }

    @Test
    public void patrolDetailShowsItsParts() {
        HiddenDangerPatrolActivity d = openDetail(HiddenDangerPatrolActivity.class, true, "B座1层消防水泵房巡查异常").get();
        assertEquals("B座1层消防水泵房", text(d, R.id.hidden_danger_patrol_place));
        assertEquals("东城文化中心/B座/1层", text(d, R.id.hidden_danger_area_belong));
        assertEquals("赵巡查", text(d, R.id.hidden_danger_reporter));
        assertEquals("未处理", text(d, R.id.hidden_danger_deal_status));
        RecyclerView parts = d.findViewById(R.id.hidden_danger_patrol_part_list);
        List<String> names = texts(parts, R.id.facility_name);
        assertEquals(2, names.size());
        // Only the prefix of the first part's name is checked.
        assertTrue(names.get(0), names.get(0).startsWith("消防水泵"));
        assertEquals("1号消防泵控制柜处于手动状态，启动时有异响", texts(parts, R.id.facility_remark).get(0));
        assertEquals(View.VISIBLE, d.findViewById(R.id.hidden_danger_process_btn).getVisibility());
    }

    @Test
    public void handlingIsApproved() {
        ActivityController<HiddenDangerReportActivity> c =
                openDetail(HiddenDangerReportActivity.class, false, "A座2层疏散通道堆放杂物");
        HiddenDangerReportActivity d = c.get();
        assertEquals("已现场清理杂物", text(d, R.id.hidden_danger_remark));
        click(d, R.id.hidden_danger_examine_ok_btn);
        // Approval must both show its toast and change the status. The approve and reject buttons
        // must then be gone.
        await("approved", () -> "审核通过".equals(toast()) && "已整改".equals(text(d, R.id.hidden_danger_repair_status)));
        assertEquals(View.GONE, d.findViewById(R.id.hidden_danger_examine_btn_ll).getVisibility());
    }

    private static HiddenDangerMsgProcessActivity openProcess(Activity detail) {
        click(detail, R.id.hidden_danger_process_btn);
        return start(HiddenDangerMsgProcessActivity.class, awaitStarted(HiddenDangerMsgProcessActivity.class));
    }

    private static void save(Activity a) {
        click(a, R.id.topbar_right_text_button);
    }

    @Test
    public void solvedOnSiteThenRejected() {
        ActivityController<HiddenDangerReportActivity> c =
                openDetail(HiddenDangerReportActivity.class, false, "B座厨房可燃气体探测器故障");
        HiddenDangerReportActivity d = c.get();
        // the details end above the process button
        View details = d.findViewById(R.id.hidden_danger_msg_detail_container);
        View button = d.findViewById(R.id.hidden_danger_process_btn);
        View root = d.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080x1920. That gives getBottom and
        // getTop real positions before they are compared.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(details.getBottom() <= button.getTop());
        HiddenDangerMsgProcessActivity p = openProcess(d);
        assertEquals("隐患详情", text(p, R.id.tv_title));
        type(p, R.id.hidden_danger_msg_remark_et, "已更换探测器");
        save(p);
        await("processed", p::isFinishing);
        // Pausing and resuming the detail makes it show the processed state. Until then it still
        // shows what it loaded when it opened.
        c.pause().resume();
        await("waiting for examination", () -> "未整改".equals(text(d, R.id.hidden_danger_repair_status))
                && d.findViewById(R.id.hidden_danger_examine_btn_ll).getVisibility() == View.VISIBLE);
        assertEquals("已更换探测器", text(d, R.id.hidden_danger_remark));
        click(d, R.id.hidden_danger_examine_refuse_btn);
        // After rejection the status goes back to its first state, and the process button returns
        // so the danger can be handled again.
        await("rejected", () -> "已驳回".equals(toast()) && "未处理".equals(text(d, R.id.hidden_danger_repair_status)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.hidden_danger_process_btn).getVisibility());
    }

    @Test
    public void turnedIntoWorkOrderForAGroup() {
        ActivityController<HiddenDangerReportActivity> c =
                openDetail(HiddenDangerReportActivity.class, false, "B座厨房可燃气体探测器故障");
        HiddenDangerMsgProcessActivity p = openProcess(c.get());
        // Row 1 of the transfer choice reveals the maintenance-group field. Saving before a group
        // is picked must be refused with a toast.
        clickRow((RecyclerView) p.findViewById(R.id.hidden_danger_whether_transfer_order_list), 1);
        assertEquals(View.VISIBLE, p.findViewById(R.id.hidden_danger_maintenance_group_ll).getVisibility());
        save(p);
        assertEquals("请选择维保组", toast());
        // The field is clicked again on each poll, because the group dialog only shows once the
        // groups are available.
        await("groups", () -> {
            click(p, R.id.hidden_danger_maintenance_group);
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView groups = dialog.getWindow().getDecorView().findViewById(R.id.hidden_danger_maintenance_group_list);
        clickRow(groups, texts(groups, R.id.tv_name).indexOf("安泰维保一组"));
        assertEquals("安泰维保一组", text(p, R.id.hidden_danger_maintenance_group_name));
        save(p);
        await("processed", p::isFinishing);
        // The newest work order, the last row, must carry the chosen group's id.
        assertEquals("720001", rows("workOrders").get(rows("workOrders").size() - 1)
                .get("maintenanceGroupUniqueId").getAsString());
        HiddenDangerReportActivity d = c.get();
        c.pause().resume();
        await("work order", () -> "整改中".equals(text(d, R.id.hidden_danger_repair_status))
                && "关联工单".equals(text(d, R.id.topbar_right_text_button)));
    }

    @Test
    public void falseHiddenDangerIsClosed() {
        ActivityController<HiddenDangerPatrolActivity> c =
                openDetail(HiddenDangerPatrolActivity.class, true, "B座1层消防水泵房巡查异常");
        HiddenDangerMsgProcessActivity p = openProcess(c.get());
        // Row 1 of the result choice hides the transfer-to-work-order section, so saving closes
        // the danger without a work order.
        clickRow((RecyclerView) p.findViewById(R.id.hidden_danger_choose_result_list), 1);
        assertEquals(View.GONE, p.findViewById(R.id.hidden_danger_whether_transfer_order_ll).getVisibility());
        save(p);
        await("processed", p::isFinishing);
        HiddenDangerPatrolActivity d = c.get();
        c.pause().resume();
        await("closed", () -> "已整改".equals(text(d, R.id.hidden_danger_deal_status)));
        assertEquals("误报", text(d, R.id.hidden_danger_process_result));
        // On the server side, danger 710005 must record the handling opinion as code 2.
        assertEquals(2, danger("710005").getAsJsonObject("hiddenDangerHandelInfo").get("handleOpinionCode").getAsInt());
    }
}
