/*
 * Runs whole screens and helpers under Robolectric and checks their side effects through what they
 * log, the dialogs and notifications they show and the intents they start. Push calls are read
 * from the JPushInterface log tag and receiver output from JPush_MyReceiver, each through a helper
 * that turns the log into comparable text. fresh runs before every test; login, start, settle,
 * await, toast and nextStarted come from TestSupport.
 */
package com.belsabex.safetyfirecontrolsystemandroid;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.belsabex.safetyfirecontrolsystemandroid.adapter.StartPatrolPartAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.jpush.PushService;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.LoginActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine.AboutActivity;
import com.pritania.module.iotui.updateutils.LoadProgressDialog;
import com.pritania.module.iotui.updateutils.UpdateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N2 (push), N3 (the update download) and N5 (the aspects). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void homeRegistersAliasAndTagOfTheUserAndDropsThemOnSignOut() {
        // The expected alias and tag, 100005, belong to the user signed in here.
        Intent homeIntent = login("danwei", "123456");
        // Clearing the log first leaves only the calls HomeTabActivity makes while it is set up.
        ShadowLog.clear();
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class, homeIntent).setup();
        assertEquals(Arrays.asList("setAlias alias=100005", "setTags tags=[100005]"), pushCalls());
        ShadowLog.clear();
        // leaving the app keeps the pushes coming; signing out stops them
        home.destroy();
        assertEquals(Arrays.asList(), pushCalls());
        // The clearToken extra is the sign-out path: opening LoginActivity with it must delete the
        // alias and the tag registered above.
        start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("clearToken", true));
        assertEquals(Arrays.asList("deleteAlias", "deleteTags tags=[100005]"), pushCalls());
    }

    @Test
    public void receiverHandlesEachPushAction() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // Each broadcast carries the package as its category and one of the five SDK actions with
        // the extra that action reads; the receiver reports each one in its log.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").addCategory(pkg)
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1"));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(pkg)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(pkg)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION").addCategory(pkg)
                .putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(pkg)
                .putExtra("cn.jpush.android.MESSAGE", "有新的报警"));
        // settle lets queued work run before the toast and the log are read; the custom message is
        // expected to raise a toast reading processCustomMessage.
        settle(0);
        assertEquals("processCustomMessage", toast());
        String log = receiverLog();
        assertTrue(log, log.contains("接收Registration Id : reg-1"));
        assertTrue(log, log.contains("接收到推送下来的通知的ID: 7"));
        assertTrue(log, log.contains("用户点击打开了通知"));
        assertTrue(log, log.contains("connected state change to true"));
        assertTrue(log, log.contains("接收到推送下来的自定义消息: 有新的报警"));
        // the push service is declared for the SDK's action
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(pkg);
        // get(0) fails if no service in the manifest answers the action.
        assertEquals(PushService.class.getName(),
                app.getPackageManager().queryIntentServices(service, 0).get(0).serviceInfo.name);
    }

    @Test
    public void updateIsDownloadedWithProgressThenInstalled() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        final List<String> result = new ArrayList<>();
        // The callback records the outcome so the test can wait for it; only the first entry is
        // checked.
        new UpdateUtil(new UpdateUtil.DownloadCallBack() {
            @Override
            public void downloadSucess() {
                result.add("ok");
            }

            @Override
            public void downloadError() {
                result.add("error");
            }
        }).showDownloadNofi(about, about, "com.belsabex.safetyfirecontrolsystemandroid.fileprovider",
                "https://files.example:8001/fs/img/app/safetyfire-1.0.1.apk");
        // Right after the call, the progress dialog is up and one notification is posted, before
        // the download has finished.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        await("download", () -> !result.isEmpty());
        assertEquals("ok", result.get(0));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, shadowOf(notifications).size());
        List<Intent> started = new ArrayList<>();
        // The add runs only once an intent has started; it returns true, which ends the wait and
        // keeps that intent.
        await("install", () -> {
            Intent next = nextStarted();
            return next != null && started.add(next);
        });
        Intent install = started.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The file is shared through the FileProvider authority passed above, from the external
        // cache root, under the name updata.apk.
        assertEquals("content://com.belsabex.safetyfirecontrolsystemandroid.fileprovider/external_cache/updata.apk",
                uri.toString());
        // The saved file must match, byte for byte, the apk kept under stubs/server.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app/safetyfire-1.0.1.apk")),
                Files.readAllBytes(new File(about.getExternalCacheDir(), "updata.apk").toPath()));
    }

    @Test
    public void tryCatchAspectCatchesWhereApplied() throws Exception {
        BaseActivity screen = start(AboutActivity.class);
        // uploadFile is private, so it is looked up and called by reflection.
        Method upload = StartPatrolPartAdapter.class.getDeclaredMethod("uploadFile", String.class, String.class, Bitmap.class);
        upload.setAccessible(true);
        ShadowLog.clear();
        // a picture without a path fails inside uploadFile; the aspect logs it instead of throwing
        upload.invoke(new StartPatrolPartAdapter(screen, null), null, "1", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // get(0) takes the first Logs entry after the clear, which must be the caught exception.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Logs").get(0);
        assertEquals("fatalException", item.msg);
        assertTrue(item.throwable instanceof NullPointerException);
    }

    private static List<String> pushCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            // Sequence numbers are stripped so the lists compare equal whatever counter values the
            // calls carried.
            calls.add(item.msg.replaceAll(" sequence=\\d+", ""));
        }
        return calls;
    }

    private static String receiverLog() {
        StringBuilder sb = new StringBuilder();
        // Messages are joined one per line so a single assertTrue can search them all and print
        // them all on failure.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush_MyReceiver")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
