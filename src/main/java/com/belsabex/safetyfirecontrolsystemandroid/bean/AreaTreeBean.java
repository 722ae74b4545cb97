/*
 * Holds the area tree as a list of AreaTreeModel entries placed directly in dataDetail, with no
 * wrapper class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;

import java.util.List;

/*
 * 区域树
 */
public class AreaTreeBean extends BaseBean {

    public List<AreaTreeModel> dataDetail;
}
