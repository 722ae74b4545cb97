/*
 * Holds one patrol point's record: its area, building and floor, card number and location, the
 * audit fields, and the parts linked to it.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;

import java.util.List;

/*
 * 巡更点_坐标关联
 */
public class PatrolPortQueryBean extends BaseBean {
    public Detail dataDetail;

    /**
     * Detail is a non-static inner class, and all of its fields are Strings except level and the
     * partRelations list.
     */
    public  class Detail{
        public String areaFullName;
        public String buildId;
        public String buildName;
        public String code;
        public String createTime;
        public String creator;
        public String floorId;
        public String floorName;
        public String lastUpdateTime;
        /**
         * level is an int here, while PlanePictureBean stores level as a String.
         */
        public int level;
        public String location;
        public String param;
        public String patrolCardNo;
        public String pointName;
        public String uniqueId;
        public String unitId;
        public String unitName;
        public String updater;
        //关联部件
        public List<PartRelation> partRelations;

    }

}
