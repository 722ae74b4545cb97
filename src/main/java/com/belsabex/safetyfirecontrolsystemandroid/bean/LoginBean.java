/*
 * A bean whose dataDetail is a LoginModel placed directly on it, with no wrapper class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LoginModel;

public class LoginBean extends BaseBean {

    public LoginModel dataDetail;
}
