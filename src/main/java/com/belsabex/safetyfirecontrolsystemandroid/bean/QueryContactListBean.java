package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactModel;

import java.util.List;

/**
 * 单位联系人列表
 */
public class QueryContactListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<ContactModel> list;
        public boolean hasNextPage;
    }
}
