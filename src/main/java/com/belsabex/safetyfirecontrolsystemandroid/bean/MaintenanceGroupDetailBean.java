/*
 * Holds a maintenance group's detail: its names and phone, the current user's fields, the member
 * user ids and the technician records.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.TechnicianInfos;

import java.util.List;

/*
 * 微型消防站详情
 */
public class MaintenanceGroupDetailBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so it is bound to an enclosing bean.
     */
    public class Detail {
        public String createTime;
        public String currentUserName;
        public String currentUserOrganizationId;
        public String currentUserRealName;
        public int currentUserType;
        public String currentUserUniqueId;
        public String maintenanceAdminUniqueId;
        public String maintenanceName;
        public String name;
        public String phone;
        public String uniqueId;
        /**
         * userUniqueIds and technicianInfos are separate lists, and nothing here keeps them the
         * same length or in the same order.
         */
        public List<String> userUniqueIds;

        public List<TechnicianInfos> technicianInfos;


    }

}
