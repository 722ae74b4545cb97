/*
 * Holds one patrol point with its card number, location names, audit fields and an isNormal int,
 * and makes it Parcelable. writeToParcel writes 16 strings and then one int, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild an instance.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatrolPointInfo implements Parcelable {
    public String areaFullName;
    public String buildId;
    public String buildName;
    public String createTime;
    public String creator;
    public String floorId;
    public String floorName;
    public String lastUpdateTime;
    public String location;
    public String param;
    public String patrolCardNo;
    public String pointName;
    public String uniqueId;
    public String unitId;
    public String unitName;
    public String updater;
    /**
     * Written last, as an int, so it must also stay the last value read, or the int would be read
     * from string data.
     */
    public int isNormal;

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the parcel format; a new field must be added at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaFullName);
        dest.writeString(this.buildId);
        dest.writeString(this.buildName);
        dest.writeString(this.createTime);
        dest.writeString(this.creator);
        dest.writeString(this.floorId);
        dest.writeString(this.floorName);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.location);
        dest.writeString(this.param);
        dest.writeString(this.patrolCardNo);
        dest.writeString(this.pointName);
        dest.writeString(this.uniqueId);
        dest.writeString(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.updater);
        dest.writeInt(this.isNormal);
    }

    /**
     * This is the only constructor and it is protected, so outside this package and its
     * subclasses, new instances come only through CREATOR or reflection.
     */
    protected PatrolPointInfo(Parcel in) {
        this.areaFullName = in.readString();
        this.buildId = in.readString();
        this.buildName = in.readString();
        this.createTime = in.readString();
        this.creator = in.readString();
        this.floorId = in.readString();
        this.floorName = in.readString();
        this.lastUpdateTime = in.readString();
        this.location = in.readString();
        this.param = in.readString();
        this.patrolCardNo = in.readString();
        this.pointName = in.readString();
        this.uniqueId = in.readString();
        this.unitId = in.readString();
        this.unitName = in.readString();
        this.updater = in.readString();
        this.isNormal = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR for Android to unmarshal PatrolPointInfo.
     */
    public static final Parcelable.Creator<PatrolPointInfo> CREATOR = new Parcelable.Creator<PatrolPointInfo>() {
        @Override
        public PatrolPointInfo createFromParcel(Parcel source) {
            return new PatrolPointInfo(source);
        }

        @Override
        public PatrolPointInfo[] newArray(int size) {
            return new PatrolPointInfo[size];
        }
    };
}
