/*
 * Holds an area entry as four strings (code, name, parent, areaType) and makes it Parcelable;
 * writeToParcel and the Parcel constructor both use that order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceModel implements Parcelable {

    public String code;
    public String name;
    public String parent;
    public String areaType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.parent);
        dest.writeString(this.areaType);
    }

    public ProvinceModel() {
    }

    /**
     * Reads the fields back in write order. Because all four are strings, a mismatch would not
     * fail but would swap values, for example putting name into code.
     */
    protected ProvinceModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.parent = in.readString();
        this.areaType = in.readString();
    }

    public static final Parcelable.Creator<ProvinceModel> CREATOR = new Parcelable.Creator<ProvinceModel>() {
        @Override
        public ProvinceModel createFromParcel(Parcel source) {
            return new ProvinceModel(source);
        }

        @Override
        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };
}
