/*
 * Holds one unit's detail as a UnitModel placed directly in dataDetail, with no wrapper class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;

/**
 * 单位详情
 */
public class UnitDetailBean extends BaseBean {

    public UnitModel dataDetail;

}
