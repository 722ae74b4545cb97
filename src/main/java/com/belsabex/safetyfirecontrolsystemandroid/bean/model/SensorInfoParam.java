/*
 * Holds a sensor's loop, node and systemAddress strings and makes them Parcelable, writing and
 * reading them in that order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SensorInfoParam implements Parcelable {

    public String loop;
    public String node;
    public String systemAddress;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes loop, node and systemAddress; the constructor below must read them in the same
     * sequence, because the Parcel carries no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loop);
        dest.writeString(this.node);
        dest.writeString(this.systemAddress);
    }

    public SensorInfoParam() {
    }

    protected SensorInfoParam(Parcel in) {
        this.loop = in.readString();
        this.node = in.readString();
        this.systemAddress = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, when it unmarshals SensorInfoParam.
     */
    public static final Parcelable.Creator<SensorInfoParam> CREATOR = new Parcelable.Creator<SensorInfoParam>() {
        @Override
        public SensorInfoParam createFromParcel(Parcel source) {
            return new SensorInfoParam(source);
        }

        @Override
        public SensorInfoParam[] newArray(int size) {
            return new SensorInfoParam[size];
        }
    };
}
