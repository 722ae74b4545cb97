package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FragNewsModel;

import java.util.List;

/**
 * 消息列表
 */
public class FragNewsListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<FragNewsModel> list;
        public boolean hasNextPage;
    }
}
