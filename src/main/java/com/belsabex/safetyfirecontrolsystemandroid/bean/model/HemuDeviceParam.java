/*
 * Wi-Fi name and password, a type and a qrcode string, made Parcelable so DeviceInfoModel can
 * embed it. writeToParcel and the Parcel constructor handle the four strings in the same order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HemuDeviceParam implements Parcelable {

    public String wifiName;
    public String wifiPassword;
    public String type;
    public String qrcode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are positional strings; writeString accepts null, so unset fields come
        // back null after a round trip.
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiPassword);
        dest.writeString(this.type);
        dest.writeString(this.qrcode);
    }

    public HemuDeviceParam() {
    }

    protected HemuDeviceParam(Parcel in) {
        this.wifiName = in.readString();
        this.wifiPassword = in.readString();
        this.type = in.readString();
        this.qrcode = in.readString();
    }

    /**
     * readParcelable in DeviceInfoModel goes through this CREATOR to rebuild the object.
     */
    public static final Parcelable.Creator<HemuDeviceParam> CREATOR = new Parcelable.Creator<HemuDeviceParam>() {
        @Override
        public HemuDeviceParam createFromParcel(Parcel source) {
            return new HemuDeviceParam(source);
        }

        @Override
        public HemuDeviceParam[] newArray(int size) {
            return new HemuDeviceParam[size];
        }
    };
}
