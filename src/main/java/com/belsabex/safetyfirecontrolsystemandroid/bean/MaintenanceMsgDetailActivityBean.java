/*
 * Holds one work order's detail: the hidden danger it comes from, the admin and technician
 * contacts, the status and type codes, a flag for each action button, handling info, the repair
 * result and a list of flow statuses.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.HiddenDangerHandelInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.TechnicianRepairResult;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.WorkOrderFlowStatus;

import java.util.List;

/**
 * 微型消防站详情
 */
public class MaintenanceMsgDetailActivityBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so it can only be created through an enclosing bean.
     */
    public class Detail {
        public String flowPictureMd5;
        public String hiddenDangerName;
        public int hiddenDangerType;
        public String hiddenDangerUniqueId;
        public String maintenanceAdminName;
        public String maintenanceAdminPhone;
        public String maintenanceName;
        public String taskId;
        public String technicianName;
        public String technicianPhone;
        public String uniqueId;
        public String unitName;
        public String workOrderName;
        public String workOrderStartTime;

        //工单状态
        public int workOrderStatus;
        //工单类型
        public int workOrderType;
        /**
         * isToWorkOrder is an int, not a boolean like the button flags below it.
         */
        public int isToWorkOrder;

        /**
         * There are seven independent button flags, each false when unset, and nothing stops
         * several of them being true at once.
         */
        public boolean isShowAcceptOrderButton;
        public boolean isShowCompleteOrderButton;
        public boolean isShowDistributeOrderButton;
        public boolean isShowExamineButton;
        public boolean isShowHiddenDangerExamineButton;
        public boolean isShowIgnoreOrderButton;
        public boolean isShowReturnOrderButton;
        public HiddenDangerHandelInfo hiddenDangerHandelInfo;
        //技术人员维修结果：是否查收等信息
        public TechnicianRepairResult technicianRepairResult;

        /**
         * This list is null when unassigned, as are the two nested objects above it.
         */
        public List<WorkOrderFlowStatus> workOrderFlowStatus;


    }

}
