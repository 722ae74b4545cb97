/*
 * Holds an image verification code as a Base64 string, together with its key, under dataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/*
 * 图片验证码
 */
public class ImageVerificationCodeBean extends BaseBean {
    public DataDetail dataDetail;


    public class DataDetail {
        public String imageVerificationCodeBase64Code;
        public String imageVerificationCodeKey;

    }

}
