/*
 * Holds the alarm center's dictionary lists in a Detail reached through dataDetail, with one list
 * of EleInfoModel entries for each category.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.List;

/*
 * 报警中心-警情管理
 */
public class AlarmCenterEleInfoByCodeListBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so it exists only together with an enclosing bean, and
     * each list is null until assigned.
     */
    public class Detail {
        //所有报警处理状态定义
        public List<EleInfoModel> alarmProcessStatusType;
        //所有报警类型
        public List<EleInfoModel> allAlarmType;
        //系统类型
        public List<EleInfoModel> devicesystemtype;
        //单位联系人类型
        public List<EleInfoModel> unitContactType;

    }

}
