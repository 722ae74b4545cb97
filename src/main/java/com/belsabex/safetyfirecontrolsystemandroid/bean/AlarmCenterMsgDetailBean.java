/*
 * Holds the detail record for one alarm: its place, building and floor, its handling state and
 * handler, the device and map position, and lists of contacts and linked videos.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LinkedVedioInfo;

import java.util.List;

/*
 * 报警中心-警情管理
 */
public class AlarmCenterMsgDetailBean extends BaseBean {
    public Detail dataDetail;


    /**
     * Detail is a non-static inner class, so each instance is tied to an enclosing bean instance.
     */
    public class Detail {
        public String alarmAddress;
        public String alarmTime;
        //报警类型 11 自动 12手动
        public int alarmType;
        public String belongBuild;
        public String belongFloor;
        //处理状态
        public int dealStatus;
        //是否属实 0默认属实 1忽略 2误报 3测试
        public int dealSuggestion;
        //是否属实名称
        public String isEnsure;
        public String dealTime;
        public int dealType;
        //处理人名字
        public String dealUserName;
        public String dealUserUniqueId;
        public String deviceId;
        /**
         * deviceFault is an int, like the status fields, so an unset value reads 0 and cannot be
         * told apart from a real 0.
         */
        public int deviceFault;
        public String deviceName;
        public String graphId;
        //字段标识  才是最重要的
        public int id;
        public int isOnMap;
        //是否显示关联视频按钮
        public boolean isShowVideoButton;
        /**
         * latitude is paired with ongitude for the map position, and both read 0.0 when they are
         * unset.
         */
        public double latitude;
        public double ongitude;
        public String olPosition;
        public String pic;
        public String remark;
        public int system;
        public String unitAddress;
        public String unitId;
        public String unitName;

        /**
         * Both lists stay null when they are never assigned, so check them before iterating.
         */
        public List<ContactInfo> contactInfoList;
        public List<LinkedVedioInfo> videoDeviceList;



    }

}
