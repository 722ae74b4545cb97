/*
 * Starts StubServer, resolves the activity this package declares for MAIN with the LAUNCHER
 * category, and builds it under Robolectric with that same intent. The main looper is then pumped
 * for about two seconds so answers can arrive. Afterwards the window's decor view is measured,
 * laid out and drawn at 1080 by 1920 pixels into a bitmap, which is saved as PNG to the path in
 * the start.png system property.
 */
package com.belsabex.safetyfirecontrolsystemandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend stand-in, then the app's launcher activity (as its manifest names
 * it) under Robolectric, and leaves a picture of the first screen in target/start.png.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server runs before the activity exists, since building the activity already sends
        // its first requests.
        StubServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first match is taken; with no launcher activity the list is empty and get(0) throws.
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // let the first requests (the captcha) come back and the screen settle
        for (int i = 0; i < 40; i++) {
            // idle() runs only what is already posted to the main thread; the sleep gives
            // background replies time to post theirs, so 40 rounds of 50 ms make about two
            // seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs fix the size at 1080 by 1920 whatever display Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/start.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + name + "; first screen drawn to " + out.getAbsolutePath());
    }
}
