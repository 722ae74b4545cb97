/*
 * Response body for the patrol point list, read through dataDetail.list; unlike the paged list
 * beans, it has no hasNextPage flag.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolCardInfo;

import java.util.List;

/**
 * 巡更点列表
 */
public class PatrolPointConfigListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * The whole list, in one response.
     */
    public class DataDetail {
        public List<PatrolCardInfo> list;
    }
}
