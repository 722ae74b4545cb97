// Stand-in for the JPush Android SDK (cn.jpush.android, JPush 3.3+ with JCore 2.x), written for this project.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * 推送接口。此替身不连接推送服务器：初始化和别名、标签的设置与删除只记入日志（tag "JPushInterface"），
 * 以便查看应用发出了哪些请求。
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName() + " debug=" + sDebug);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // No result is delivered back, unlike JPush, which reports alias and tag operations to its
        // receiver callback.
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias sequence=" + sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "setTags sequence=" + sequence + " tags=" + tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "deleteTags sequence=" + sequence + " tags=" + tags);
    }
}
