/*
 * Holds a floor plan's name, MD5, level and uniqueId under dataDetail, with level kept as a String
 * here.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/*
 * 平面图
 */
public class PlanePictureBean extends BaseBean {
    public Detail dataDetail;


    public  class Detail{
        public String level;
        public String planarGraphMD5;
        public String planarGraphName;
        public String uniqueId;




    }


}
