/*
 * Robolectric tests of the video-monitoring list for three kinds of account: a company user sees
 * its units, a unit user sees its cameras directly, and the admin sees companies. Each test logs
 * in with `open`, taps 视频监控 on the home grid, and starts each later screen from the intent the app
 * asked for, down to playing a camera. `rows` waits for an exact row count before returning the
 * names. `chooseArea` drives the area picker that the list starts for a result, then hands that
 * result back, and the area tests check the list it reloads.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.TestSupport;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.VedioPlayActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.await;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.awaitStarted;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.login;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.start;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Cameras by unit, company or area, a unit's cameras, and watching a camera. */
@RunWith(RobolectricTestRunner.class)
public class VedioMonitorJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so the account logins and the rows they see begin from the same
        // state.
        TestSupport.fresh();
    }

    /** Logs in and opens 视频监控 from the home grid. */
    private static VedioMonitorActivity open(String account) {
        HomeTabActivity home = start(HomeTabActivity.class, login(account, "123456"));
        TestSupport.openGrid(home, "视频监控");
        // The monitor screen is started from the intent that tapping the grid produced.
        return start(VedioMonitorActivity.class, awaitStarted(VedioMonitorActivity.class));
    }

    private static List<String> rows(Activity a, int count) {
        final RecyclerView list = a.findViewById(R.id.vedio_monitor_list);
        // The wait is for an exact count, so a list that never reaches it fails here instead of at
        // a later comparison.
        await("rows", () -> TestSupport.texts(list, R.id.tv_device_name).size() == count);
        return TestSupport.texts(list, R.id.tv_device_name);
    }

    @Test
    public void companyUser_seesItsUnits_andAUnitsCameras_andWatchesOne() {
        VedioMonitorActivity units = open("gongsi");
        assertEquals(Arrays.asList("朝阳商贸大厦", "东城文化中心"), rows(units, 2));

        TestSupport.clickRow(units.findViewById(R.id.vedio_monitor_list), 1);
        Intent byUnit = awaitStarted(VedioMonitorDeviceActivity.class);
        // Row 1 is 东城文化中心, and its unique id 300001 is passed as the `unitUniqueId` extra.
        assertEquals("300001", byUnit.getStringExtra("unitUniqueId"));
        VedioMonitorDeviceActivity cameras = start(VedioMonitorDeviceActivity.class, byUnit);
        // The registered cameras of the unit (not the one never registered).
        assertEquals(Arrays.asList("B座走廊摄像机", "消防控制室摄像机", "A座大厅摄像机"), rows(cameras, 3));

        // Row 2 is A座大厅摄像机, whose detail screen shows its location.
        TestSupport.clickRow(cameras.findViewById(R.id.vedio_monitor_list), 2);
        VedioMonitorPlayActivity detail = start(VedioMonitorPlayActivity.class, awaitStarted(VedioMonitorPlayActivity.class));
        assertEquals("A座1层大厅入口", ((android.widget.TextView) detail.findViewById(R.id.vedio_monitor_device_location)).getText().toString());
        TestSupport.click(detail, R.id.vedio_play);
        final VedioPlayActivity play = start(VedioPlayActivity.class, awaitStarted(VedioPlayActivity.class));
        final VideoView video = play.findViewById(R.id.vedio_view);
        // The video URI is set after the play screen opens, so it is awaited before it is
        // compared.
        await("video", () -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://files.example:8001/fs/img/video/camera.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void unitUser_seesItsCamerasDirectly_andAnOfflineCameraSaysSo() {
        VedioMonitorActivity cameras = open("danwei");
        assertEquals(Arrays.asList("B座走廊摄像机", "消防控制室摄像机", "A座大厅摄像机"), rows(cameras, 3));
        TestSupport.clickRow(cameras.findViewById(R.id.vedio_monitor_list), 0);
        Intent detail = awaitStarted(VedioMonitorPlayActivity.class);
        assertEquals("B座走廊摄像机", detail.getStringExtra("deviceName"));
        // Row 0, B座走廊摄像机, is the camera that reports being offline when play is tapped.
        start(VedioMonitorPlayActivity.class, detail).findViewById(R.id.vedio_play).performClick();
        start(VedioPlayActivity.class, awaitStarted(VedioPlayActivity.class));
        // The offline toast comes after the play screen has started, so it is awaited.
        await("toast", () -> "摄像机不在线".equals(toast()));
    }

    /** Companies for the platform's users; a company row opens nothing. */
    @Test
    public void admin_seesCompanies() {
        VedioMonitorActivity companies = open("admin");
        assertEquals(Arrays.asList("南粤安防科技有限公司", "申安消防技术服务有限公司", "安泰消防维保有限公司"), rows(companies, 3));
        TestSupport.clickRow(companies.findViewById(R.id.vedio_monitor_list), 0);
        // A null next-started intent means the company row started no screen.
        assertNull(TestSupport.nextStarted());
    }

    /** Picks the area on the area screen the list opens, and hands its result back. */
    private static void chooseArea(VedioMonitorActivity units, String... path) {
        units.findViewById(R.id.topbar_right_text_button).performClick();
        // The area screen is started for a result, so its request intent is kept in order to start
        // it and to route the result back.
        ShadowActivity.IntentForResult pick = shadowOf(units).getNextStartedActivityForResult();
        // The list asks the picker to stop at level 2, with 0 as the default if the extra is
        // missing.
        assertEquals(2, pick.intent.getIntExtra("LimitLevel", 0));
        AreaChoiceActivity area = start(AreaChoiceActivity.class, pick.intent);
        RecyclerView tree = area.findViewById(R.id.rv_area_list);
        for (String name : path) {
            await(name, () -> TestSupport.texts(tree, R.id.tv_name).contains(name));
            // Each name is awaited, then clicked by its index, because a click loads the next
            // level into the same list.
            TestSupport.clickRow(tree, TestSupport.texts(tree, R.id.tv_name).indexOf(name));
        }
        // the limit keeps the last level on screen rather than opening the units below it
        assertTrue(TestSupport.texts(tree, R.id.tv_name).contains(path[path.length - 1]));
        area.findViewById(R.id.topbar_right_text_button).performClick();
        // The picker's result intent is delivered to the list with RESULT_OK, as the app would
        // deliver it.
        shadowOf(units).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
    }

    /** The area picked on the area screen narrows the units. */
    @Test
    public void area_narrowsTheUnits() {
        VedioMonitorActivity units = open("gongsi");
        // The first load is awaited, so the area result cannot cross with the initial load.
        rows(units, 2);
        chooseArea(units, "北京市", "市辖区", "东城区");
        assertEquals(Collections.singletonList("东城文化中心"), rows(units, 1));
    }

    /** After the second page was loaded, a new area lists its units from the first page. */
    @Test
    public void area_afterTheLastPage_startsAtTheFirstPage() {
        VedioMonitorActivity units = open("gongsi3");
        // Waits for all 21 units to be listed, which the test ties to the second page having
        // loaded.
        rows(units, 21);
        chooseArea(units, "广东省", "广州市", "荔湾区");
        // Only the two 荔湾区 units are listed, so the rows kept from the pages loaded before are
        // gone.
        assertEquals(Arrays.asList("荔湾老年公寓", "荔湾博物馆"), rows(units, 2));
    }
}
