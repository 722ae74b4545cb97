/*
 * Empty subclass of JPush's JCommonService, inheriting all of its behaviour.
 */
package com.belsabex.safetyfirecontrolsystemandroid.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    public PushService() {
    }
}
