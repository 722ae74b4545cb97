/*
 * Holds the relative request paths of the app's backend as string constants, grouped under feature
 * headings: login and passwords, organisations and contacts, IoT devices and alarms, maintenance
 * work orders, patrol tasks, region lookups, file transfer and push notices. The first path
 * segment marks the service group: ums, oms, dms, business-enquery, activitity, bms, fs or ems.
 * There is no state and no call order, only fixed values. Each value is the literal path text, so
 * editing one changes the path that every user of that constant receives.
 */
package com.belsabex.safetyfirecontrolsystemandroid.net;

/**
 * Has only public static final String fields with literal values, so each one is a compile-time
 * constant. Java copies such constants into the classes that read them when those classes are
 * compiled. After a value here changes, those callers must be recompiled too, or they keep the old
 * path. Almost every value is written without a leading slash. The one exception is queryNews,
 * which starts with "/", so code that joins these paths onto a base address receives both forms.
 * The headings are by feature, not by prefix. For example, queryAreaByCode sits under organisation
 * management but uses the same bms/ele prefix as the two paths under the 电眼 heading.
 * getPatrolPerson sits under patrol but uses a ums path. A path that looks out of place under its
 * heading may still be correct, because its prefix, not its heading, names the service group.
 * Spellings such as activitity and potrl are part of the values, and changing them changes the
 * paths.
 */
public class NetNameID {
    // 系统住用户管理
    /**登录*/
    public static final String login = "ums/auth/login";
    /**查询图行验证码*/
    public static final String getImageVerificationCode = "ums/user/getImageVerificationCode";
    /**修改密码*/
    public static final String updatePassWord = "ums/auth/update/password";
    /**发送验证码*/
    public static final String sendVerificationCode = "ums/auth/send/verification/code";
    /**校验验证码*/
    public static final String verifyCodeIsRight = "ums/auth/verifyCode/is/right";
    /**重置密码*/
    public static final String resetPassWord = "ums/auth/reset/password";

    // 组织管理
    /**查询楼栋楼层树*/
    public static final String queryBuildFloorTree = "oms/common/query/build/floor/tree";
    /**查询单位详情*/
    public static final String unitDetail = "oms/unit/query/by/uniqueId";
    /**单位列表*/
    public static final String unitList = "oms/unit/list";
    /**添加单位*/
    public static final String addUnit = "oms/unit/add";
    /**修改单位*/
    public static final String updateUnit = "oms/unit/update";
    /**查询联系人列表*/
    public static final String queryContactList = "oms/contact/list";
    /**添加联系人*/
    public static final String addContact = "oms/contact/add";
    /**更新联系人*/
    public static final String updateContact = "oms/contact/update";
    /**删除联系人*/
    public static final String deleteContact = "oms/contact/delete";
    /**查询行政区划*/
    public static final String queryAreaByCode = "bms/ele/queryAreaByCode";
    /**单位admin信息查询*/
    public static final String queryAdminInfo = "oms/unit/query/admin/info";
    /**单位树+区域树查询*/
    public static final String queryUnitBuildTree = "oms/common/query/unit/build/tree";
    /**楼层平面查询*/
    public static final String queryPlanarGraph = "oms/map/queryPlanarGraph";
    /**关联单位查询 */
    public static final String companyQuery = "oms/company/query";


    // 物联网平台对接
    /*根据类型查询设备型号*/
    public static final String QueryDeviceModleByType = "dms/deviceModel/QueryDeviceModleByType";
    /*查询设备状态*/
    public static final String deviceStatus = "dms/overview/deviceStatus";
    /*查询日常统计*/
    public static final String dailyStatistics = "dms/overview/dailyStatistics";
    /*新增设备*/
    public static final String addDevice = "dms/device/add";
    /*编辑设备*/
    public static final String editDevice = "dms/device/EditDevice";
    /*查询设备列表*/
    public static final String queryDeviceList = "dms/device/query/device/list";
    /*查询物联网平台下的设备码*/
    public static final String getConnectService = "dms/devicePlatform/getConnectService";
    /*根据单位唯一id查询隐患统计信息*/
    public static final String queryHiddenDangerStatisticsInfoByUnitUniqueId = "business-enquery/dataCentre/queryHiddenDangerStatisticsInfoByUnitUniqueId";
    /*处理报警事件*/
    public static final String dealAlarm = "business-enquery/dataCentre/dealAlarm";
    /*获取报警事件详情*/
    public static final String getAlarmInfoDetail = "business-enquery/dataCentre/getAlarmInfoDetail";
    /*报警事件历史*/
    public static final String getAlarmHistoryInfo = "business-enquery/dataCentre/getAlarmHistoryInfo";
    /*获取隐患详情*/
    public static final String getHiddenDangerDetail = "business-enquery/dataCentre/getHiddenDangerDetail";
    /*获取报警事件统计信息*/
    public static final String getAlarmStatistics = "business-enquery/dataCentre/getAlarmStatistics";
    /*获取隐患事件列表*/
    public static final String getHiddenDangerList = "business-enquery/dataCentre/getHiddenDangerList";
    /*获取设备统计信息*/
    public static final String getDeviceStatistics = "business-enquery/dataCentre/getDeviceStatistics";
    /*查询数据监控设备列表*/
    public static final String queryDataMonitorDeviceList = "business-enquery/dataMonitor/queryDataMonitorDeviceList";
    /*统计数据*/
    public static final String queryDataMonitorStatistics = "business-enquery/dataMonitor/queryDataMonitorStatistics";


    // 工单管理
    /**查询维保工单列表*/
    public static final String queryMaintenanceWorkOrderList = "activitity/maintenance/work/order/queryMaintenanceWorkOrderList";
    /**查询维保工单详情*/
    public static final String queryMaintenanceWorkOrderDetails = "activitity/maintenance/work/order/queryMaintenanceWorkOrderDetails";
    /**维保工单接单*/
    public static final String acceptWorkOrder = "activitity/maintenance/work/order/acceptWorkOrder";
    /**维保工单完成*/
    public static final String completeWorkOrder = "activitity/maintenance/work/order/completeWorkOrder";
    /**分配给维修人员*/
    public static final String distributeOrderToTechnician = "activitity/maintenance/work/order/distributeOrderToTechnician";
    /**工单考评*/
    public static final String examineWorkOrder = "activitity/maintenance/work/order/examineWorkOrder";
    /**转派工单*/
    public static final String transformationWorkOrder = "activitity/maintenance/work/order/transformationWorkOrder";
    /**退回维保工单*/
    public static final String returnWorkOrder = "activitity/maintenance/work/order/returnWorkOrder";
    /**维保工单统计*/
    public static final String queryMaintenanceWorkOrderStatistics = "activitity/maintenance/work/order/queryMaintenanceWorkOrderStatistics";
    /**统计维保人员工单信息*/
    public static final String queryMaintenanceWorkOrderStatisticsInfo = "activitity/maintenance/work/order/queryMaintenanceWorkOrderStatisticsInfo";
    /**用户查询维保组列表*/
    public static final String maintenanceGroupQueryList = "activitity/maintenance/group/query/list";
    /**用户查询维保组详情*/
    public static final String maintenanceGroupQueryDetails = "activitity/maintenance/group/query/details";


    // 巡更检
    /**巡更任务列表*/
    public static final String getPatrolTaskList = "business-enquery/patrol/task/getPatrolTaskList";
    /**巡更点情况列表*/
    public static final String getTaskPatrolPointInfoList = "business-enquery/patrol/task/getTaskPatrolPointInfoList";
    /**提交巡更结果*/
    public static final String commitTaskResult = "business-enquery/patrol/task/commitTaskResult";
    /**巡更任务更换巡更人员*/
    public static final String updatePatrolUser = "business-enquery/patrol/task/updatePatrolUser";
    /**巡更任务开始巡更*/
    public static final String patrolTaskStartTask = "business-enquery/patrol/task/startTask";
    /**巡更任务详情*/
    public static final String patrolTaskDetail = "business-enquery/patrol/task/patrolTaskDetail";
    /**巡更点巡检结果提交*/
    public static final String patrolPointPatrolResultCommit = "business-enquery/patrol/task/patrolPointPatrolResult/commit";
    /**巡更人员列表*/
    public static final String getPatrolPerson = "ums/user/notDefaultUser/queryList";
    /**巡更点列表*/
    public static final String getPatrolPortList = "business-enquery/potrl/patrolPortList";
    /**管理端巡更点信息*/
    public static final String patrolPortQueryById = "business-enquery/potrl/patrolPort/queryById";
    /**管理端绑定卡信息*/
    public static final String patrolCardNoUpdate = "business-enquery/potrl/patrolCardNo/update";
    /**查询区域与组织树*/
    public static final String queryAreaAndOrgTree = "business-enquery/common/queryAreaAndOrgTree";


    // 电眼
    public static final String queryProvince = "bms/ele/queryProvince";
    /**
     * Shares the bms/ele prefix with queryProvince above it and with queryAreaByCode under
     * organisation management. Unlike most entries, this one and queryProvince carry no doc
     * comment. Its name suggests it takes a list of codes, but nothing in this class shows what
     * the request carries.
     */
    public static final String queryEleInfoByCodeList = "bms/ele/queryEleInfoByCodeList";


    // 文件上传、下载
    /**文件上传*/
    public static final String fileUpload = "fs/index/fileUpload";
    /**文件下载*/
    public static final String queryFile = "fs/index/queryFile";


    // 信息推送
    /**推送通知已读*/
    public static final String jPushLogRead = "ems/Jpush/JPushLogRead";
    /**查询历史推送通知*/
    public static final String queryNews = "/ems/Jpush/QueryJpushPageLog";


    // 找回密码
    /**忘记重置密码*/
    public static final String forgetPassWord = "ums/auth/forget/password";



}
