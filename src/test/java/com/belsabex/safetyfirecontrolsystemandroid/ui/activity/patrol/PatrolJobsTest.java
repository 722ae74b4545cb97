/*
 * Drives the fire-patrol screens under Robolectric as the unit user: the day's task list and its
 * filters, starting, finishing and reassigning a task, the card checks made when scanning, binding
 * a card to a point, and patrolling one point of a task. Control moves screen by screen:
 * awaitStarted returns the Intent the previous screen fired, and start builds the next activity
 * from it. Row helpers find rows by title rather than by position. resume replays a pause and
 * resume for screens that reload on return, and pickPhoto answers the album request with a
 * generated PNG.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.TestSupport;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.ScanActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.await;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.awaitStarted;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.chooseFilter;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.click;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.clickRow;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.login;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.start;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.texts;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrol tasks, their actions, card binding, and patrolling a point of a task. */
@RunWith(RobolectricTestRunner.class)
public class PatrolJobsTest {
    /**
     * Titles of today's tasks; the list shows them night first, then B, then A.
     */
    private static final String TASK_A = "A座日常防火巡查";
    private static final String TASK_B = "B座日常防火巡查";
    private static final String TASK_NIGHT = "夜间防火巡查";

    @Before
    public void setUp() {
        TestSupport.fresh();
    }

    /** Logs in as the unit's user and opens 防火巡查 from the home grid. */
    private static PatrolActivity open() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        TestSupport.openGrid(home, "防火巡查");
        // The grid tap only fires an Intent; the patrol activity is built from it.
        return start(PatrolActivity.class, awaitStarted(PatrolActivity.class));
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Waits until the task list shows these titles, in this order. */
    private static void awaitTasks(PatrolActivity a, String... titles) {
        final List<String> want = Arrays.asList(titles);
        // A failed wait is rethrown with the titles actually shown appended, so the message says
        // what the list held.
        try {
            await("tasks " + want, () -> want.equals(texts(list(a, R.id.patrol_task_list), R.id.patrol_task_title)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + texts(list(a, R.id.patrol_task_list), R.id.patrol_task_title));
        }
    }

    private static int row(PatrolActivity a, String title) {
        // Returns -1 when no shown row has this title.
        return texts(list(a, R.id.patrol_task_list), R.id.patrol_task_title).indexOf(title);
    }

    private static TextView inRow(PatrolActivity a, String title, int id) {
        RecyclerView rv = list(a, R.id.patrol_task_list);
        texts(rv, id);
        // The holder is looked up by the row's adapter position, so the row must currently be laid
        // out; for a title that is not shown, the lookup has no row to return.
        return rv.findViewHolderForAdapterPosition(row(a, title)).itemView.findViewById(id);
    }

    /** Opens a filter tab of the choice fragment and picks the entry with this title. */
    private static void filter(PatrolActivity a, int tab, String choice) {
        // Rows of the task list have a patrol_person too: look in the filter fragment's view.
        chooseFilter(a.getSupportFragmentManager().findFragmentByTag("mChoiceFragment").getView(), tab,
                R.id.patrol_choice, choice);
    }

    /** Comes back to a screen: it pauses and resumes, as when the screen above it closes. */
    private static void resume(Activity a) {
        // The screen is paused and resumed without being stopped, which is enough for screens that
        // reload in their resume step.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** Taps the add-photo button and picks a picture from the album. */
    private static void pickPhoto(Activity a, View add) throws Exception {
        add.performClick();
        // Idling the main looper lets the bottom sheet dialog show before it is fetched as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(com.pritania.module.iotui.R.id.iot_bottom_sheet_l_recyclerview);
        // The second entry of the sheet asks the album for a picture.
        clickRow(sheet, 1);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File png = new File(a.getCacheDir(), "photo.png");
        // The stream is closed before the result is delivered, so the 40x30 PNG is complete when
        // the screen reads it.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void tasks_ofToday_thenFilteredByTaskStatusAndPerson() {
        PatrolActivity a = open();
        awaitTasks(a, TASK_NIGHT, TASK_B, TASK_A);
        // Task A has not started, so none of its two points is done.
        assertEquals("0/2", inRow(a, TASK_A, R.id.patrol_progress).getText().toString());
        assertEquals("未开始", inRow(a, TASK_A, R.id.patrol_task_status).getText().toString());

        // None of today's tasks is completed. Widening to all tasks while still asking for
        // completed ones shows two other tasks, and dropping the status filter shows all five.
        filter(a, R.id.patrol_all_status, "已完成");
        await("empty", () -> a.findViewById(R.id.patrol_task_empty).getVisibility() == View.VISIBLE);
        filter(a, R.id.patrol_all_task, "全部任务");
        awaitTasks(a, "A座、B座日常防火巡查", "每周防火检查");
        assertEquals("异常", inRow(a, "A座、B座日常防火巡查", R.id.patrol_point_status).getText().toString());
        filter(a, R.id.patrol_all_status, "全部状态");
        awaitTasks(a, TASK_NIGHT, TASK_B, TASK_A, "A座、B座日常防火巡查", "每周防火检查");
        // Keeps only the tasks assigned to this patrol user.
        filter(a, R.id.patrol_person, "孙新员");
        awaitTasks(a, TASK_NIGHT, "每周防火检查");
    }

    @Test
    public void startFinishAndReassign_changeTheTaskAndTheList() {
        PatrolActivity a = open();
        awaitTasks(a, TASK_NIGHT, TASK_B, TASK_A);

        // 57: start
        assertEquals(View.GONE, inRow(a, TASK_A, R.id.end_patrol_task).getVisibility());
        // Starting a task also shows its end button.
        inRow(a, TASK_A, R.id.start_patrol_task).performClick();
        await("started", () -> "进行中".equals(inRow(a, TASK_A, R.id.patrol_task_status).getText().toString()));
        assertEquals("任务已开始", toast());
        assertEquals(View.VISIBLE, inRow(a, TASK_A, R.id.end_patrol_task).getVisibility());

        // 58: finish, after the confirmation
        inRow(a, TASK_B, R.id.end_patrol_task).performClick();
        // Finishing asks for confirmation first; idling lets the dialog show before its OK button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_patrol_task_ok).performClick();
        await("finished", () -> "已完成".equals(inRow(a, TASK_B, R.id.patrol_task_status).getText().toString()));
        assertEquals("任务已完成", toast());
        // One of its two points was left out.
        assertEquals("异常", inRow(a, TASK_B, R.id.patrol_point_status).getText().toString());

        // 59: reassign the night task to the other patrol user
        inRow(a, TASK_NIGHT, R.id.patrol_task_switch_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView persons = dialog.findViewById(R.id.hidden_danger_maintenance_group_list);
        // The person is picked by name, so the order of the dialog's list does not matter.
        clickRow(persons, texts(persons, R.id.tv_name).indexOf("赵巡查"));
        await("reassigned", () -> "赵巡查".equals(inRow(a, TASK_NIGHT, R.id.patrol_person).getText().toString()));
        assertEquals("变更成功", toast());

        // The new patrol user gets a message (type 3) that opens the task's points.
        HomeTabActivity home = start(HomeTabActivity.class, login("yuangong", "123456"));
        click(home, R.id.tab_news);
        RecyclerView news = home.findViewById(R.id.frag_news_list);
        await("message", () -> texts(news, R.id.frag_news_list_item_title).contains("巡查任务"));
        clickRow(news, texts(news, R.id.frag_news_list_item_title).indexOf("巡查任务"));
        Intent fromMessage = awaitStarted(PatrolTaskDetailActivity.class);
        // The message carries the night task's id, 750003.
        assertEquals("750003", fromMessage.getStringExtra("uniqueId"));
        PatrolTaskDetailActivity detail = start(PatrolTaskDetailActivity.class, fromMessage);
        RecyclerView points = list(detail, R.id.patrol_point_list);
        await("points", () -> Arrays.asList("A座1层消防控制室", "B座1层消防水泵房").equals(texts(points, R.id.patrol_point_name)));
        // Not started: no scanning, neither here nor on a point.
        assertEquals(View.GONE, detail.findViewById(R.id.scan_code).getVisibility());
        clickRow(points, 0);
        // The point's Intent carries showScanCode set to false; the extra defaults to true when
        // absent.
        assertFalse(awaitStarted(PatrolPointDetailActivity.class).getBooleanExtra("showScanCode", true));
    }

    /** The scanned card must be the point's own card, or, scanning from the task, a card of a point not yet inspected. */
    @Test
    public void scan_checksTheCard() {
        PatrolActivity a = open();
        awaitTasks(a, TASK_NIGHT, TASK_B, TASK_A);
        // Task B is ongoing, and one of its points is still waiting to be inspected.
        clickRow(list(a, R.id.patrol_task_list), row(a, TASK_B));
        PatrolTaskDetailActivity detail = start(PatrolTaskDetailActivity.class, awaitStarted(PatrolTaskDetailActivity.class));
        RecyclerView points = list(detail, R.id.patrol_point_list);
        await("points", () -> texts(points, R.id.patrol_point_name).size() == 1);

        click(detail, R.id.scan_code);
        Intent free = awaitStarted(ScanActivity.class);
        ScanActivity scan = start(ScanActivity.class, free);
        // NFC0002 is not the card of any point still waiting in this task, so a toast shows and
        // the scan screen closes.
        scan.onResultCapture("NFC0002");
        assertEquals("该巡检卡不在待巡检的巡检点中", toast());
        assertTrue(scan.isFinishing());
        // A new scan screen is built from the same Intent. NFC0003 is the card of point 740003, so
        // that point's patrol opens for task 750002.
        start(ScanActivity.class, free).onResultCapture("NFC0003");
        Intent patrol = awaitStarted(StartPatrolTaskActivity.class);
        assertEquals("740003", patrol.getStringExtra("id"));
        assertEquals("750002", patrol.getStringExtra("taskId"));

        clickRow(points, 0);
        PatrolPointDetailActivity point = start(PatrolPointDetailActivity.class, awaitStarted(PatrolPointDetailActivity.class));
        await("point", () -> point.findViewById(R.id.scan_code).getVisibility() == View.VISIBLE);
        click(point, R.id.scan_code);
        // Scanning from a point checks its own card, so NFC0002 gets the mismatch message instead.
        start(ScanActivity.class, awaitStarted(ScanActivity.class)).onResultCapture("NFC0002");
        assertEquals("扫描的巡检卡与当前巡检点的卡不一致", toast());
    }

    /** 60: an unbound point gets a card typed in on the scan screen; the point moves to the bound tab. */
    @Test
    public void cardIsBoundToAPoint() {
        PatrolActivity a = open();
        // The top bar button opens the point configuration, whose list shows unbound points first.
        a.findViewById(R.id.topbar_right_text_button).performClick();
        PatrolPointConfiglActivity points = start(PatrolPointConfiglActivity.class, awaitStarted(PatrolPointConfiglActivity.class));
        RecyclerView rv = list(points, R.id.bind_card_list);
        await("unbound", () -> texts(rv, R.id.patrol_point_name).contains("A座2层疏散通道"));
        clickRow(rv, texts(rv, R.id.patrol_point_name).indexOf("A座2层疏散通道"));
        PatrolCardConfiglActivity card = start(PatrolCardConfiglActivity.class, awaitStarted(PatrolCardConfiglActivity.class));
        await("point", () -> "A座2层疏散通道".equals(((TextView) card.findViewById(R.id.patrol_point_name)).getText().toString()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.scan_card).getVisibility());
        click(card, R.id.scan_card);
        ScanActivity scan = start(ScanActivity.class, awaitStarted(ScanActivity.class));
        // Choosing hand input opens a screen where the card number is typed.
        click(scan, R.id.tv_input_hand);
        PatrolCardInputActivity input = start(PatrolCardInputActivity.class, awaitStarted(PatrolCardInputActivity.class));
        TestSupport.type(input, R.id.patrol_card_input, "NFC0009");
        click(input, R.id.topbar_right_text_button);
        await("saved", () -> input.isFinishing());
        assertEquals("绑定成功", toast());

        // Back on the card screen, which reloads on resume.
        resume(card);
        await("card", () -> "NFC0009".equals(((TextView) card.findViewById(R.id.patrol_card_number)).getText().toString()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.switch_patrol_card).getVisibility());

        // Replace it by scanning another card: the scan screen hands the card back.
        click(card, R.id.switch_patrol_card);
        Intent scanIntent = awaitStarted(ScanActivity.class);
        ScanActivity camera = start(ScanActivity.class, scanIntent);
        camera.onResultCapture("NFC0010");
        // The scan screen's result Intent is handed to the card screen, which replaces the card
        // with the scanned one.
        shadowOf(card).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        await("replaced", () -> "NFC0010".equals(((TextView) card.findViewById(R.id.patrol_card_number)).getText().toString()));
        resume(points);
        // After the reload, the bound tab is shown by calling its handler directly with no view.
        points.showBindCard(null);
        await("bound", () -> texts(rv, R.id.patrol_point_name).contains("A座2层疏散通道"));
    }

    /**
     * 61 and 62: from an ongoing task's row to its points; a point not yet inspected is scanned,
     * patrolled part by part (one abnormal, with a remark and a photo) and submitted; it then shows
     * as inspected and abnormal, with the stored result.
     */
    @Test
    public void pointOfATask_isPatrolledAndSubmitted() throws Exception {
        PatrolActivity a = open();
        awaitTasks(a, TASK_NIGHT, TASK_B, TASK_A);
        clickRow(list(a, R.id.patrol_task_list), row(a, TASK_B));
        Intent detailIntent = awaitStarted(PatrolTaskDetailActivity.class);
        PatrolTaskDetailActivity detail = start(PatrolTaskDetailActivity.class, detailIntent);
        RecyclerView points = list(detail, R.id.patrol_point_list);
        // Only the point still waiting shows. Scanning is offered because the task is ongoing.
        await("not inspected", () -> Arrays.asList("B座1层消防水泵房").equals(texts(points, R.id.patrol_point_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scan_code).getVisibility());
        click(detail, R.id.inspected_tab);
        assertEquals(Arrays.asList("A座1层东侧消火栓"), texts(points, R.id.patrol_point_name));
        assertEquals(Arrays.asList("正常"), texts(points, R.id.patrol_point_status));
        click(detail, R.id.not_inspected_tab);

        clickRow(points, 0);
        PatrolPointDetailActivity point = start(PatrolPointDetailActivity.class, awaitStarted(PatrolPointDetailActivity.class));
        await("parts", () -> Arrays.asList("消防水泵", "稳压泵").equals(texts(list(point, R.id.patrol_part_list), R.id.patrol_part_name)));
        click(point, R.id.scan_code);
        ScanActivity scan = start(ScanActivity.class, awaitStarted(ScanActivity.class));
        scan.onResultCapture("NFC0003");
        StartPatrolTaskActivity patrol = start(StartPatrolTaskActivity.class, awaitStarted(StartPatrolTaskActivity.class));
        RecyclerView parts = list(patrol, R.id.start_patrol_task_list);
        await("parts", () -> texts(parts, R.id.patrol_part_name).size() == 2);
        // The pump's row is found by name, since the patrol list's order is not checked here.
        View pump = parts.findViewHolderForAdapterPosition(texts(parts, R.id.patrol_part_name).indexOf("消防水泵")).itemView;
        pump.findViewById(R.id.patrol_result_with_problem).performClick();
        ((TextView) pump.findViewById(R.id.start_patrol_remark_et)).setText("控制柜处于手动状态");
        // Each part row has its own add-photo button, so the photo goes to the pump alone.
        pickPhoto(patrol, pump.findViewById(R.id.maintenance_add_rl));
        await("photo", () -> pump.findViewById(R.id.img1_rr).getVisibility() == View.VISIBLE);
        click(patrol, R.id.topbar_right_text_button);
        await("submitted", () -> patrol.isFinishing());
        assertEquals("提交成功", toast());
        // The point's screen heard of it and offers no more scanning.
        assertEquals(View.GONE, point.findViewById(R.id.scan_code).getVisibility());

        // Resuming reloads the points. No point is left waiting, so the empty view shows and
        // scanning is hidden.
        resume(detail);
        await("inspected", () -> detail.findViewById(R.id.patrol_point_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.scan_code).getVisibility());
        click(detail, R.id.inspected_tab);
        // The point just submitted now leads the inspected list and shows as abnormal.
        assertEquals(Arrays.asList("B座1层消防水泵房", "A座1层东侧消火栓"), texts(points, R.id.patrol_point_name));
        assertEquals(Arrays.asList("异常", "正常"), texts(points, R.id.patrol_point_status));
        clickRow(points, 0);
        PatrolPointDetailActivity done = start(PatrolPointDetailActivity.class, awaitStarted(PatrolPointDetailActivity.class));
        RecyclerView result = list(done, R.id.patrol_part_list);
        // The stored remark appears among the point's part results.
        await("result", () -> texts(result, R.id.facility_remark).contains("控制柜处于手动状态"));
    }
}
