package com.belsabex.safetyfirecontrolsystemandroid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Db;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in, waiting for answers on the main thread, and
 * logging in through the login screen as a user does.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once, reloads its seed, and forgets the app's cached preferences. */
    public static void fresh() {
        StubServer.start();
        Db.reset();
        try {
            Field pref = App.class.getDeclaredField("mPref");
            pref.setAccessible(true);
            pref.set(null, null);
            // ButterKnife turns its clicks back on in a posted task; a test that ended (or failed)
            // before that task ran would leave every later @OnClick dead.
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // LocalBroadcastManager too is one for the process: forget the receivers of screens
            // that earlier tests left undestroyed.
            Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        App.TOKEN = "";
        App.USER_INFO = null;
        forgetToast();
        forgetFileRoots();
        forgetPictureCallbacks();
    }

    /**
     * PictureManager is one for the process: the screens that earlier tests left undestroyed would
     * still get each picture, decode and rewrite its file, and touch their old windows.
     */
    public static void forgetPictureCallbacks() {
        try {
            Field callbacks = com.belsabex.safetyfirecontrolsystemandroid.utils.PictureManager.class.getDeclaredField("mCallbacks");
            callbacks.setAccessible(true);
            ((List<?>) callbacks.get(com.belsabex.safetyfirecontrolsystemandroid.utils.PictureManager.getsInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** FileProvider keeps the roots it resolved, and each test has its own storage folders. */
    public static void forgetFileRoots() {
        try {
            Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers from the stand-in arrive there). */
    public static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets every request in flight come back: the main looper runs for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest line of the stand-in's log that starts with the prefix, or null. */
    public static String lastLog(String prefix) {
        synchronized (StubServer.LOG) {
            for (int i = StubServer.LOG.size() - 1; i >= 0; i--) {
                if (StubServer.LOG.get(i).startsWith(prefix)) {
                    return StubServer.LOG.get(i);
                }
            }
        }
        return null;
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and returns its intent. */
    public static Intent awaitStarted(final Class<? extends Activity> cls) {
        final List<Intent> found = new ArrayList<>();
        await("start of " + cls.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = nextStarted()) != null) {
                    if (intent.getComponent() != null
                            && cls.getName().equals(intent.getComponent().getClassName())) {
                        found.add(intent);
                        return true;
                    }
                }
                return false;
            }
        });
        return found.get(0);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a filter's label, then the entry with this name in the choice list that it opens. */
    public static void chooseFilter(View screen, int label, int list, String entry) {
        screen.findViewById(label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = screen.findViewById(list);
        clickRow(choices, texts(choices, R.id.alarm_center_choice_item_name).indexOf(entry));
    }

    /** Sets a date picker to today plus this many days. */
    public static void pickDay(Activity activity, int picker, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        ((DatePicker) activity.findViewById(picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    /** Opens the login screen and waits until it holds the captcha the stand-in just issued. */
    public static LoginActivity openLogin() {
        final String before = lastLog("captcha ");
        final LoginActivity login = start(LoginActivity.class);
        await("captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String now = lastLog("captcha ");
                Field key = LoginActivity.class.getDeclaredField("imageVerificationCodeKey");
                key.setAccessible(true);
                return now != null && !now.equals(before) && now.split(" ")[1].equals(key.get(login));
            }
        });
        return login;
    }

    /**
     * Logs in on the login screen with account, password and the picture captcha the stand-in
     * issued (read from its log, as a gateway would show it), and returns the intent of the home
     * screen the app then starts.
     */
    public static Intent login(String account, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        type(login, R.id.et_ver_code, lastLog("captcha ").split(" ")[2]);
        click(login, R.id.btn_login);
        return awaitStarted(com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity.class);
    }

    /** Lays the list out on a tall screen and returns the texts of the views with this id, row by row. */
    public static List<String> texts(android.support.v7.widget.RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row at this adapter position. */
    public static void clickRow(android.support.v7.widget.RecyclerView list, int position) {
        texts(list, View.NO_ID);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry of the home screen's function grid that has this name. */
    public static void openGrid(Activity home, String name) {
        final android.widget.GridView grid = home.findViewById(R.id.gv_function);
        await("home grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof com.belsabex.safetyfirecontrolsystemandroid.bean.HomeFunction
                    && name.equals(((com.belsabex.safetyfirecontrolsystemandroid.bean.HomeFunction) item).name)) {
                grid.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + name + " on the home grid");
    }

    /** The stand-in's stored rows of a table: the list itself, which the stand-in reads and changes in place. */
    @SuppressWarnings("unchecked")
    public static List<com.google.gson.JsonObject> rows(String table) {
        try {
            java.lang.reflect.Method m = Db.class.getDeclaredMethod("table", String.class);
            m.setAccessible(true);
            return (List<com.google.gson.JsonObject>) m.invoke(null, table);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the emulated clock to the real time, as a device has it (date filters that end today would
     * otherwise end in 1970). fresh() forgets MyToast's time again before the next test.
     */
    public static void realClock() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Forgets when MyToast last showed, so that later tests, whose clock starts again, see their toasts. */
    public static void forgetToast() {
        try {
            Field f = com.belsabex.safetyfirecontrolsystemandroid.widget.MyToast.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
