/*
 * Holds the patrol people as a list of PatrolPersonInfo placed directly in dataDetail, with no
 * wrapper class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPersonInfo;

import java.util.List;

/*
 * 巡更任务
 */
public class PatrolPersonBean extends BaseBean {
    public List<PatrolPersonInfo> dataDetail;

}
