package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

/**
 * One page of devices; hasNextPage tells whether another page follows.
 */
public class DeviceInfoList {
    public List<DeviceInfoModel> list;
    public boolean hasNextPage;
}
