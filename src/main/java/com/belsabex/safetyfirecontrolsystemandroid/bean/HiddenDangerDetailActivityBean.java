/*
 * Holds one hidden danger's detail: its unit, device and location, its report and repair data,
 * flags that decide which buttons show, and lists of contacts, handling info and facility parts.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.HiddenDangerHandelInfo;

import java.util.List;

/*
 * 隐患管理
 */
public class HiddenDangerDetailActivityBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so it can only be created through an enclosing bean.
     */
    public class Detail {
        public int alarmHiddenDangerType;
        public String companyName;
        public String address;
        public String deviceName;
        /**
         * type and alarmHiddenDangerType are separate ints, and both read 0 when they are unset.
         */
        public int type;
        public String param;
        public String description;
        public String taskId;
        public String location;
        public String name;
        public int nums;
        public String pointName;
        //维修状态
        public int repairStatus;
        public String repairTime;
        public String reportTime;
        public String reportUserId;
        public String reportUserName;
        public int system;
        //uniqueId  隐患id
        public String uniqueId;
        public String unitId;
        public String unitName;

        /**
         * The button flags default to false, so a flag that is never assigned reads as do not
         * show.
         */
        public boolean isShowHandleButton;
        public boolean isShowWorkOrder;
        //是否显示点检按钮
        public boolean isShowHiddenDangerExamineButton;

        /**
         * The lists and the handling info object stay null when they are never assigned.
         */
        public List<ContactInfo> contactInfoList;
        public HiddenDangerHandelInfo hiddenDangerHandelInfo;
        public List<FacilityPartHiddenInfo> facilityPartHiddenInfoList;

    }

}
