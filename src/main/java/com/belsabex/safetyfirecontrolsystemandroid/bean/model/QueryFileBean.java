/*
 * Extends BaseBean with a file path and its md5 string.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import com.belsabex.framework.net.BaseBean;

public class QueryFileBean extends BaseBean {

    public String path;
    public String md5;
}
