package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.CompanyModel;

import java.util.List;

/**
 * 运营公司列表
 */
public class CompanyListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<CompanyModel> list;
        public boolean hasNextPage;
    }
}
