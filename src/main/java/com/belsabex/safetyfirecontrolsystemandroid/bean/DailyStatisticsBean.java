/*
 * Holds the day's alarm and hidden danger figures as plain ints in DataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/**
 * 当日报警和隐患统计
 */
public class DailyStatisticsBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * Every field is an int, so the rate fields can only hold whole numbers and any count left
     * unassigned reads 0.
     */
    public class DataDetail {
        //报警处理率
        public int alarmCount;
        //报警总数
        public int alarmTotalCount;
        //已处理报警数
        public int alreadyDealAlarmCount;
        //修复率
        public int fixHiddenDangerCount;
        //隐患数
        public int hiddenDangerCount;
        //未处理报警数
        public int noDealAlarmCount;
        //待修复/维修中隐患数
        public int noDealHiddenDangerCount;
    }

}
