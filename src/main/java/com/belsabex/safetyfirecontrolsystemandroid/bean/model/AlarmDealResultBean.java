/*
 * Response type extending BaseBean whose dataDetail payload is untyped and held as Object.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import com.belsabex.framework.net.BaseBean;

public class AlarmDealResultBean extends BaseBean {

    public Object dataDetail;
}
