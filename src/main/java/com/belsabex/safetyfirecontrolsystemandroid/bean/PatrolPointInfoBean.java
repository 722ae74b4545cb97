/*
 * Holds a patrol task's ports, split into handled and unhandled lists of PatrolPointInfo, plus the
 * patrol results, all keyed by taskUniqueId.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointPatrolResult;

import java.util.List;

/*
 * 巡更点详情
 */
public class PatrolPointInfoBean extends BaseBean {
    public Detail dataDetail;


    public class Detail {
        public String taskUniqueId;

        /**
         * The two lists are filled independently, and nothing here stops a port from appearing in
         * both.
         */
        public List<PatrolPointInfo> hasDealPatrolPortList;
        public List<PatrolPointInfo> notDealPatrolPortList;

        public List<PatrolPointPatrolResult> patrolPointPatrolResultList;

    }

}
