/*
 * Robolectric tests of the monitor tab for each login type: company, unit and system users. Each
 * test opens the tab through monitorTab(), which taps the tab and takes the view of the fragment
 * tagged "MonitorFragment". The area test starts the picker itself from the Intent the tab sent,
 * then hands the picker's result back to the paused home activity before resuming it.
 * assertLastPage is shared by the paged company list and the system user's unit list to check that
 * 21 rows load with no repeats.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The monitor tab by user type, its area choice and a company's units. */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobsTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void companyUserSearchesItsUnitsAndOpensOne() {
        // The "gongsi" account sees two units, so both names are expected in list order.
        View tab = monitorTab(start(HomeTabActivity.class, login("gongsi", "123456")));
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        await("units", () -> texts(list, R.id.tv_unit_name).equals(Arrays.asList("朝阳商贸大厦", "东城文化中心")));
        // The location shows province, city and district joined with slashes.
        assertEquals("北京市/市辖区/东城区", texts(list, R.id.tv_location).get(1));

        EditText search = tab.findViewById(R.id.et_unit_search);
        search.setText("东城");
        // The search runs on the keyboard's search action; setting the text alone is not what the
        // test relies on.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("search", () -> texts(list, R.id.tv_unit_name).equals(Arrays.asList("东城文化中心")));

        clickRow(list, 0);
        Intent detail = awaitStarted(UnitDetailActivity.class);
        // The detail screen gets the unit's id as "uniqueId" and its name as "unitName".
        assertEquals("300001", detail.getStringExtra("uniqueId"));
        assertEquals("东城文化中心", detail.getStringExtra("unitName"));
    }

    @Test
    public void moreThanOnePageLoadsToTheLastRowOnce() {
        View tab = monitorTab(start(HomeTabActivity.class, login("gongsi3", "123456")));
        assertLastPage(tab.findViewById(R.id.rv_unit_list));
    }

    @Test
    public void areaChoiceFiltersTheUnits() {
        // A controller lets the home activity be paused while the area picker runs and resumed
        // once the result is delivered.
        ActivityController<HomeTabActivity> controller =
                Robolectric.buildActivity(HomeTabActivity.class, login("gongsi", "123456")).setup();
        HomeTabActivity home = controller.get();
        View tab = monitorTab(home);
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        await("units", () -> texts(list, R.id.tv_unit_name).size() == 2);

        tab.findViewById(R.id.topbar_right_text_button).performClick();
        // awaitStarted gives back the Intent the tab sent. The test starts the picker with it and
        // later passes it to receiveResult.
        Intent request = awaitStarted(AreaChoiceActivity.class);
        controller.pause();
        AreaChoiceActivity area = start(AreaChoiceActivity.class, request);
        RecyclerView tree = area.findViewById(R.id.rv_area_list);
        TextView choice = area.findViewById(R.id.tv_my_choice);
        await("tree", () -> texts(tree, R.id.tv_name).equals(Arrays.asList("北京市")));
        // The first tap enters 北京市 and the second enters its first child. That brings up the
        // districts, and the choice text later confirms the path 北京市>市辖区.
        clickRow(tree, 0);
        clickRow(tree, 0);
        assertEquals(Arrays.asList("东城区", "朝阳区"), texts(tree, R.id.tv_name));
        // Tapping 东城区 goes one level further, where its units are listed.
        clickRow(tree, 0);
        assertEquals(Arrays.asList("东城文化中心"), texts(tree, R.id.tv_name));
        // Return goes back one level, and the choice text shows the path chosen so far.
        click(area, R.id.tv_return);
        assertEquals("北京市>市辖区", choice.getText().toString());
        // Tapping 朝阳区 at the district level adds it to the chosen path.
        clickRow(tree, 1);
        assertEquals("北京市>市辖区>朝阳区", choice.getText().toString());
        click(area, R.id.topbar_right_text_button);
        // Robolectric does not carry the picker's result across separately started activities, so
        // the result code and Intent are handed to home here.
        shadowOf(home).receiveResult(request, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        controller.resume();
        // With 朝阳区 chosen, only the unit in that district is left.
        await("filtered", () -> texts(list, R.id.tv_unit_name).equals(Arrays.asList("朝阳商贸大厦")));
    }

    @Test
    public void systemUserOpensTheUnitsOfACompany() {
        View tab = monitorTab(start(HomeTabActivity.class, login("admin", "123456")));
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        // The system user sees companies instead of units, three in this order.
        await("companies", () -> texts(list, R.id.tv_company_name).size() == 3);
        assertEquals(Arrays.asList("南粤安防科技有限公司", "申安消防技术服务有限公司", "安泰消防维保有限公司"),
                texts(list, R.id.tv_company_name));
        assertEquals("张建国", texts(list, R.id.tv_administrators).get(2));

        clickRow(list, 0);
        // The company row's Intent is used to start the unit list, which holds the same 21-unit
        // company checked by assertLastPage.
        UnitListActivity units = start(UnitListActivity.class, awaitStarted(UnitListActivity.class));
        assertLastPage(units.findViewById(R.id.rv_unit_list));
    }

    @Test
    public void unitUserSeesItsOwnUnitWithTheDailyAlarms() {
        View tab = monitorTab(start(HomeTabActivity.class, login("danwei", "123456")));
        RecyclerView list = tab.findViewById(R.id.rv_unit_list);
        // The unit user's only row must show its own name and a daily alarm count of 3.
        await("own unit", () -> texts(list, R.id.tv_unit_name).equals(Arrays.asList("东城文化中心"))
                && "3".equals(texts(list, R.id.tv_today_alarm).get(0)));
        assertEquals(Arrays.asList("3"), texts(list, R.id.tv_untreated_alarm));
        // Unit users get no search bar, and the tab's view has no left image button.
        assertEquals(View.GONE, tab.findViewById(R.id.lin_search).getVisibility());
        assertNull(tab.findViewById(R.id.topbar_left_image_button));
    }

    /** The 21 units of 南粤安防 come on two pages, each row once, the oldest last. */
    private static void assertLastPage(RecyclerView list) {
        // The test waits for at least 21 rows, then settles and checks for exactly 21, so an extra
        // page load that adds rows would fail.
        await("last page", () -> texts(list, R.id.tv_unit_name).size() >= 21);
        settle(300);
        List<String> names = texts(list, R.id.tv_unit_name);
        assertEquals(21, names.size());
        // A set of the names the same size as the list means no row came twice.
        assertEquals(21, new HashSet<>(names).size());
        assertEquals("天河城购物中心", names.get(20));
    }

    /** Opens the monitor tab and returns its view. */
    public static View monitorTab(HomeTabActivity home) {
        click(home, R.id.tab_monitor);
        // getView is read straight after the click, and findFragmentByTag gives null if no
        // fragment has that tag.
        return home.getSupportFragmentManager().findFragmentByTag("MonitorFragment").getView();
    }
}
