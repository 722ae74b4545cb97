/*
 * Holds one hidden danger record in a static nested class whose equals and hashCode depend only on
 * uniqueId, so collections treat records with the same id as one record.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.belsabex.framework.net.BaseBean;

/*
 * 隐患管理
 */
public class HiddenDangerMsgDetailBean extends BaseBean {
    public HiddenDangerDetail dataDetail;

    /**
     * Because it is static, it can be created without an enclosing bean, unlike the inner Detail
     * classes in the other beans.
     */
    public static class HiddenDangerDetail {

        public String address;
        public int alarmHiddenDangerType;
        public String description;
        public String uniqueId;
        public String location;
        public String name;
        public String param;
        public int repairStatus;
        public String repairTime;
        public String reportTime;
        public String reportUserId;
        public String reportUserName;
        public String taskId;
        public int type;
        public String unitId;
        public String unitName;

        public int system;
        public int nums;
        //微型消防站按钮
        public boolean isShowWorkOrder;
        public boolean isShowHandleButton;
        //点检按钮
        public boolean isShowHiddenDangerExamineButton;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // This uses getClass rather than instanceof, so an instance of a subclass never equals
            // a HiddenDangerDetail.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            HiddenDangerDetail that = (HiddenDangerDetail) obj;
            //按隐患id判断是否为同一条隐患
            if(this.uniqueId == null ? that.uniqueId != null : !this.uniqueId.equals(that.uniqueId)){
                // Reached when the ids differ, for example "a" and "b", or when one id is null and
                // the other is not; two null ids count as equal.
                return false;
            }else{
                return true;
            }

        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public int hashCode() {
            // This agrees with equals: a null id hashes to 0 and equal ids hash alike. For
            // example, two records with uniqueId "x" but different names collapse into one entry
            // in a HashSet.
            return uniqueId != null ? uniqueId.hashCode() : 0;
        }
    }

}
