/*
 * Holds work order totals as ints in DataDetail: all orders, completed orders and orders not
 * completed.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/**
 * 微型消防站告警处理率
 */
public class QueryMaintenanceWorkOrderStatisticsBean extends BaseBean {
    public DataDetail dataDetail;


    /**
     * Nothing checks that the completed count plus the not completed count equals the total.
     */
    public class DataDetail {
        public int completedMaintenanceWorkOrderCount;
        public int maintenanceWorkOrderCount;
        public int notCompletedMaintenanceWorkOrderCount;

    }

}
