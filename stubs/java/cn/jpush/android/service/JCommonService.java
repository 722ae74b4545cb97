// Stand-in for the JPush Android SDK (cn.jpush.android, JPush 3.3+ with JCore 2.x), written for this project.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送的公共服务，应用继承后在清单中声明。此替身不连接推送服务器。
 */
public class JCommonService extends Service {

    public JCommonService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
