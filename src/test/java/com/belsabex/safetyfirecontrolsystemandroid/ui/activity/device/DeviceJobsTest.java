/*
 * Robolectric tests of device management by the company user for the unit 东城文化中心, checked against
 * the rows in TestSupport.rows("devices"). openUnit leads to the unit screen, and the other
 * helpers open its device list, its add menu, bottom-sheet choices and the area or building
 * pickers. handBack returns each picker's result to the screen that asked for it. A request intent
 * must be taken with awaitStarted before its screen is started, and handBack requires that screen
 * to be finishing. Each test checks both the screen and the stored row, which it finds by name
 * through stored.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceByUnitActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitDetailActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A unit's devices by type, adding and editing them, a camera's binding codes, the building picker. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * Used to find the unit in the monitor list and as one level of the area path.
     */
    private static final String UNIT = "东城文化中心";

    @Before
    public void setUp() {
        fresh();
    }

    /** The company user opens 东城文化中心 from the monitor tab. */
    static UnitDetailActivity openUnit() {
        HomeTabActivity home = start(HomeTabActivity.class, login("gongsi", "123456"));
        click(home, R.id.tab_monitor);
        RecyclerView units = home.findViewById(R.id.rv_unit_list);
        // Waits for the unit list to load, because indexOf returns -1 while UNIT is not yet shown.
        await("units", () -> texts(units, R.id.tv_unit_name).contains(UNIT));
        clickRow(units, texts(units, R.id.tv_unit_name).indexOf(UNIT));
        return start(UnitDetailActivity.class, awaitStarted(UnitDetailActivity.class));
    }

    /** 23: the unit's device list, from its entry on the unit screen. */
    private static Intent listIntent(UnitDetailActivity unit) {
        click(unit, R.id.lin_device_list);
        return awaitStarted(DeviceListActivity.class);
    }

    private static DeviceListActivity openList(UnitDetailActivity unit) {
        return start(DeviceListActivity.class, listIntent(unit));
    }

    /** The unit's "more" menu, 添加设备, then the kind of device (24). */
    static <A extends Activity> A addFrom(UnitDetailActivity unit, int kind, Class<A> form) {
        click(unit, R.id.topbar_right_image_button);
        // The add entry sits in the latest popup window that the more button opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lin_add_device).performClick();
        AddDeviceActivity add = start(AddDeviceActivity.class, awaitStarted(AddDeviceActivity.class));
        click(add, kind);
        A a = start(form, awaitStarted(form));
        // Gives the new form time to settle before the caller starts filling it.
        settle(300);
        return a;
    }

    /** Swipes to a tab (0 fire devices, 1 sensors, 2 video devices) and returns its list. */
    private static RecyclerView tab(DeviceListActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // setCurrentItem followed by settle(0) lets the page's fragment create its view before the
        // list is read from it.
        pager.setCurrentItem(index);
        settle(0);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rv_device_list);
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.tv_device_name);
    }

    private static void awaitNames(RecyclerView list, String... names) {
        // Passes only on the exact names in this order; any extra, missing or reordered row keeps
        // it waiting.
        await(Arrays.toString(names), () -> names(list).equals(Arrays.asList(names)));
    }


    /** Picks the entry of the bottom sheet that is open. */
    static void pick(String name) {
        // The sheet comes from the iotui module, so its ids are that module's R and not the app's.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(com.pritania.module.iotui.R.id.iot_bottom_sheet_l_recyclerview);
        clickRow(sheet, texts(sheet, com.pritania.module.iotui.R.id.item_bs_text).indexOf(name));
    }

    /** Hands the result of a closed screen back to the screen that asked for it. */
    static void handBack(Activity caller, Intent request, Activity callee) {
        // The result code and intent only count once the callee has finished. The callee's own
        // code is passed on, so a cancelled picker returns as cancelled.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps these names level by level in an area or building picker. */
    static void drill(Activity picker, String... path) {
        RecyclerView tree = picker.findViewById(R.id.rv_area_list);
        for (String name : path) {
            // Each level is loaded after the previous tap, so every name is awaited before its row
            // is clicked.
            await(name, () -> texts(tree, R.id.tv_name).contains(name));
            clickRow(tree, texts(tree, R.id.tv_name).indexOf(name));
        }
    }

    /** 29: the building picker of the unit, opened from a device form. */
    static void building(Activity form, String... path) {
        click(form, R.id.lin_buildings);
        Intent request = awaitStarted(AreaChoiceByUnitActivity.class);
        // The picker must be limited to the unit whose id is 300001.
        assertEquals("300001", request.getStringExtra("unitId"));
        AreaChoiceByUnitActivity picker = start(AreaChoiceByUnitActivity.class, request);
        drill(picker, path);
        click(picker, R.id.topbar_right_text_button);
        handBack(form, request, picker);
    }

    /**
     * Returns the first stored row whose deviceName matches, and fails the test with an
     * AssertionError when no row does.
     */
    static JsonObject stored(String name) {
        for (JsonObject d : rows("devices")) {
            if (name.equals(d.get("deviceName").getAsString())) {
                return d;
            }
        }
        throw new AssertionError("no device " + name);
    }

    @Test
    public void unitDevices_byTypeTab_andSearchedByName() {
        DeviceListActivity a = openList(openUnit());
        RecyclerView fire = tab(a, 0);
        awaitNames(fire, "B座2层独立式烟感", "B座用户信息传输装置", "B座厨房可燃气体探测器", "A座2层独立式烟感",
                "A座电气火灾监控设备", "1号火灾报警控制器");
        // The serial number is shown after the prefix "序列号： ", including the full-width colon and
        // a space.
        assertEquals("序列号： 866123040000006", texts(fire, R.id.tv_device_imei).get(0));
        awaitNames(tab(a, 2), "B座厨房摄像机", "B座走廊摄像机", "消防控制室摄像机", "A座大厅摄像机");

        EditText search = a.findViewById(R.id.et_device_search);
        search.setText("烟感");
        // The search is sent as the keyboard's search action. It filters every tab, so the sensor
        // tab then holds only A座1层大厅烟感.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitNames(fire, "B座2层独立式烟感", "A座2层独立式烟感");
        RecyclerView sensors = tab(a, 1);
        awaitNames(sensors, "A座1层大厅烟感");

        clickRow(sensors, 0);
        Intent detail = awaitStarted(SensorDeviceDetailActivity.class);
        // The detail screen is told it was opened from the list and receives the device model; its
        // uniqueId 610016 is the tapped sensor.
        assertEquals("detail", detail.getStringExtra("from"));
        assertEquals("610016", ((DeviceInfoModel) detail.getParcelableExtra("deviceInfoModel")).uniqueId);
    }

    @Test
    public void moreThanAPage_loadsToTheLastRowOnce_andAnAreaNarrowsIt() {
        // Adds 21 copies of the A座 electrical-fire device with unique ids, serials and names. The
        // fire tab grows from 6 to 27 rows, which is more than one page.
        for (int i = 1; i <= 21; i++) {
            JsonObject d = stored("A座电气火灾监控设备").deepCopy();
            d.addProperty("uniqueId", "69000" + i);
            d.addProperty("imei", "8661230400009" + i);
            d.addProperty("deviceName", "A座1层电气火灾监控设备" + i);
            rows("devices").add(d);
        }
        ActivityController<DeviceListActivity> list =
                Robolectric.buildActivity(DeviceListActivity.class, listIntent(openUnit())).setup();
        RecyclerView fire = tab(list.get(), 0);
        await("27 devices", () -> names(fire).size() == 27);
        settle(300);
        List<String> all = names(fire);
        // 27 distinct names after settle(300) means no page was loaded twice. The original last
        // device is still at index 26.
        assertEquals(27, new HashSet<>(all).size());
        assertEquals("1号火灾报警控制器", all.get(26));
        assertEquals(27, fire.getAdapter().getItemCount());

        click(list.get(), R.id.topbar_right_text_button);
        Intent request = awaitStarted(AreaChoiceActivity.class);
        // The list is paused while the picker runs and resumed after the result is handed back,
        // following the order in which Android delivers results.
        list.pause();
        AreaChoiceActivity area = start(AreaChoiceActivity.class, request);
        drill(area, "北京市", "市辖区", "东城区", UNIT, "A座");
        click(area, R.id.topbar_right_text_button);
        handBack(list.get(), request, area);
        list.resume();
        // A座 keeps 24 rows: the 21 copies plus 3 original devices. A座2层独立式烟感 comes right after the
        // copies, at index 21.
        await("A座", () -> names(fire).size() == 24);
        settle(300);
        assertEquals(24, new HashSet<>(names(fire)).size());
        assertEquals("A座2层独立式烟感", names(fire).get(21));
    }

    @Test
    public void fireDevice_addedFromTheUnitMenu_isListed() {
        UnitDetailActivity unit = openUnit();
        FireDeviceDetailActivity form = addFrom(unit, R.id.tv_fire_device, FireDeviceDetailActivity.class);
        type(form, R.id.et_device_name, "C座烟感");
        click(form, R.id.topbar_right_text_button);
        // A name alone is not enough; saving is refused with this toast.
        assertEquals("请输入完整信息", toast());

        click(form, R.id.lin_device_type);
        // The model sheet is opened after the device type is chosen and after settle(300).
        pick("独立式烟感探测器");
        settle(300);
        click(form, R.id.lin_device_model);
        pick("JTY-GD-930独立式光电感烟火灾探测报警器");
        type(form, R.id.et_device_serial_number, "866123040000099");
        type(form, R.id.et_address, "门厅");

        // 29: down to a floor, back up one level, and down another building
        click(form, R.id.lin_buildings);
        Intent request = awaitStarted(AreaChoiceByUnitActivity.class);
        AreaChoiceByUnitActivity picker = start(AreaChoiceByUnitActivity.class, request);
        drill(picker, "A座");
        // tv_return goes up one level, so B座 can be chosen after A座 was opened.
        click(picker, R.id.tv_return);
        drill(picker, "B座", "2层");
        assertEquals("B座>2层", text(picker, R.id.tv_my_choice));
        click(picker, R.id.topbar_right_text_button);
        handBack(form, request, picker);
        // The picker joins the levels with > while the form shows them with /.
        assertEquals("B座/2层", text(form, R.id.tv_buildings));

        click(form, R.id.topbar_right_text_button);
        await("saved", form::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject d = stored("C座烟感");
        // The stored ids follow the choices: B座 is 400002 and 2层 is 410005, and the type and model
        // ids come from the sheets. The serial is stored as imei.
        assertEquals("400002 410005 104 4 866123040000099", d.get("belongBuild").getAsString() + " "
                + d.get("belongFloor").getAsString() + " " + d.get("deviceModel").getAsString() + " "
                + d.get("deviceType").getAsString() + " " + d.get("imei").getAsString());
        // Reopening the list shows the new device first, ahead of the six existing ones.
        awaitNames(tab(openList(unit), 0), "C座烟感", "B座2层独立式烟感", "B座用户信息传输装置", "B座厨房可燃气体探测器",
                "A座2层独立式烟感", "A座电气火灾监控设备", "1号火灾报警控制器");
    }

    @Test
    public void fireDevice_shownAndEdited() {
        RecyclerView fire = tab(openList(openUnit()), 0);
        await("list", () -> names(fire).contains("A座2层独立式烟感"));
        clickRow(fire, names(fire).indexOf("A座2层独立式烟感"));
        FireDeviceDetailActivity form = start(FireDeviceDetailActivity.class, awaitStarted(FireDeviceDetailActivity.class));
        await("type", () -> "独立式烟感探测器".equals(text(form, R.id.tv_device_type)));
        // The form is filled from the stored device, including the building path A座>2层.
        assertEquals("JTY-GD-930独立式光电感烟火灾探测报警器|866123040000003|A座>2层|A座2层展厅",
                text(form, R.id.tv_device_model) + "|" + text(form, R.id.et_device_serial_number) + "|"
                        + text(form, R.id.tv_buildings) + "|" + text(form, R.id.et_address));

        type(form, R.id.et_device_name, "A座2层展厅烟感");
        type(form, R.id.et_address, "A座2层展厅东侧");
        click(form, R.id.topbar_right_text_button);
        await("saved", form::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject d = stored("A座2层展厅烟感");
        // Editing keeps uniqueId 610003 and floor 410002 while replacing the location text.
        assertEquals("610003 A座2层展厅东侧 410002", d.get("uniqueId").getAsString() + " "
                + d.get("deviceLocation").getAsString() + " " + d.get("belongFloor").getAsString());
    }

    @Test
    public void sensor_addedUnderItsHost_andSavedAgainAfterAnError() {
        SensorDeviceDetailActivity form = addFrom(openUnit(), R.id.tv_sensor, SensorDeviceDetailActivity.class);
        type(form, R.id.et_sensor_name, "2号测温探测器");
        click(form, R.id.lin_sensor_type);
        pick("测温式电气火灾监控探测器");

        click(form, R.id.lin_belong_to_device);
        Intent request = awaitStarted(DeviceListActivity.class);
        // The host list is opened in addSensor mode, where tapping a row finishes with that host
        // as the result.
        assertEquals("addSensor", request.getStringExtra("from"));
        DeviceListActivity hosts = start(DeviceListActivity.class, request);
        RecyclerView list = tab(hosts, 0);
        await("hosts", () -> names(list).contains("A座电气火灾监控设备"));
        clickRow(list, names(list).indexOf("A座电气火灾监控设备"));
        handBack(form, request, hosts);
        assertEquals("A座电气火灾监控设备", text(form, R.id.tv_belong_to_device));

        // system 1, loop 1, node 1 of this host is 1号剩余电流探测器 already
        type(form, R.id.et_sys_address, "1");
        type(form, R.id.et_loop, "1");
        type(form, R.id.et_node, "1");
        building(form, "A座", "1层");
        click(form, R.id.topbar_right_text_button);
        // A sensor whose system, loop and node match an existing one under the same host is
        // refused. Changing only the node to 3 lets the save pass.
        await("refused", () -> "该序列号的设备已存在".equals(toast()));
        type(form, R.id.et_node, "3");
        click(form, R.id.topbar_right_text_button);
        await("saved", form::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject d = stored("2号测温探测器");
        // deviceId and imei are both the host serial followed by system, loop and node, joined
        // with hyphens: 866123040000002-1-1-3. The parent is host 610002.
        assertEquals("866123040000002-1-1-3 866123040000002-1-1-3 610002 202", d.get("deviceId").getAsString() + " "
                + d.get("imei").getAsString() + " " + d.get("parentUniqueId").getAsString() + " "
                + d.get("deviceModel").getAsString());
    }

    @Test
    public void sensor_edited_keepsItsHostPart() {
        RecyclerView sensors = tab(openList(openUnit()), 1);
        await("sensors", () -> names(sensors).contains("1号剩余电流探测器"));
        clickRow(sensors, names(sensors).indexOf("1号剩余电流探测器"));
        SensorDeviceDetailActivity form = start(SensorDeviceDetailActivity.class, awaitStarted(SensorDeviceDetailActivity.class));
        // System, loop and node are read without separators, so 1, 1 and 1 show as 111.
        assertEquals("剩余电流式电气火灾监控探测器|A座电气火灾监控设备|111|A座>1层", text(form, R.id.tv_sensor_type) + "|"
                + text(form, R.id.tv_belong_to_device) + "|" + text(form, R.id.et_sys_address)
                + text(form, R.id.et_loop) + text(form, R.id.et_node) + "|" + text(form, R.id.tv_buildings));
        type(form, R.id.et_loop, "2");
        click(form, R.id.topbar_right_text_button);
        await("saved", form::isFinishing);
        assertEquals("修改成功", toast());
        // Changing the loop to 2 rebuilds deviceId as 866123040000002-1-2-1, keeping the host's
        // serial part.
        assertEquals("866123040000002-1-2-1", stored("1号剩余电流探测器").get("deviceId").getAsString());
    }

    @Test
    public void videoDevice_added_withItsTypeAndWifi() {
        VideoDeviceDetailActivity form = addFrom(openUnit(), R.id.tv_video_device, VideoDeviceDetailActivity.class);
        type(form, R.id.et_device_name, "C座门厅摄像机");
        click(form, R.id.lin_device_type);
        pick("视频摄像机");
        settle(300);
        click(form, R.id.lin_device_model);
        pick("球机");
        click(form, R.id.lin_video_device_type);
        pick("枪机");
        // opened again, the sheet checks the video type, not the model
        click(form, R.id.lin_video_device_type);
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(com.pritania.module.iotui.R.id.iot_bottom_sheet_l_recyclerview);
        texts(sheet, View.NO_ID);
        // The row at position 0 must carry the chosen mark when the sheet is reopened.
        ImageView mark = sheet.findViewHolderForAdapterPosition(0).itemView.findViewById(com.pritania.module.iotui.R.id.item_bs_mark);
        assertEquals(com.pritania.module.iotui.R.drawable.ic_bottom_mark_chose, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // Closes the reopened sheet before the form is filled further.
        ShadowDialog.getLatestDialog().dismiss();

        type(form, R.id.et_device_serial_number, "HM790099");
        building(form, "B座", "1层");
        type(form, R.id.et_address, "门厅");
        type(form, R.id.et_wifi_name, "DCWH-C");
        type(form, R.id.et_wifi_pass_word, "c1234567");
        click(form, R.id.topbar_right_text_button);
        await("saved", form::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject d = stored("C座门厅摄像机");
        // The video type and Wi-Fi settings are stored together as the JSON object
        // hemuDeviceParam, printed with JsonElement.toString.
        assertEquals("302 7 HM790099 {\"type\":\"枪机\",\"wifiName\":\"DCWH-C\",\"wifiPassword\":\"c1234567\"}",
                d.get("deviceModel").getAsString() + " " + d.get("deviceType").getAsString() + " "
                        + d.get("imei").getAsString() + " " + d.get("hemuDeviceParam"));
    }

    /** The text of the QR code the image view shows; read as the pure code it is, which the
     *  reader's search for finder patterns misses on about one random token in a hundred. */
    private static String code(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row into one array for the luminance source.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // Any decode failure becomes an AssertionError that carries the cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void videoDevice_bindingCodesAlternate_andARefreshShowsTheNewToken() {
        RecyclerView video = tab(openList(openUnit()), 2);
        await("cameras", () -> names(video).contains("B座厨房摄像机"));
        clickRow(video, names(video).indexOf("B座厨房摄像机"));
        VideoDeviceDetailActivity detail = start(VideoDeviceDetailActivity.class, awaitStarted(VideoDeviceDetailActivity.class));
        await("type", () -> "视频摄像机".equals(text(detail, R.id.tv_device_type)));
        // The detail screen loads the video type and the Wi-Fi name from the stored camera.
        assertEquals("枪机|DCWH-Kitchen", text(detail, R.id.tv_video_device_type) + "|" + text(detail, R.id.et_wifi_name));

        click(detail, R.id.lin_qr_code);
        ActivityController<VideoDeviceQRCodeActivity> qr =
                Robolectric.buildActivity(VideoDeviceQRCodeActivity.class, awaitStarted(VideoDeviceQRCodeActivity.class)).setup();
        ImageView image = qr.get().findViewById(R.id.iv_qr_code);
        // Waits for a drawable first, because code() casts it to BitmapDrawable. The image first
        // shows the Wi-Fi join code.
        await("wifi code", () -> image.getDrawable() != null && code(image).equals("WIFI:S:DCWH-Kitchen;T:WPA;P:kt654321;;"));
        String token = stored("B座厨房摄像机").get("bindToken").getAsString();
        // The image then shows the bind code, built from the id 610024, the serial and the token
        // that is currently stored.
        await("bind code", () -> code(image).equals("BIND:610024;SN:HM610024;TOKEN:" + token + ";;"));

        click(qr.get(), R.id.topbar_right_text_button);
        // The refresh button stores a new token, and the image then switches to a bind code with
        // that token.
        await("new token", () -> !token.equals(stored("B座厨房摄像机").get("bindToken").getAsString()));
        String renewed = stored("B座厨房摄像机").get("bindToken").getAsString();
        await("new bind code", () -> code(image).equals("BIND:610024;SN:HM610024;TOKEN:" + renewed + ";;"));
        // Takes the QR screen through pause, stop and destroy using the controller that built it.
        qr.pause().stop().destroy();
    }
}
