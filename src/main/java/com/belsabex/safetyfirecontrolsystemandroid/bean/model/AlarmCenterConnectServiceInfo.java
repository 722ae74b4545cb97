/*
 * Response type extending BaseBean with an untyped dataDetail payload held as Object.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import com.belsabex.framework.net.BaseBean;

public class AlarmCenterConnectServiceInfo extends BaseBean {

    public Object dataDetail;
}
