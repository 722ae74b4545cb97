package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

import java.util.List;

/**
 * 隐患列表
 */
public class HiddenDangerInfoBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<HiddenDangerMsgDetailBean.HiddenDangerDetail> list;
        public boolean hasNextPage;
    }
}
