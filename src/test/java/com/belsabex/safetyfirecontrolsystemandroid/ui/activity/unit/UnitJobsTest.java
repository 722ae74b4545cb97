/*
 * Robolectric tests that drive the unit screens the way a user would, then check the toasts, list
 * rows, chart legends and stored rows that result. Each test logs in, reaches a unit's dashboard
 * through the monitor tab's unit list, and opens sub-screens from the dashboard's popup menu or
 * from rows of the info form. Child screens are not started automatically: each one is started by
 * hand from the intent the app asked for, and `done` feeds its result back to the caller with
 * `receiveResult`. A parent kept as an `ActivityController` is paused while a child is in front
 * and resumed afterwards, and the assertions on new or changed rows come only after that resume.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.RegionActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.MonitorJobsTest.monitorTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A unit's dashboard, adding a unit and editing its info with the region, building,
 * details and fire-facility screens, its admin account and its contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the logins and data that each test asserts on begin from the
        // same state.
        fresh();
    }

    @Test
    public void dashboardShowsTheUnitsStatistics() {
        // `dashboard` returns only after the device total shows 12, so the unit's figures have
        // started to arrive.
        UnitDetailActivity detail = dashboard();
        assertEquals("2", text(detail, R.id.tv_build_num));
        PieChart devices = detail.findViewById(R.id.pieChart_device_total);
        // The ring's center text is the total, a newline, then the caption, and it is awaited
        // because the charts can fill later than the plain text views; 12 equals the legend counts
        // 6 + 5 + 1.
        await("device ring", () -> "12\n设备总数".equals(String.valueOf(devices.getCenterText())));
        assertEquals(Arrays.asList("正常 6", "异常 5", "未注册 1"), labels(devices));
        PieChart dangers = detail.findViewById(R.id.pieChart_fault_total);
        // 9 is the sum of the four legend counts below: 2 + 1 + 4 + 2.
        await("hidden-danger ring", () -> "9\n隐患总数".equals(String.valueOf(dangers.getCenterText())));
        assertEquals(Arrays.asList("已修复 2", "未修复 1", "修复中 4", "未处理 2"), labels(dangers));
        LineChart alarms = detail.findViewById(R.id.lineChart);
        await("alarm line", () -> alarms.getData() != null);
        // The first data set has seven points, and the chart holds two data sets.
        assertEquals(7, ((LineDataSet) alarms.getLineData().getDataSetByIndex(0)).getValues().size());
        assertEquals(2, alarms.getLineData().getDataSetCount());

        // `menu` only returns the intent the app asked for, so the extras can be checked without
        // starting the info screen.
        Intent info = menu(detail, R.id.lin_unit_info, UnitInfoActivity.class);
        assertEquals("detail", info.getStringExtra("from"));
        // 300001 is the unique id of 东城文化中心, the row that `dashboard` opens;
        // `shorterRegionReplacesEveryLevel` looks for the same id in the stored units.
        assertEquals("300001", ((UnitModel) info.getParcelableExtra("unitModel")).uniqueId);
    }

    @Test
    public void addedUnitWithRegionAndBuildingIsListed() {
        // A controller is kept instead of calling `start`, so that home can be paused while the
        // form is in front and resumed after saving.
        ActivityController<HomeTabActivity> home =
                Robolectric.buildActivity(HomeTabActivity.class, login("gongsi", "123456")).setup();
        View tab = monitorTab(home.get());
        // On the monitor tab the top bar's left image button starts an empty `UnitInfoActivity`,
        // which is the add form.
        tab.findViewById(R.id.topbar_left_image_button).performClick();
        UnitInfoActivity add = start(UnitInfoActivity.class, awaitStarted(UnitInfoActivity.class));
        home.pause();
        type(add, R.id.et_unit_name, "东城消防站");
        type(add, R.id.et_address, "北京市东城区东四十条1号");
        // Positions index the bottom sheet's items: 1 gives 一般单位 and 6 gives 办公楼宇, as the next
        // assertion shows.
        pick(add, R.id.lin_unit_type, 1);
        pick(add, R.id.lin_unit_nature, 6);
        assertEquals("一般单位 办公楼宇", text(add, R.id.tv_unit_type) + " " + text(add, R.id.tv_unit_nature));

        click(add, R.id.lin_area_belong);
        RegionActivity region = open(RegionActivity.class);
        RecyclerView regions = region.findViewById(R.id.rv_area_list);
        // Each level reuses the same list, and a row click replaces its contents, so every level
        // is awaited before its row is clicked.
        await("provinces", () -> texts(regions, R.id.tv_name).contains("北京市"));
        clickRow(regions, 0);
        await("cities", () -> texts(regions, R.id.tv_name).equals(Arrays.asList("市辖区")));
        clickRow(regions, 0);
        await("districts", () -> texts(regions, R.id.tv_name).contains("东城区"));
        clickRow(regions, 0);
        // The form shows the three picked levels joined with slashes.
        done(add, region, R.id.topbar_right_text_button);
        assertEquals("北京市/市辖区/东城区", text(add, R.id.tv_area_belong));

        click(add, R.id.lin_buildings);
        ChoiceBuildingActivity building = open(ChoiceBuildingActivity.class);
        RecyclerView buildings = building.findViewById(R.id.rv_building_list);
        // Row 0 of the two buildings is 综合楼, and that name is what the form shows afterwards.
        await("buildings", () -> texts(buildings, R.id.tv_name).equals(Arrays.asList("综合楼", "仓储楼")));
        clickRow(buildings, 0);
        done(add, building, R.id.tv_ok);
        assertEquals("综合楼", text(add, R.id.tv_buildings));

        click(add, R.id.topbar_right_text_button);
        // Saving is awaited rather than asserted at once, because the form closes only after the
        // save has gone through.
        await("saved", add::isFinishing);
        assertEquals("添加成功", toast());
        home.resume();
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        // After home resumes, the new unit is listed first, ahead of the two units listed before.
        await("new row", () -> texts(list, R.id.tv_unit_name).equals(Arrays.asList("东城消防站", "朝阳商贸大厦", "东城文化中心")));
        assertEquals("北京市/市辖区/东城区", texts(list, R.id.tv_location).get(0));
    }

    @Test
    public void editedInfoDetailsAndFireFacilitiesAreStored() {
        UnitDetailActivity detail = dashboard();
        UnitInfoActivity info = unitInfo(detail);
        // The form opens filled with the stored unit's name, region, type and nature.
        assertEquals("东城文化中心 北京市/市辖区/东城区 重点单位 文化场馆", text(info, R.id.et_unit_name) + " "
                + text(info, R.id.tv_area_belong) + " " + text(info, R.id.tv_unit_type) + " " + text(info, R.id.tv_unit_nature));

        click(info, R.id.lin_detail);
        UnitOtherInfoActivity other = open(UnitOtherInfoActivity.class);
        assertEquals("91110101MA0300001", text(other, R.id.et_organization_code));
        type(other, R.id.et_staff_count, "260");
        pick(other, R.id.lin_economic_ownership, 1);
        click(other, R.id.lin_unit_set_up_time);
        // Confirms the time picker without changing it, so the date is not fixed; the test checks
        // only the yyyy/MM/dd shape and later compares against this same text.
        ShadowDialog.getLatestDialog().findViewById(com.pritania.module.iotui.R.id.iotui_time_picker_confirm).performClick();
        String setUp = text(other, R.id.tv_unit_set_up_time);
        assertTrue(setUp, setUp.matches("\\d{4}/\\d{2}/\\d{2}"));
        // The details screen returns its result to the info form, not to the dashboard.
        done(info, other, R.id.topbar_right_text_button);

        click(info, R.id.lin_fire_fighting_info);
        UnitFireFacilitiesInfoActivity fire = open(UnitFireFacilitiesInfoActivity.class);
        type(fire, R.id.et_volunteer_firefighters, "20");
        type(fire, R.id.et_fire_lane_position, "南侧");
        // The choice is checked on the next visit by `iv_no` being visible.
        click(fire, R.id.lin_no);
        done(info, fire, R.id.topbar_right_text_button);

        type(info, R.id.et_address, "北京市东城区东四北大街108号");
        // Position 0 of the nature sheet is 商场市场, as the check after the reload shows.
        pick(info, R.id.lin_unit_nature, 0);
        click(info, R.id.topbar_right_text_button);
        await("saved", info::isFinishing);
        assertEquals("修改成功", toast());

        // a new visit shows what the stand-in stored
        UnitInfoActivity again = unitInfo(start(UnitDetailActivity.class, detail.getIntent()));
        assertEquals("北京市东城区东四北大街108号 商场市场", text(again, R.id.et_address) + " " + text(again, R.id.tv_unit_nature));
        click(again, R.id.lin_detail);
        other = open(UnitOtherInfoActivity.class);
        // `setUp` is the date the picker gave earlier, so this comparison needs no fixed date.
        assertEquals("260 私有 " + setUp, text(other, R.id.et_staff_count) + " "
                + text(other, R.id.tv_economic_ownership) + " " + text(other, R.id.tv_unit_set_up_time));
        click(again, R.id.lin_fire_fighting_info);
        fire = open(UnitFireFacilitiesInfoActivity.class);
        assertEquals("20 南侧", text(fire, R.id.et_volunteer_firefighters) + " " + text(fire, R.id.et_fire_lane_position));
        assertEquals(View.VISIBLE, fire.findViewById(R.id.iv_no).getVisibility());
    }

    /** A region of one level, picked for a stored unit, replaces all three of its levels. */
    @Test
    public void shorterRegionReplacesEveryLevel() {
        UnitInfoActivity info = unitInfo(dashboard());
        click(info, R.id.lin_area_belong);
        RegionActivity region = open(RegionActivity.class);
        RecyclerView regions = region.findViewById(R.id.rv_area_list);
        await("provinces", () -> texts(regions, R.id.tv_name).contains("上海市"));
        // Only the first level is picked and confirmed, leaving the second and third levels
        // unchosen.
        clickRow(regions, texts(regions, R.id.tv_name).indexOf("上海市"));
        done(info, region, R.id.topbar_right_text_button);
        click(info, R.id.topbar_right_text_button);
        await("saved", info::isFinishing);
        // The stored units are searched by uniqueId for 300001, the unit that was edited.
        com.google.gson.JsonObject unit = rows("units").stream()
                .filter(u -> "300001".equals(u.get("uniqueId").getAsString())).findFirst().get();
        // The three names are joined with '|', so empty second and third levels give "上海市||" and
        // show that the old levels were cleared.
        assertEquals("上海市||", unit.get("firstAreaName").getAsString() + "|" + unit.get("secondAreaName").getAsString()
                + "|" + unit.get("thirdAreaName").getAsString());
    }

    @Test
    public void unitFormChecksAndRefusals() {
        View tab = monitorTab(start(HomeTabActivity.class, login("gongsi", "123456")));
        tab.findViewById(R.id.topbar_left_image_button).performClick();
        UnitInfoActivity add = start(UnitInfoActivity.class, awaitStarted(UnitInfoActivity.class));
        // Saving the empty add form is refused with a toast.
        click(add, R.id.topbar_right_text_button);
        assertEquals("请输入完整信息", toast());

        click(add, R.id.lin_buildings);
        ChoiceBuildingActivity building = open(ChoiceBuildingActivity.class);
        // Confirming without a chosen building shows a toast, and the picker stays open.
        click(building, R.id.tv_ok);
        assertEquals("请选择所属建筑物", toast());
        assertFalse(building.isFinishing());

        // a name the stand-in already has is refused with its message and the form stays open
        RecyclerView buildings = building.findViewById(R.id.rv_building_list);
        // The list can fill after the screen opens, so two rows are awaited before row 1 is
        // clicked.
        await("buildings", () -> texts(buildings, R.id.tv_name).size() == 2);
        clickRow(buildings, 1);
        done(add, building, R.id.tv_ok);
        // 朝阳商贸大厦 is the name of a unit that is already listed.
        type(add, R.id.et_unit_name, "朝阳商贸大厦");
        pick(add, R.id.lin_unit_type, 0);
        pick(add, R.id.lin_unit_nature, 0);
        click(add, R.id.lin_area_belong);
        RegionActivity region = open(RegionActivity.class);
        RecyclerView regions = region.findViewById(R.id.rv_area_list);
        await("provinces", () -> texts(regions, R.id.tv_name).contains("北京市"));
        clickRow(regions, 0);
        done(add, region, R.id.topbar_right_text_button);
        click(add, R.id.topbar_right_text_button);
        // The refusal comes back from the save request, so the toast is awaited, and the form must
        // stay open.
        await("refusal", () -> "单位名称已存在".equals(toast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void adminAccountOfTheUnit() {
        UnitInfoActivity info = unitInfo(dashboard());
        click(info, R.id.lin_account_info);
        UnitAccountInfoActivity account = open(UnitAccountInfoActivity.class);
        // The account fields arrive after the screen opens, so the admin name is awaited before
        // the other fields are read.
        await("account", () -> "danwei".equals(text(account, R.id.et_admin_name)));
        assertEquals("13800000005 王安全", text(account, R.id.et_telephone) + " " + text(account, R.id.et_admin_real_name));
        // The validity period is shown as start and end times joined by 至.
        assertEquals("2023-01-01 00:00:00至2027-12-31 23:59:59", text(account, R.id.tv_custom_time));
        assertEquals(View.INVISIBLE, account.findViewById(R.id.iv_yes).getVisibility());
    }

    @Test
    public void contactIsAddedAfterItsChecks() {
        UnitInfoActivity info = unitInfo(dashboard());
        // The contacts screen is kept as a controller so that it can be paused and resumed around
        // the add screen.
        ActivityController<UnitContactsActivity> contacts = contacts(info);
        RecyclerView list = contacts.get().findViewById(R.id.rv_contact_list);
        await("contacts", () -> texts(list, R.id.tv_user_name).equals(Arrays.asList("王安全", "钱管理", "冯值班")));
        assertEquals(Arrays.asList("消防安全责任人", "消防安全管理人", "消控室值班人员"), texts(list, R.id.tv_type));

        click(contacts.get(), R.id.topbar_right_text_button);
        AddContactActivity add = open(AddContactActivity.class);
        contacts.pause();
        // Each save attempt reports the first missing field in the order name, phone, type, and
        // filling one moves the message on to the next.
        click(add, R.id.topbar_right_text_button);
        assertEquals("联系人姓名不能为空", toast());
        type(add, R.id.et_user_name, "孙保安");
        click(add, R.id.topbar_right_text_button);
        assertEquals("联系人电话不能为空", toast());
        type(add, R.id.et_contact_information, "13700000008");
        click(add, R.id.topbar_right_text_button);
        assertEquals("联系人类型不能为空", toast());
        // Position 3 of the post sheet is 其他联系人, as the new row's type shows.
        pick(add, R.id.lin_contact_post, 3);
        click(add, R.id.topbar_right_text_button);
        await("added", add::isFinishing);
        assertEquals("添加成功", toast());

        contacts.resume();
        // The resumed list grows to four rows, and the new contact is at index 3.
        await("new contact", () -> texts(list, R.id.tv_user_name).size() == 4);
        assertEquals("孙保安 13700000008 其他联系人", texts(list, R.id.tv_user_name).get(3) + " "
                + texts(list, R.id.tv_telephone).get(3) + " " + texts(list, R.id.tv_type).get(3));
    }

    @Test
    public void contactIsEditedThenDeleted() {
        ActivityController<UnitContactsActivity> contacts = contacts(unitInfo(dashboard()));
        RecyclerView list = contacts.get().findViewById(R.id.rv_contact_list);
        await("contacts", () -> texts(list, R.id.tv_user_name).size() == 3);
        // Row 2 is 冯值班, whose name and post fill the edit form.
        clickRow(list, 2);
        EditContactActivity edit = open(EditContactActivity.class);
        contacts.pause();
        assertEquals("编辑联系人", text(edit, R.id.tv_title));
        assertEquals("冯值班 消控室值班人员", text(edit, R.id.et_user_name) + " " + text(edit, R.id.tv_contact_post));
        // the stand-in refuses a malformed phone and the form stays open
        type(edit, R.id.et_contact_information, "12345");
        click(edit, R.id.topbar_right_text_button);
        // The refusal arrives from the request, so it is awaited, and the form stays open.
        await("refusal", () -> "联系电话格式不正确".equals(toast()));
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_contact_information, "13700000009");
        click(edit, R.id.topbar_right_text_button);
        await("updated", edit::isFinishing);
        assertEquals("修改成功", toast());
        contacts.resume();
        // The edited contact stays at index 2, now with the new phone.
        await("new phone", () -> texts(list, R.id.tv_telephone).get(2).equals("13700000009"));

        // The same row is opened again, this time to delete it.
        clickRow(list, 2);
        EditContactActivity delete = open(EditContactActivity.class);
        contacts.pause();
        click(delete, R.id.tv_delete_contact);
        await("deleted", delete::isFinishing);
        assertEquals("删除成功", toast());
        contacts.resume();
        // Only the first two contacts remain.
        await("gone", () -> texts(list, R.id.tv_user_name).equals(Arrays.asList("王安全", "钱管理")));
    }

    /** Logs in as the company user and opens 东城文化中心 from the monitor tab. */
    private static UnitDetailActivity dashboard() {
        View tab = monitorTab(start(HomeTabActivity.class, login("gongsi", "123456")));
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        // The company user sees two units; row 1 is 东城文化中心, the unit the tests use.
        await("units", () -> texts(list, R.id.tv_unit_name).size() == 2);
        clickRow(list, 1);
        UnitDetailActivity detail = start(UnitDetailActivity.class, awaitStarted(UnitDetailActivity.class));
        // This waits until the device total shows 12, so that callers get a dashboard whose unit
        // has loaded.
        await("unit", () -> "12".equals(text(detail, R.id.tv_device_total)));
        return detail;
    }

    /** The dashboard's menu, then 单位信息, with the type and nature names loaded. */
    private static UnitInfoActivity unitInfo(UnitDetailActivity detail) {
        // Waits again, because callers may pass a dashboard that was just started from an intent.
        await("unit", () -> "12".equals(text(detail, R.id.tv_device_total)));
        UnitInfoActivity info = start(UnitInfoActivity.class, menu(detail, R.id.lin_unit_info, UnitInfoActivity.class));
        // The type and nature names load after the form opens, so a non-empty nature is awaited.
        await("names", () -> !text(info, R.id.tv_unit_nature).isEmpty());
        return info;
    }

    private static ActivityController<UnitContactsActivity> contacts(UnitInfoActivity info) {
        click(info, R.id.lin_contacts);
        // Returns a controller that has been set up, so callers can pause and resume the list
        // around child screens.
        return Robolectric.buildActivity(UnitContactsActivity.class, awaitStarted(UnitContactsActivity.class)).setup();
    }

    private static Intent menu(Activity detail, int item, Class<? extends Activity> screen) {
        click(detail, R.id.topbar_right_image_button);
        // The dashboard's menu is the application's latest popup window, and the item is clicked
        // inside its content view.
        shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(item).performClick();
        return awaitStarted(screen);
    }

    /** Starts the screen the app asked for. */
    private static <A extends Activity> A open(Class<A> screen) {
        return start(screen, awaitStarted(screen));
    }

    /** Taps the screen's button that closes it and hands its result back to the caller. */
    private static void done(Activity caller, Activity screen, int button) {
        click(screen, button);
        // Confirms that the button closed the screen before its result is handed on.
        assertTrue(screen.isFinishing());
        // The screen's own intent serves as the request intent, which matches the result to the
        // caller's start-for-result request.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /** Taps the row until its bottom sheet opens (its items may still be on the way) and picks the item. */
    private static void pick(Activity activity, int row, int position) {
        int sheet = com.pritania.module.iotui.R.id.iot_bottom_sheet_l_recyclerview;
        // The click is repeated inside the wait, because a tap made before the sheet's data is
        // ready may not open the sheet.
        await("sheet", () -> {
            click(activity, row);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(sheet) != null;
        });
        // The sheet's list is clicked at the given position, which picks that item.
        clickRow(ShadowDialog.getLatestDialog().findViewById(sheet), position);
    }

    private static List<String> labels(PieChart chart) {
        List<String> labels = new ArrayList<>();
        // The labels come from the legend entries, in legend order.
        for (LegendEntry e : chart.getLegend().getEntries()) {
            labels.add(e.label);
        }
        return labels;
    }

}
