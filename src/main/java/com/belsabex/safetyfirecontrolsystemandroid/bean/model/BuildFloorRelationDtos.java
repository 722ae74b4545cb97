/*
 * Building or floor record with a type, unique id, code, level, parent and unit fields, made
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the same nine fields in the same order, and CREATOR routes unparcelling
 * through that constructor.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BuildFloorRelationDtos implements Parcelable {

    public int buildType;
    public String buildUniqueId;
    public String code;
    public int level;
    public String name;
    public String parentCode;
    public String parentName;
    public String unitCode;
    public String unitName;
    // Not written to the parcel.
    public String companyCode;
    /**
     * orgType is also left out of writeToParcel, so it is null after unparcelling.
     */
    public String orgType;

    public BuildFloorRelationDtos() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved, so the constructor must read buildType and level with
        // readInt at exactly these positions.
        dest.writeInt(this.buildType);
        dest.writeString(this.buildUniqueId);
        dest.writeString(this.code);
        dest.writeInt(this.level);
        dest.writeString(this.name);
        dest.writeString(this.parentCode);
        dest.writeString(this.parentName);
        dest.writeString(this.unitCode);
        dest.writeString(this.unitName);
    }

    protected BuildFloorRelationDtos(Parcel in) {
        this.buildType = in.readInt();
        this.buildUniqueId = in.readString();
        this.code = in.readString();
        this.level = in.readInt();
        this.name = in.readString();
        this.parentCode = in.readString();
        this.parentName = in.readString();
        this.unitCode = in.readString();
        this.unitName = in.readString();
    }

    public static final Parcelable.Creator<BuildFloorRelationDtos> CREATOR = new Parcelable.Creator<BuildFloorRelationDtos>() {
        @Override
        public BuildFloorRelationDtos createFromParcel(Parcel source) {
            return new BuildFloorRelationDtos(source);
        }

        @Override
        public BuildFloorRelationDtos[] newArray(int size) {
            return new BuildFloorRelationDtos[size];
        }
    };
}
