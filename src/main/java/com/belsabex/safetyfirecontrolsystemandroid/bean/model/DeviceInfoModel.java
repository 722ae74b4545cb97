/*
 * Device record with the current user's identity, ownership by unit, building and floor, type,
 * model, status and connection fields, made Parcelable so it can be passed between Android
 * components. writeToParcel writes every field in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Two nested objects, HemuDeviceParam
 * and SensorInfoParam, are written as Parcelables and rebuilt with their own class loaders, so
 * both types must themselves implement Parcelable.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoModel implements Parcelable {
    public String currentUserId;
    public String currentUserUniqueId;
    public String currentUserName;
    public int currentUserType;
    public String currentUserOrganizationId;
    public String currentUserRealName;
    /**
     * id is a String here, unlike the int ids of several other records in this package.
     */
    public String id;
    public String uniqueId;
    public String unitId;
    public int classificationType;
    public String imei;
    public String belongPlatform;
    public String platformId;
    public String deviceId;
    public String deviceName;
    public int deviceType;
    public String deviceModel;
    public String belongBuild;
    public String belongFloor;
    public String deviceLocation;
    public int deviceStatus;
    public int connectStatus;
    public String creator;
    public String createTime;
    public String lastUpdateUser;
    public String lastUpdateTime;
    public String param;
    public String unitBuildFloorName;
    public int communicationType;
    public int manufacturer;
    /**
     * isDelete and isOnMap are strings rather than booleans and are parceled with writeString.
     */
    public String isDelete;
    public String belongDeviceName;
    public String unitName;
    public String belongBuildName;
    public String belongFloorName;
    public String parentUniqueId;
    /**
     * Nested parcelable; it may be null, since writeParcelable and readParcelable both handle a
     * null marker.
     */
    public HemuDeviceParam hemuDeviceParam;
    public String deviceModelName;
    public String abnormal;
    public String signalClass;
    public String isOnMap;
    public String olPosition;
    public String deviceSystemCode;
    public SensorInfoParam sensorInfoParam;
    public String pic;

    /**
     * Empty constructor for building instances directly; the Parcel constructor is what CREATOR
     * uses.
     */
    public DeviceInfoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is positional: this sequence and the Parcel constructor must list the same
        // fields, with the same types, in the same order.
        dest.writeString(this.currentUserId);
        dest.writeString(this.currentUserUniqueId);
        dest.writeString(this.currentUserName);
        // Ints sit between strings, so reading one with the wrong type shifts all later fields.
        dest.writeInt(this.currentUserType);
        dest.writeString(this.currentUserOrganizationId);
        dest.writeString(this.currentUserRealName);
        dest.writeString(this.id);
        dest.writeString(this.uniqueId);
        dest.writeString(this.unitId);
        dest.writeInt(this.classificationType);
        dest.writeString(this.imei);
        dest.writeString(this.belongPlatform);
        dest.writeString(this.platformId);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceType);
        dest.writeString(this.deviceModel);
        dest.writeString(this.belongBuild);
        dest.writeString(this.belongFloor);
        dest.writeString(this.deviceLocation);
        dest.writeInt(this.deviceStatus);
        dest.writeInt(this.connectStatus);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateUser);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.param);
        dest.writeString(this.unitBuildFloorName);
        dest.writeInt(this.communicationType);
        dest.writeInt(this.manufacturer);
        dest.writeString(this.isDelete);
        dest.writeString(this.belongDeviceName);
        dest.writeString(this.unitName);
        dest.writeString(this.belongBuildName);
        dest.writeString(this.belongFloorName);
        dest.writeString(this.parentUniqueId);
        // writeParcelable records the class name before the object's own fields, so
        // HemuDeviceParam must keep its own write and read in step as well.
        dest.writeParcelable(this.hemuDeviceParam, flags);
        dest.writeString(this.deviceModelName);
        dest.writeString(this.abnormal);
        dest.writeString(this.signalClass);
        dest.writeString(this.isOnMap);
        dest.writeString(this.olPosition);
        dest.writeString(this.deviceSystemCode);
        // SensorInfoParam is written the same way, just before pic, the last field.
        dest.writeParcelable(this.sensorInfoParam, flags);
        dest.writeString(this.pic);
    }

    /**
     * Reads mirror writeToParcel one for one; adding a field means inserting matching write and
     * read calls at the same position in both methods.
     */
    protected DeviceInfoModel(Parcel in) {
        this.currentUserId = in.readString();
        this.currentUserUniqueId = in.readString();
        this.currentUserName = in.readString();
        this.currentUserType = in.readInt();
        this.currentUserOrganizationId = in.readString();
        this.currentUserRealName = in.readString();
        this.id = in.readString();
        this.uniqueId = in.readString();
        this.unitId = in.readString();
        this.classificationType = in.readInt();
        this.imei = in.readString();
        this.belongPlatform = in.readString();
        this.platformId = in.readString();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.deviceType = in.readInt();
        this.deviceModel = in.readString();
        this.belongBuild = in.readString();
        this.belongFloor = in.readString();
        this.deviceLocation = in.readString();
        this.deviceStatus = in.readInt();
        this.connectStatus = in.readInt();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.lastUpdateUser = in.readString();
        this.lastUpdateTime = in.readString();
        this.param = in.readString();
        this.unitBuildFloorName = in.readString();
        this.communicationType = in.readInt();
        this.manufacturer = in.readInt();
        this.isDelete = in.readString();
        this.belongDeviceName = in.readString();
        this.unitName = in.readString();
        this.belongBuildName = in.readString();
        this.belongFloorName = in.readString();
        this.parentUniqueId = in.readString();
        // The class loader lets readParcelable locate HemuDeviceParam when recreating the nested
        // object; it returns null if null was written.
        this.hemuDeviceParam = in.readParcelable(HemuDeviceParam.class.getClassLoader());
        this.deviceModelName = in.readString();
        this.abnormal = in.readString();
        this.signalClass = in.readString();
        this.isOnMap = in.readString();
        this.olPosition = in.readString();
        this.deviceSystemCode = in.readString();
        // SensorInfoParam is rebuilt the same way, with its own class loader.
        this.sensorInfoParam = in.readParcelable(SensorInfoParam.class.getClassLoader());
        this.pic = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays of DeviceInfoModel from a
     * parcel.
     */
    public static final Parcelable.Creator<DeviceInfoModel> CREATOR = new Parcelable.Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel source) {
            return new DeviceInfoModel(source);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    };
}
