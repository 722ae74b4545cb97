/*
 * Holds one patrol task's detail: its schedule times, the patrol user, port counts, status codes,
 * and the result for each patrol point.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointPatrolResult;

import java.util.List;

/*
 * 巡更任务
 */
public class PatrolPointDetailActivityBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so it is tied to an enclosing bean.
     */
    public class Detail {
        public String endTime;
        public int faultNum;
        //巡更计划id
        public String planId;
        // 以巡端口数 如 1/5中的1
        public String hasPatrolPortNums;
        public String lastUpdateTime;
        public String param;
        public String patrolEndTime;
        public String patrolStartTime;
        public String patrolUserId;
        public String patrolUserName;

        public int period;
        /**
         * portNums is the total port count as an int, while the patrolled count above is a String.
         * To show 1/5, hasPatrolPortNums supplies "1" and portNums supplies 5.
         */
        public int portNums;
        public int patrolUserChangeButton;
        public int taskButtonStatus;
        public int taskResult;
        public int taskStatus;

        public String startTime;
        public String taskName;
        public String uniqueId;
        public String unitId;
        public String updater;

        public List<PatrolPointPatrolResult> patrolPointPatrolResultList;


    }

}
