/*
 * Holds the dictionary lists for work order screens, each a list of EleInfoModel: hidden danger
 * types, work order statuses and work order types.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.List;

/*
 * 微型消防站详情
 */
public class MaintenanceElementInfoByCodelistBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Each list stays null until it is assigned.
     */
    public  class Detail{
        //所有隐患类型
        public List<EleInfoModel> allHiddenDangerType;
        //运维工单状态
        public List<EleInfoModel> maintenanceWorkOrderStatus;
        //运维工单类型
        public List<EleInfoModel> maintenanceWorkOrderType;

    }

}
