/*
 * Selectable code-and-name entry with a parent code and a checked flag, made Parcelable. Unlike
 * AreaTreeModel, it carries the checked state across a parcel; writeToParcel and the Parcel
 * constructor handle the four values in the same order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EleInfoModel implements Parcelable {

    public String code;
    public String name;
    public String parent;
    public boolean isChecked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.parent);
        // isChecked travels as one byte here, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public EleInfoModel() {
    }

    protected EleInfoModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.parent = in.readString();
        // Any nonzero byte reads as true, so only 0 restores false.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays of EleInfoModel from a
     * parcel.
     */
    public static final Parcelable.Creator<EleInfoModel> CREATOR = new Parcelable.Creator<EleInfoModel>() {
        @Override
        public EleInfoModel createFromParcel(Parcel source) {
            return new EleInfoModel(source);
        }

        @Override
        public EleInfoModel[] newArray(int size) {
            return new EleInfoModel[size];
        }
    };
}
