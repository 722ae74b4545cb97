/*
 * Inspection result for one facility part: a normal flag, name, id, patrol standard, pictures,
 * urls, remark and a map of md5 strings; toString prints all of them.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityPartHiddenInfo {
    /**
     * Defaults to 1, so a new part counts as normal until it is set otherwise.
     */
    public int isNormal = 1;
    public String partName;
    public String partUniqueId;
    public String patrolStandard;
    /**
     * pictures and urls have no default, so they stay null until assigned and toString prints them
     * as null.
     */
    public List<String> pictures;
    public String remark;
    public List<String> urls;
    /**
     * Starts as an empty HashMap, so entries can be put without a null check unless the map is
     * replaced.
     */
    public Map<String, String> md5Map = new HashMap<>();

    @Override
    public String toString() {
        return "FacilityPartHiddenInfo{" +
                "isNormal=" + isNormal +
                ", partName='" + partName + '\'' +
                ", partUniqueId='" + partUniqueId + '\'' +
                ", patrolStandard='" + patrolStandard + '\'' +
                ", pictures=" + pictures +
                ", remark='" + remark + '\'' +
                ", urls=" + urls +
                ", md5Map=" + md5Map +
                '}';
    }
}
