/*
 * Holds a unit's hidden danger counts as ints in DataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/**
 * 隐患统计
 */
public class QueryHiddenDangerStatisticsInfoByUnitUniqueIdBean extends BaseBean {

    public DataDetail dataDetail;


    /**
     * The counts default to 0 when unset, and nothing here checks that the parts add up to
     * hiddenDangerTotal.
     */
    public class DataDetail {
        //待维修或者维修中隐患数
        public int beUnderRepairTotal;
        //已修复隐患数
        public int hasBeenRepairedTotal;
        //隐患总数
        public int hiddenDangerTotal;
        //未修复数
        public int unRepairedTotal;
        //待维修隐患数
        public int upHandle;

    }

}
