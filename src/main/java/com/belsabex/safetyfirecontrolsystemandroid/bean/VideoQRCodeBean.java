/*
 * Response type extending BaseBean whose dataDetail holds a tokenNum string and a list of QR code
 * strings.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

import java.util.List;

public class VideoQRCodeBean extends BaseBean {

    public DataDetail dataDetail;

    /**
     * A non-static inner class, so each DataDetail instance is tied to an enclosing
     * VideoQRCodeBean.
     */
    public class DataDetail {

        public String tokenNum;
        public List<String> QRCode;
    }
}
