/*
 * Robolectric tests that send results straight to the shared PictureManager instance and record
 * what its callback receives. Results with request codes other than its own, and cancelled
 * results, must reach neither callback method. An album pick must arrive as the path of a
 * different file with the same bytes. The camera path goes through the bottom sheet that
 * addPicture shows, and the photo's Uri is checked against the file written where the output Uri
 * points.
 */
package com.belsabex.safetyfirecontrolsystemandroid.utils;

import com.belsabex.safetyfirecontrolsystemandroid.TestSupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.pritania.module.iotui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * PictureManager gets every activity result: it hands on only the results of its own request
 * codes, and gives the camera's photo as a Uri and an album pick as the path of a private copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureManagerTest {
    /**
     * These lists record every call of the two callback methods, so an empty list means the method
     * was never called.
     */
    private final List<Uri> taken = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private final PictureManager.Callback callback = new PictureManager.Callback() {
        @Override
        public void onPictureToken(Uri uri) {
            taken.add(uri);
        }

        @Override
        public void onPictureChooson(String path) {
            chosen.add(path);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // The TestSupport static state is cleared first, so earlier tests do not affect what this
        // test sees.
        TestSupport.forgetFileRoots();
        TestSupport.forgetPictureCallbacks();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PictureManager is reached through one shared instance, so the callback added here stays
        // registered until tearDown removes it.
        PictureManager.getsInstance().addCallback(callback);
    }

    @After
    public void tearDown() {
        // Without this removal, a later test's results would also land in this test's lists.
        PictureManager.getsInstance().removeCallback(callback);
    }

    private File writeFile(File file, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void otherRequestCodes_andCancelledPicks_reachNoCallback() throws Exception {
        File picture = writeFile(new File(activity.getCacheDir(), "p.jpeg"), new byte[]{1, 2, 3});
        Intent data = new Intent().setData(Uri.fromFile(picture));
        // ScanActivity's own codes and a screen's area picker code.
        for (int code : new int[]{0, 1, 2, 100, 300}) {
            // Every one of these codes comes with RESULT_OK and a valid data Uri, so only the
            // request code can make the manager ignore them.
            PictureManager.getsInstance().onActivityResult(activity, code, Activity.RESULT_OK, data);
        }
        // This uses the manager's own choose code, but RESULT_CANCELED must still reach neither
        // callback.
        PictureManager.getsInstance().onActivityResult(activity, PictureManager.REQUEST_CHOOSE_PICTURE, Activity.RESULT_CANCELED, data);
        assertTrue(taken.isEmpty());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void albumPick_isHandedOnAsAPrivateCopy() throws Exception {
        byte[] bytes = {9, 8, 7, 6};
        File picture = writeFile(new File(activity.getCacheDir(), "album.jpeg"), bytes);
        PictureManager.getsInstance().onActivityResult(activity, PictureManager.REQUEST_CHOOSE_PICTURE, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));

        assertEquals(1, chosen.size());
        // A path different from the source file shows the manager made a copy instead of passing
        // the album file on.
        assertNotEquals(picture.getAbsolutePath(), chosen.get(0));
        assertArrayEquals(bytes, Files.readAllBytes(new File(chosen.get(0)).toPath()));
    }

    @Test
    public void camera_isStartedWithItsCode_andThePhotoIsHandedOnAsAUri() throws Exception {
        // CAMERA is granted up front so that addPicture goes on to show its sheet.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PictureManager.getsInstance().addPicture(activity);
        // The looper is run until idle so the posted dialog is actually shown before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.iot_bottom_sheet_l_recyclerview);
        // The first row of the sheet is the camera entry.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(PictureManager.REQUEST_TAKE_PICTURE, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // The camera app writes the photo into the file behind the FileProvider Uri.
        File photo = new File(activity.getExternalCacheDir(), output.getLastPathSegment());
        writeFile(photo, new byte[]{5, 5});

        // The camera result carries no data Intent, so the manager must report the Uri it made for
        // the photo itself.
        PictureManager.getsInstance().onActivityResult(activity, started.requestCode, Activity.RESULT_OK, null);
        assertEquals(1, taken.size());
        assertEquals(photo.getAbsolutePath(), taken.get(0).getPath());
    }
}
