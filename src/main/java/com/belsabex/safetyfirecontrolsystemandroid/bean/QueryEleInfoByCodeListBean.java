/*
 * Holds the dictionary lists for device and unit screens, with one list of EleInfoModel for each
 * category, grouped in DataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.List;

//从数据字典查看设备的数据类型等信息

public class QueryEleInfoByCodeListBean extends BaseBean {

    public DataDetail dataDetail;


    /**
     * DataDetail is a non-static inner class holding eight lists. Any list that is not assigned
     * stays null, so check it before iterating.
     */
    public class DataDetail {
        //	监测数据
        public List<EleInfoModel> analog;
        //状态信息
        public List<EleInfoModel> deviceStatus;

        public List<EleInfoModel> devicesystemtype;
        //设备类型
        public List<EleInfoModel> devicetype;
        //检测状态
        public List<EleInfoModel> monitoringStatus;
        //单位特性
        public List<EleInfoModel> unitCharacter;
        public List<EleInfoModel> unitContactType;
        //单位类型
        public List<EleInfoModel> unitType;


    }
}
