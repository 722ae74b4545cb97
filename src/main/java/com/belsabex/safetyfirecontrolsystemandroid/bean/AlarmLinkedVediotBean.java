/*
 * Holds a video playback address and its expiry, which the field note gives in milliseconds, under
 * dataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/*
 * 报警中心-警情管理
 */
public class AlarmLinkedVediotBean extends BaseBean {
    public Detail dataDetail;


    public class Detail {
        //过期时间  毫秒数
        public int expiresIn;
        //视频播放地址
        public String url;

    }

}
