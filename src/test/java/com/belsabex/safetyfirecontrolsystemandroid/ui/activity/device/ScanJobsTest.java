/*
 * Robolectric tests that drive the scan screen from three callers: the fire-device form, the
 * patrol card binding screen, and a patrol task or point that is being started. Camera access is
 * granted on the application shadow. scanner() brings the scan screen up with window focus, and
 * show() builds a QR preview frame and feeds it to the camera's preview callback. Results return
 * to each caller through handBack, which is borrowed from DeviceJobsTest. Typed input goes through
 * PatrolCardInputActivity, whose result is handed to the scan screen first and then from the scan
 * screen to the caller. The patrol helpers walk from login through the home grid to a task's
 * detail screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolCardConfiglActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolCardInputActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolPointConfiglActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolPointDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolTaskDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.StartPatrolTaskActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;
import com.yanzhenjie.zbar.camera.MyCameraPreview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.DeviceJobsTest.addFrom;
import static com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.DeviceJobsTest.handBack;
import static com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device.DeviceJobsTest.openUnit;
import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen on the camera, for a device serial, a patrol card and a patrol start; typing by hand. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * The permission is granted on the shadow of the running application, so later permission
     * checks by any screen see CAMERA as held. The first test calls this only after it has
     * exercised the denied path.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scan screen as it comes up: its window gets the focus and the camera starts. */
    private static ScanActivity scanner(Intent request) {
        // setup() takes the activity through create, start and resume. The last test needs no
        // camera and uses start() instead.
        return Robolectric.buildActivity(ScanActivity.class, request).setup().windowFocusChanged(true).get();
    }

    private static Camera camera(ScanActivity scan) {
        // The Camera comes from the preview view, so call this only after scanner() has given the
        // window focus.
        return ((MyCameraPreview) scan.findViewById(R.id.capture_preview)).getCamera();
    }

    /** Holds a QR code with this text before the camera: one NV21 preview frame, made with zxing. */
    private static void show(ScanActivity scan, String text) throws Exception {
        // The QR code is square, with its side equal to the preview height, so it fits when the
        // preview is at least as wide as it is tall.
        Camera.Size size = camera(scan).getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes. For a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A fill of 128 leaves the chroma half neutral, so the frame is plain grey-scale. The loop
        // below then overwrites only the luma bytes.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255. Columns at or past the code's
                // width stay white as a quiet margin on the right.
                frame[y * size.width + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The frame reaches whatever preview callback the scan screen registered. The settle(0)
        // after it comes before the caller's checks.
        shadowOf(camera(scan)).invokePreviewCallback(frame);
        settle(0);
    }

    /** The unit user opens the patrol tasks from the home grid. */
    private static PatrolActivity patrol() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        openGrid(home, "防火巡查");
        // The HomeTabActivity login uses the unit account. The patrol screen is started from the
        // intent the grid click fired.
        return start(PatrolActivity.class, awaitStarted(PatrolActivity.class));
    }

    /** The ongoing task B座日常防火巡查, whose point B座1层消防水泵房 (card NFC0003) is not inspected yet. */
    private static PatrolTaskDetailActivity ongoingTask() {
        PatrolActivity tasks = patrol();
        RecyclerView list = tasks.findViewById(R.id.patrol_task_list);
        // Rows arrive after the screen opens, so this waits for the title before looking up its
        // index. An index taken earlier could be -1.
        await("tasks", () -> texts(list, R.id.patrol_task_title).contains("B座日常防火巡查"));
        clickRow(list, texts(list, R.id.patrol_task_title).indexOf("B座日常防火巡查"));
        PatrolTaskDetailActivity task = start(PatrolTaskDetailActivity.class, awaitStarted(PatrolTaskDetailActivity.class));
        RecyclerView points = task.findViewById(R.id.patrol_point_list);
        await("points", () -> texts(points, R.id.patrol_point_name).contains("B座1层消防水泵房"));
        return task;
    }

    private static void assertStartsThePoint() {
        Intent start = awaitStarted(StartPatrolTaskActivity.class);
        // Both extras are joined with a space into one string, so a single comparison checks the
        // pair and shows both in a failure.
        assertEquals("740003 750002", start.getStringExtra("id") + " " + start.getStringExtra("taskId"));
    }

    @Test
    public void deviceSerial_scannedOrTypedByHand_afterTheCameraIsAllowed() throws Exception {
        FireDeviceDetailActivity form = addFrom(openUnit(), R.id.tv_fire_device, FireDeviceDetailActivity.class);
        click(form, R.id.iv_scan);
        ShadowActivity.PermissionsRequest ask = shadowOf(form).getLastRequestedPermission();
        // The denial is delivered straight to the form's onRequestPermissionsResult with the
        // request code and permissions it asked for. The only check is the toast.
        form.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得相机权限", toast());

        grantCamera();
        click(form, R.id.iv_scan);
        Intent request = awaitStarted(ScanActivity.class);
        // The scan screen learns its caller's purpose from the int extra "type". The default of -1
        // makes a missing extra fail the check.
        assertEquals(ScanActivity.SCAN_TYPE_ADD_DEVICE, request.getIntExtra("type", -1));
        ScanActivity scan = scanner(request);
        // the torch, on a camera that has one
        Camera.Parameters parameters = camera(scan).getParameters();
        // The flash mode is set explicitly to off before the torch is toggled. The first click
        // must turn the light on, and the second must set FLASH_MODE_OFF again.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera(scan).setParameters(parameters);
        click(scan, R.id.tv_flashlight);
        assertTrue(scan.isLightOn());
        click(scan, R.id.tv_flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(scan).getParameters().getFlashMode());

        // The payload carries more than the serial, but the form expects only the digits between
        // "IMEI:" and ";".
        show(scan, "IMEI:866123040000088;SN:A1");
        handBack(form, request, scan);
        assertEquals("866123040000088", text(form, R.id.et_device_serial_number));

        // 31: typed on the input screen that the scan screen opens
        click(form, R.id.iv_scan);
        // A new ScanActivity is requested for the hand-typed path. Its result is handed back in
        // two steps: input to scan, then scan to form. Reversing the order would give the form
        // nothing to receive.
        request = awaitStarted(ScanActivity.class);
        scan = scanner(request);
        click(scan, R.id.tv_input_hand);
        Intent byHand = awaitStarted(PatrolCardInputActivity.class);
        PatrolCardInputActivity input = start(PatrolCardInputActivity.class, byHand);
        type(input, R.id.patrol_card_input, "866123040000077");
        click(input, R.id.topbar_right_text_button);
        handBack(scan, byHand, input);
        handBack(form, request, scan);
        assertEquals("866123040000077", text(form, R.id.et_device_serial_number));
    }

    @Test
    public void patrolCard_scannedOnTheCardScreen_isBoundToThePoint() throws Exception {
        grantCamera();
        PatrolActivity tasks = patrol();
        // The top-bar button on the patrol list leads to the point configuration list. That list
        // holds points without a card.
        click(tasks, R.id.topbar_right_text_button);
        PatrolPointConfiglActivity points = start(PatrolPointConfiglActivity.class, awaitStarted(PatrolPointConfiglActivity.class));
        RecyclerView unbound = points.findViewById(R.id.bind_card_list);
        await("unbound", () -> texts(unbound, R.id.patrol_point_name).contains("B座2层走廊"));
        clickRow(unbound, texts(unbound, R.id.patrol_point_name).indexOf("B座2层走廊"));
        PatrolCardConfiglActivity card = start(PatrolCardConfiglActivity.class, awaitStarted(PatrolCardConfiglActivity.class));
        await("point", () -> "B座2层走廊".equals(text(card, R.id.patrol_point_name)));

        click(card, R.id.scan_card);
        Intent request = awaitStarted(ScanActivity.class);
        ScanActivity scan = scanner(request);
        show(scan, "NFC0010");
        handBack(card, request, scan);
        // The row for point 740005 is fetched once, and the await then polls that same object. It
        // passes only if the card number is written into this object rather than into a
        // replacement row.
        JsonObject point = rows("patrolPoints").stream()
                .filter(p -> "740005".equals(p.get("uniqueId").getAsString())).findFirst().get();
        await("bound", () -> "NFC0010".equals(point.get("patrolCardNo").getAsString()));
    }

    @Test
    public void patrolStart_scannedCardOfAPointNotInspected_opensIt() throws Exception {
        grantCamera();
        PatrolTaskDetailActivity task = ongoingTask();
        click(task, R.id.scan_code);
        ScanActivity scan = scanner(awaitStarted(ScanActivity.class));
        show(scan, "NFC0001");
        // NFC0001 is not among the pending points, so the scan screen must show this message and
        // close. The task detail stays open for the second attempt.
        assertEquals("该巡检卡不在待巡检的巡检点中", toast());
        assertTrue(scan.isFinishing());

        click(task, R.id.scan_code);
        show(scanner(awaitStarted(ScanActivity.class)), "NFC0003");
        assertStartsThePoint();
    }

    @Test
    public void patrolStart_cardTypedByHand_mustBeThePointsCard() {
        // Camera permission is never granted here. Only hand input is used, and the scan screen is
        // opened with start() rather than scanner().
        RecyclerView points = ongoingTask().findViewById(R.id.patrol_point_list);
        clickRow(points, texts(points, R.id.patrol_point_name).indexOf("B座1层消防水泵房"));
        PatrolPointDetailActivity point = start(PatrolPointDetailActivity.class, awaitStarted(PatrolPointDetailActivity.class));
        await("point", () -> "B座1层消防水泵房".equals(text(point, R.id.patrol_point_name)));

        // The first pass types a card that does not belong to the point, and the second types the
        // point's own card. Both passes must end with the scan screen finishing.
        for (String card : new String[]{"NFC0002", "NFC0003"}) {
            click(point, R.id.scan_code);
            ScanActivity scan = start(ScanActivity.class, awaitStarted(ScanActivity.class));
            click(scan, R.id.tv_input_hand);
            Intent byHand = awaitStarted(PatrolCardInputActivity.class);
            PatrolCardInputActivity input = start(PatrolCardInputActivity.class, byHand);
            type(input, R.id.patrol_card_input, card);
            click(input, R.id.topbar_right_text_button);
            handBack(scan, byHand, input);
            assertTrue(scan.isFinishing());
        }
        // This check comes after both passes, so it holds only while the mismatch message is still
        // what toast() reports after the matching card.
        assertEquals("扫描的巡检卡与当前巡检点的卡不一致", toast());
        assertStartsThePoint();
    }
}
