package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

/**
 * 工单流程及状态
 */
public class WorkOrderFlowStatus {
    /**
     * 维修情况
     */
    public String remark;
    /**
     * 工单节点名称
     */
    public String workOrderNodeCodeName;
    /**
     * 至：UserName
     */
    public String executorUserName;
    /**
     * 工单节点序号
     */
    public String workOrderNodeNumber;
    /**
     * 工单节点，指派：assigned、已解决：solved、已确认：confirmed、已关闭：closed。
     */
    public String workOrderNodeCode;
    /**
     * 创建时间 ,时间戳
     */
    public long createTime;
    /**
     * 接收人Id
     */
    public String executorUserUniqueId;
}
