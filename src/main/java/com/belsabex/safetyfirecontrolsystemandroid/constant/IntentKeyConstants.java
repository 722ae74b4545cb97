/*
 * Extra keys for passing unit, contact, province, building and area tree data between screens
 * through Intents; sender and receiver must use the same constant or the lookup finds nothing.
 * KEY_UNIT_CONTACT_TYPE holds the same text as AlarmCenterConstants.UNIT_CONTACT_TYPE.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class IntentKeyConstants {
    //从客户服务跳转到单位信息传递的Model的key
    public static final String KEY_UNIT_MODEL = "unitModel";
    //客户服务跳转到单位信息
    public static final String KEY_UNIT_OTHER_JSON = "othersJson";
    //跳转到单位信息传递单位联系人类型
    public static final String KEY_UNIT_CONTACT_TYPE = "unitContactType";
    //单位信息传递联系人
    public static final String KEY_UNIT_CONTACT_MODEL = "contactModel";
    //unitId
    public static final String KEY_UNITID = "unitId";
    //单位名称
    public static final String KEY_UNITNAME = "unitName";
    //省份和城市列表
    public static final String KEY_PROVINCE_MODEL = "provinceModel";
    //想要传递的楼栋信息
    public static final String KEY_BUILDINGS = "buildings";
    //客户服务区域树model
    public static final String KEY_AREA_TREE_MODEL = "areaTreeModel";
}
