/*
 * Holds the dictionary lists for hidden danger screens, each a list of EleInfoModel: danger types,
 * contact types, system types and fix status types.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.List;

/*
 * 隐患管理
 */
public class HiddenDangerEleInfoByCodeListBean extends BaseBean {

      public Detail dataDetail;


    /**
     * Detail is a non-static inner class, and each of its lists is null until assigned.
     */
    public  class Detail{
        public List<EleInfoModel> allHiddenDangerType;
        public List<EleInfoModel> unitContactType;
        public List<EleInfoModel> devicesystemtype;
        public List<EleInfoModel> hiddenDangerFixStatusType;

    }

}
