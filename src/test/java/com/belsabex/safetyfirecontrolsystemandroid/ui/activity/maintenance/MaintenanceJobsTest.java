/*
 * Drives the maintenance work-order screens end to end under Robolectric. Each test logs in with
 * one account, opens the order list from the home grid, and then works through the list, the
 * detail, dispatch and process screens, checking both the widgets and the stored "workOrders" rows
 * that order reads back. open keeps the list's controller in screen, so later steps can drive its
 * lifecycle or tap its rows again. detail chains open, awaitRows and a row tap, so row positions
 * come from the order of ALL. Each flow step is checked twice: once by the status text on screen
 * and once by the stored row.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.TestSupport;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor.DataMonitorSearchActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerPatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerReportActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.text;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.await;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.awaitStarted;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.chooseFilter;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.click;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.clickRow;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.lastLog;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.login;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.pickDay;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.start;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.texts;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.toast;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maintenance work orders, their detail and every step of their flow. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
    /**
     * Titles of the five seeded orders; each trailing comment gives the order's id and its
     * starting status.
     */
    private static final String DISPATCH = "A座1层东侧消火栓巡查异常";   // 730001 待派单
    private static final String ACCEPT = "A座3层应急照明不亮";          // 730002 待接单
    private static final String REPAIR = "配电室电气线路老化";          // 730003 维修中
    private static final String EXAMINE = "B座2层走廊灭火器压力不足";    // 730005 待审核
    private static final String DONE = "仓库易燃物品违规存放";          // 730004 已完成
    /**
     * ALL is the list's expected order, newest first. detail and the row taps use its indexes as
     * adapter positions, so it must match the shown order exactly.
     */
    private static final List<String> ALL = Arrays.asList(REPAIR, ACCEPT, DISPATCH, EXAMINE, DONE);

    /**
     * Holds the list opened last by open. search uses it to pause and restart the list around a
     * result, and the detail test uses it to tap another row after a detail closes.
     */
    private ActivityController<MaintenanceWorkOrderActivity> screen;

    @Before
    public void setUp() {
        TestSupport.fresh();
        // The list asks for the orders up to today.
        TestSupport.realClock();
    }

    /** Logs in with this account and opens 维保工单 from the home grid. */
    private MaintenanceWorkOrderActivity open(String account) {
        // Every account in these tests uses the same password.
        HomeTabActivity home = start(HomeTabActivity.class, login(account, "123456"));
        TestSupport.openGrid(home, "维保工单");
        // The list is built through a controller rather than started directly, so screen can later
        // drive its pause, stop, restart and resume.
        screen = Robolectric.buildActivity(MaintenanceWorkOrderActivity.class,
                awaitStarted(MaintenanceWorkOrderActivity.class)).setup();
        return screen.get();
    }

    private static RecyclerView list(Activity a) {
        // The maintenance list uses the hidden-danger list's view id.
        return a.findViewById(R.id.hidden_danger_list);
    }

    private static void awaitRows(final Activity a, final List<String> want) {
        // The whole title list is compared, order included, so a missing, extra or misplaced row
        // keeps the wait going.
        await("rows " + want, () -> want.equals(texts(list(a), R.id.maintenance_info_title)));
    }

    /**
     * Opens the detail of a work order from the list, as a tap on its row does: as the unit's administrator (danwei),
     * the group's administrator (weibao, the technician of 730003 and 730005) or its technician (weibao2, of 730002).
     */
    private MaintenanceDetailActivity detail(String account, String name) {
        MaintenanceWorkOrderActivity a = open(account);
        awaitRows(a, ALL);
        // The name's index in ALL is the adapter position to tap; a name outside ALL gives -1.
        clickRow(list(a), ALL.indexOf(name));
        // The row tap only fires an Intent; showDetail builds the detail activity from that
        // Intent.
        return showDetail(awaitStarted(MaintenanceDetailActivity.class));
    }

    private static MaintenanceDetailActivity showDetail(Intent intent) {
        final MaintenanceDetailActivity d = start(MaintenanceDetailActivity.class, intent);
        // The detail is taken as loaded only once both the title and the status views hold text,
        // so the assertions that follow never read empty views.
        await("detail", () -> text(d, R.id.maintenance_msg_title).length() > 0
                && text(d, R.id.maintenance_work_order_status).length() > 0);
        return d;
    }


    private static void awaitStatus(final Activity d, final String status) {
        // Polls for this exact status text, so a status that still shows its old value keeps the
        // wait going.
        await("status " + status, () -> status.equals(text(d, R.id.maintenance_work_order_status)));
    }

    /** Opens a filter tab of the choice fragment and picks the entry with this name. */
    private static void filter(Activity a, int tab, String choice) {
        // The filter tabs are looked up from the window's root view, which holds the choice
        // fragment's views as well as the list.
        chooseFilter(a.getWindow().getDecorView(), tab, R.id.danger_choice, choice);
    }

    private static JsonObject order(String id) {
        // A linear scan of the live rows by uniqueId. It returns null when no id matches, so a
        // caller that chains .get on the result fails with a NullPointerException.
        for (JsonObject w : TestSupport.rows("workOrders")) {
            if (id.equals(w.get("uniqueId").getAsString())) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void list_newestFirst_filteredByStatusTypeAndHiddenDangerType() {
        MaintenanceWorkOrderActivity a = open("danwei");
        awaitRows(a, ALL);
        RecyclerView rows = list(a);
        // The status column follows the list's order, one status per seeded order.
        assertEquals(Arrays.asList("维修中", "待接单", "待派单", "待审核", "已完成"), texts(rows, R.id.maintenance_info_handle));
        // Index 1 is ACCEPT, which is awaiting acceptance, so its current processor is the
        // technician.
        assertEquals("郑技师", texts(rows, R.id.maintenance_current_processor).get(1));

        // Each filter is set back to its "all" entry before the next one, so each filter narrows
        // the full list on its own.
        filter(a, R.id.maintenance_all_statuses_ll, "待审核");
        awaitRows(a, Arrays.asList(EXAMINE));
        filter(a, R.id.maintenance_all_statuses_ll, "全部状态");
        awaitRows(a, ALL);
        filter(a, R.id.maintenance_work_order_type_ll, "工单");
        awaitRows(a, Arrays.asList(ACCEPT));
        filter(a, R.id.maintenance_work_order_type_ll, "全部工单");
        awaitRows(a, ALL);
        filter(a, R.id.maintenance_hidden_danger_type_ll, "电气线路隐患");
        awaitRows(a, Arrays.asList(REPAIR));
        // The electrical type keeps only REPAIR, which is under repair, so also asking for
        // completed orders leaves nothing and the empty view shows.
        filter(a, R.id.maintenance_all_statuses_ll, "已完成");
        await("empty", () -> a.findViewById(R.id.hidden_danger_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void timeFilter_keepsOrdersFromTheStartDay_andRefusesAStartAfterTheEnd() {
        MaintenanceWorkOrderActivity a = open("danwei");
        awaitRows(a, ALL);
        click(a, R.id.maintenance_time_pick_ll);
        // Starts the range three days before today. EXAMINE and DONE are dated before that day and
        // drop out.
        pickDay(a, R.id.danger_start_time_picker, -3);
        click(a, R.id.hidden_danger_ensurePickTime);
        awaitRows(a, Arrays.asList(REPAIR, ACCEPT, DISPATCH));

        click(a, R.id.maintenance_time_pick_ll);
        // A start day one day ahead falls after the end day, so the range is refused with a toast
        // and the rows stay as they were.
        pickDay(a, R.id.danger_start_time_picker, 1);
        click(a, R.id.hidden_danger_ensurePickTime);
        assertEquals("开始时间不能晚于结束时间", toast());

        // Resetting clears the range, so all five orders come back.
        click(a, R.id.hidden_danger_resetPickTime);
        awaitRows(a, ALL);
    }

    @Test
    public void list_loadsTheNextPage_andStopsAfterTheLastOne() {
        // rows returns the live list, so the 21 copies added here join the 5 seeded orders, giving
        // 26 in all.
        List<JsonObject> orders = TestSupport.rows("workOrders");
        JsonObject done = order("730004");
        for (int i = 1; i <= 21; i++) {
            // Each copy is a deep copy, so its nested members are not shared with order 730004.
            JsonObject copy = done.deepCopy();
            // Ids run 739101 to 739121, and each copy gets its own name.
            copy.addProperty("uniqueId", "739" + (100 + i));
            copy.addProperty("workOrderName", "历史工单" + (100 + i));
            orders.add(copy);
        }
        MaintenanceWorkOrderActivity a = open("danwei");
        await("26 rows", () -> texts(list(a), R.id.maintenance_info_title).size() == 26);
        // After waiting a further while the count must still be 26. Together with the last list
        // request having asked for pageNum 2, this shows loading stopped after the second page.
        TestSupport.settle(300);
        assertEquals(26, texts(list(a), R.id.maintenance_info_title).size());
        assertTrue(lastLog("POST activitity/maintenance/work/order/queryMaintenanceWorkOrderList").contains("\"pageNum\":2"));
    }

    @Test
    public void search_filtersByTheNameItReturns() {
        MaintenanceWorkOrderActivity a = open("danwei");
        awaitRows(a, ALL);
        click(a, R.id.topbar_right_text_button);
        // The search screen is started for a result, with the type extra set to 1.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, asked.intent.getIntExtra("type", -1));
        DataMonitorSearchActivity search = start(DataMonitorSearchActivity.class, asked.intent);
        // The button reads cancel while the field is empty and switches to search once text is
        // typed.
        assertEquals("取消", text(search, R.id.tv_operation));
        type(search, R.id.et_search, "照明");
        assertEquals("搜索", text(search, R.id.tv_operation));
        click(search, R.id.tv_operation);
        assertTrue(search.isFinishing());

        // Pausing and stopping the list, delivering the result, then restarting and resuming it
        // reproduces a return from the search screen.
        screen.pause().stop();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        screen.restart().resume();
        // Of the five titles, only ACCEPT's contains the searched word.
        awaitRows(a, Arrays.asList(ACCEPT));
    }

    @Test
    public void detail_showsTheOrderItsResultPicturesAndFlow_andOpensItsHiddenDanger() {
        final MaintenanceDetailActivity d = detail("danwei", DONE);
        // DONE is order 730004.
        assertEquals("730004", text(d, R.id.maintenance_work_order));
        assertEquals("隐患", text(d, R.id.maintenance_work_order_type));
        assertEquals("已完成", text(d, R.id.maintenance_work_order_status));
        assertEquals("安泰维保一组", text(d, R.id.maintenance_work_order_group));
        assertEquals("李维保", text(d, R.id.maintenance_contact));
        assertEquals("郑技师", text(d, R.id.maintenance_repair_persion));
        assertEquals("问题已解决", text(d, R.id.maintenance_repair_result));
        assertEquals("油漆桶已清运至危化品仓库", text(d, R.id.maintenance_remark));
        // The order stores two result pictures, so the first two slots load and the third stays
        // empty.
        await("pictures", () -> ((ImageView) d.findViewById(R.id.img1)).getDrawable() != null
                && ((ImageView) d.findViewById(R.id.img2)).getDrawable() != null);
        assertNull(((ImageView) d.findViewById(R.id.img3)).getDrawable());
        RecyclerView flow = d.findViewById(R.id.maintenance_work_order_flow_list);
        assertEquals(Arrays.asList("生成工单", "派单", "接单", "维修完成", "审核通过"),
                texts(flow, R.id.maintenance_work_order_flow_status));
        // Each step names the one who did it.
        assertEquals("李维保", texts(flow, R.id.maintenance_work_order_flow_process).get(1));
        assertTrue(texts(flow, R.id.maintenance_work_order_flow_process).get(3).startsWith("郑技师"));
        // A completed order offers the unit administrator no action, so all four action controls
        // are hidden.
        for (int id : new int[]{R.id.maintenance_dispatch_order_btn, R.id.maintenance_accept_ll,
                R.id.maintenance_complete_btn, R.id.maintenance_examine_order_btn_ll}) {
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        }

        // A reported hidden danger opens the report detail, a patrolled one the patrol detail.
        click(d, R.id.topbar_right_text_button);
        // 730004's hidden danger, 710004, was reported, so the report screen opens. show_link_btn
        // defaults to true when absent, so the false seen here was set by the detail.
        Intent report = awaitStarted(HiddenDangerReportActivity.class);
        assertEquals("710004", report.getStringExtra("uniqueId"));
        assertEquals(false, report.getBooleanExtra("show_link_btn", true));
        // Once the detail is finished, the list kept in screen is tapped again to reach DISPATCH,
        // whose hidden danger was patrolled.
        d.finish();
        clickRow(list(screen.get()), ALL.indexOf(DISPATCH));
        click(showDetail(awaitStarted(MaintenanceDetailActivity.class)), R.id.topbar_right_text_button);
        assertEquals("710006", awaitStarted(HiddenDangerPatrolActivity.class).getStringExtra("uniqueId"));
    }

    @Test
    public void accept_startsTheRepair() {
        // weibao2 is 730002's technician, so only this account is offered the accept buttons.
        MaintenanceDetailActivity d = detail("weibao2", ACCEPT);
        assertEquals(View.VISIBLE, d.findViewById(R.id.maintenance_accept_ll).getVisibility());
        click(d, R.id.maintenance_accept);
        awaitStatus(d, "维修中");
        assertEquals(View.GONE, d.findViewById(R.id.maintenance_accept_ll).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.maintenance_complete_btn).getVisibility());
        // Accepting stores status 3, which is shown as under repair; 730001 still awaiting
        // dispatch is stored as 1.
        assertEquals(3, order("730002").get("workOrderStatus").getAsInt());
    }

    @Test
    public void return_withAReason_sendsTheOrderBackToDispatch() {
        MaintenanceDetailActivity d = detail("weibao2", ACCEPT);
        click(d, R.id.maintenance_accept_refuse_btn);
        // The latest dialog is the refusal dialog just opened by the return button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.refuse_work_order_et)).setText("缺少备件");
        dialog.findViewById(R.id.refuse_work_order_ok).performClick();
        awaitStatus(d, "待派单");
        assertEquals("退单成功", toast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.maintenance_dispatch_order_btn).getVisibility());
        JsonArray flow = order("730002").getAsJsonArray("workOrderFlowStatus");
        // The reason typed in the dialog is stored as the remark of the order's last flow entry.
        assertEquals("缺少备件", flow.get(flow.size() - 1).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void dispatch_asksForATechnician_thenGivesTheOrderToTheChosenOne() {
        // weibao, the group administrator, is the one offered dispatch.
        MaintenanceDetailActivity d = detail("weibao", DISPATCH);
        click(d, R.id.maintenance_dispatch_order_btn);
        final MaintenanceDispatchActivty p = start(MaintenanceDispatchActivty.class, awaitStarted(MaintenanceDispatchActivty.class));
        final RecyclerView people = p.findViewById(R.id.maintenance_dipatch_list);
        await("technicians", () -> Arrays.asList("李维保", "郑技师").equals(texts(people, R.id.alarm_center_choice_item_name)));
        // Confirming with nobody chosen is refused, and the stored status stays 1.
        click(p, R.id.topbar_right_text_button);
        assertEquals("请选择工单处理人", toast());
        assertEquals(1, order("730001").get("workOrderStatus").getAsInt());

        // Row 1 is the technician whose user id, 100012, ends up on the order.
        clickRow(people, 1);
        click(p, R.id.topbar_right_text_button);
        await("dispatched", p::isFinishing);
        assertEquals("派单成功", toast());
        assertEquals("100012", order("730001").get("technicianUniqueId").getAsString());
        // Showing the detail again from its first Intent loads the order afresh.
        awaitStatus(showDetail(d.getIntent()), "待接单");
    }

    /** Picks a picture from the album, the second entry of the add button's sheet. */
    private static void pickPicture(MaintenanceProcessActivity p, int n) throws Exception {
        // The add button opens a bottom sheet whose second entry asks the album for a picture.
        click(p, R.id.maintenance_add_rl);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(com.pritania.module.iotui.R.id.iot_bottom_sheet_l_recyclerview);
        sheet.getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(p).getNextStartedActivityForResult();
        // Each pick writes its own 8x8 PNG into the cache, so the three pictures are separate
        // files; the album's reply carries the file's URI as its data.
        File picture = new File(p.getCacheDir(), "album" + n + ".png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(p).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void complete_uploadsUpToThreePictures_andSendsTheResultForExamination() throws Exception {
        MaintenanceDetailActivity d = detail("weibao", REPAIR);
        click(d, R.id.maintenance_complete_btn);
        final MaintenanceProcessActivity p = start(MaintenanceProcessActivity.class, awaitStarted(MaintenanceProcessActivity.class));
        final int[] slots = {R.id.img1_rr, R.id.img2_rr, R.id.img3_rr};
        // Three picks fill the three slots and hide the add button. Deleting the second picture
        // shows the button again and leaves two pictures to upload.
        for (int n = 0; n < 3; n++) {
            pickPicture(p, n);
            final int slot = slots[n];
            await("picture " + n, () -> p.findViewById(slot).getVisibility() == View.VISIBLE);
        }
        assertEquals(View.GONE, p.findViewById(R.id.maintenance_add_rl).getVisibility());
        click(p, R.id.img_delete2);
        assertEquals(View.VISIBLE, p.findViewById(R.id.maintenance_add_rl).getVisibility());

        // Result row 1 is stored as code "2" and later shown as the other-cases text.
        clickRow(p.findViewById(R.id.maintenance_repair_result_list), 1);
        type(p, R.id.maintenance_msg_remark_et, "已更换电缆");
        click(p, R.id.topbar_right_text_button);
        await("completed", p::isFinishing);

        JsonObject result = order("730003").getAsJsonObject("technicianRepairResult");
        assertEquals("2", result.get("repairResultCode").getAsString());
        assertEquals("已更换电缆", result.get("remark").getAsString());
        JsonArray md5s = result.getAsJsonArray("repairResultPictureMd5s");
        // Two checksums remain because one of the three pictures was deleted before submitting.
        assertEquals(2, md5s.size());
        // Both pictures are on the file service, where the detail finds them.
        final MaintenanceDetailActivity after = showDetail(d.getIntent());
        awaitStatus(after, "待审核");
        // Examination is the unit's part: the technician who completed it is not offered it.
        assertEquals(View.GONE, after.findViewById(R.id.maintenance_examine_order_btn_ll).getVisibility());
        assertEquals("其他情况", text(after, R.id.maintenance_repair_result));
        await("pictures", () -> ((ImageView) after.findViewById(R.id.img1)).getDrawable() != null
                && ((ImageView) after.findViewById(R.id.img2)).getDrawable() != null);
    }

    @Test
    public void examine_rejectSendsTheOrderBackToRepair_approveCompletesItAndItsHiddenDanger() {
        MaintenanceDetailActivity d = detail("danwei", EXAMINE);
        // 739001 is added after the detail has already loaded 730005. It keeps 730005's
        // hidden-danger link, so approving it later updates hidden danger 710008.
        JsonObject second = order("730005").deepCopy();
        second.addProperty("uniqueId", "739001");
        TestSupport.rows("workOrders").add(second);
        click(d, R.id.maintenance_examine_refuse_btn);
        awaitStatus(d, "维修中");
        // Completing is the technician's part, not the unit's.
        assertEquals(View.GONE, d.findViewById(R.id.maintenance_complete_btn).getVisibility());
        // Rejecting removes the technician's stored result.
        assertNull(order("730005").get("technicianRepairResult"));

        // A copy of the detail's Intent with only uniqueId changed opens the second order.
        MaintenanceDetailActivity other = showDetail(new Intent(d.getIntent()).putExtra("uniqueId", "739001"));
        click(other, R.id.maintenance_examine_ok_btn);
        awaitStatus(other, "已完成");
        assertEquals(View.GONE, other.findViewById(R.id.maintenance_examine_order_btn_ll).getVisibility());
        // Approving the copy sets its hidden danger's repairStatus to 3.
        for (JsonObject h : TestSupport.rows("hiddenDangers")) {
            if ("710008".equals(h.get("uniqueId").getAsString())) {
                assertEquals(3, h.get("repairStatus").getAsInt());
            }
        }
    }
}
