/*
 * Contact record made Parcelable so it can be passed between Android components. writeToParcel
 * writes id and userType as ints and the rest as strings, and the Parcel constructor, which
 * CREATOR calls, reads them back in exactly the same sequence.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactModel implements Parcelable {

    public int id;
    public String uniqueId;
    public String organizationUniqueId;
    public int userType;
    public String name;
    public String departmentUniqueId;
    public String phone;
    public String idCard;
    public String mail;
    public String parameter;
    public String creator;
    public String updater;
    public String lastUpdateTime;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and userType use writeInt at these positions; the constructor must call readInt at
        // the same points or every later field misaligns.
        dest.writeInt(this.id);
        dest.writeString(this.uniqueId);
        dest.writeString(this.organizationUniqueId);
        dest.writeInt(this.userType);
        dest.writeString(this.name);
        dest.writeString(this.departmentUniqueId);
        dest.writeString(this.phone);
        dest.writeString(this.idCard);
        dest.writeString(this.mail);
        // From here the write order differs from the field declarations: createTime, creator,
        // lastUpdateTime, updater, parameter. The constructor follows this write order, not the
        // declarations, so any reordering must change both methods.
        dest.writeString(this.createTime);
        dest.writeString(this.creator);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.updater);
        dest.writeString(this.parameter);
    }

    /**
     * No-arg constructor for building instances directly rather than from a parcel.
     */
    public ContactModel() {
    }

    /**
     * Each read consumes the next value in the parcel, so this sequence must mirror writeToParcel;
     * a missing or extra read misaligns every field after it.
     */
    protected ContactModel(Parcel in) {
        this.id = in.readInt();
        this.uniqueId = in.readString();
        this.organizationUniqueId = in.readString();
        this.userType = in.readInt();
        this.name = in.readString();
        this.departmentUniqueId = in.readString();
        this.phone = in.readString();
        this.idCard = in.readString();
        this.mail = in.readString();
        this.createTime = in.readString();
        this.creator = in.readString();
        this.lastUpdateTime = in.readString();
        this.updater = in.readString();
        this.parameter = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays of ContactModel from
     * a parcel.
     */
    public static final Parcelable.Creator<ContactModel> CREATOR = new Parcelable.Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel source) {
            return new ContactModel(source);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };
}
