/*
 * Holds device models as a list of DeviceModleByType placed directly in dataDetail, with no
 * wrapper class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceModleByType;

import java.util.List;

/*
 * 设备模型列表
 */
public class QueryDeviceModleByTypeBean extends BaseBean {

    public List<DeviceModleByType> dataDetail;

}
