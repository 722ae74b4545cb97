/*
 * Holds the province list as ProvinceModel entries in DataDetail.data, one level deeper than
 * dataDetail itself.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ProvinceModel;

import java.util.List;

//数据字典接口

public class QueryProvinceBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * The data list is null until it is assigned.
     */
    public class DataDetail {
        public List<ProvinceModel> data;

    }

}
