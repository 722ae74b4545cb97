/*
 * Collects a technician's repair result: a remark, the chosen result code and the md5 list of
 * result pictures.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class TechnicianRepairResult {

    /**
     * "remark": "备注",
     */
    public String remark;
    /**
     * "repairResultCode": "请选择修复结果"
     */
    public String repairResultCode;
    /**
     * ["md5_1","md5_2"]
     */
    public List<String> repairResultPictureMd5s;

}
