/*
 * Holds 27 unit-detail strings (fire lanes, escapes, lifts, areas, contact and registration data)
 * and makes them Parcelable, so a whole OthersJson can be nested in a Parcel, as UnitModel does
 * through writeParcelable. writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order, because a Parcel carries no field names. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OthersJson implements Parcelable {

    /**
     * Every field is a String, including count-named ones such as fireEscapeCount, and nothing in
     * this class converts them.
     */
    public String portDisasterLayer;
    public String businessMax;
    public String fireLanePosition;
    public String unitCode;
    public String automaticFireProtection;
    public String fireEscapeCount;
    public String fireControlManage;
    public String fireLiftCount;
    public String remark;
    public String email;
    public String unitCreateDate;
    public String gasType;
    public String fixedAssets;
    public String organizationCode;
    public String postCode;
    public String portDisasterLayerArea;
    public String portDisasterLayerPosition;
    public String volunteerFiremanCount;
    public String economicOwnershipType;
    public String coversArea;
    public String superiorUnit;
    public String buildArea;
    public String unitFax;
    public String fireLaneCount;
    public String evacuationElevatorCount;
    public String unitPhone;
    public String staffCount;


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 strings in declaration order. writeString accepts null, so unset fields
     * round-trip as null. This sequence is the format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.portDisasterLayer);
        dest.writeString(this.businessMax);
        dest.writeString(this.fireLanePosition);
        dest.writeString(this.unitCode);
        dest.writeString(this.automaticFireProtection);
        dest.writeString(this.fireEscapeCount);
        dest.writeString(this.fireControlManage);
        dest.writeString(this.fireLiftCount);
        dest.writeString(this.remark);
        dest.writeString(this.email);
        dest.writeString(this.unitCreateDate);
        dest.writeString(this.gasType);
        dest.writeString(this.fixedAssets);
        dest.writeString(this.organizationCode);
        dest.writeString(this.postCode);
        dest.writeString(this.portDisasterLayerArea);
        dest.writeString(this.portDisasterLayerPosition);
        dest.writeString(this.volunteerFiremanCount);
        dest.writeString(this.economicOwnershipType);
        dest.writeString(this.coversArea);
        dest.writeString(this.superiorUnit);
        dest.writeString(this.buildArea);
        dest.writeString(this.unitFax);
        dest.writeString(this.fireLaneCount);
        dest.writeString(this.evacuationElevatorCount);
        dest.writeString(this.unitPhone);
        dest.writeString(this.staffCount);
    }

    /**
     * Lets ordinary code create an empty instance alongside the Parcel constructor; all fields
     * start out null.
     */
    public OthersJson() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. Swapping two reads
     * silently swaps their values: reading remark before fireLiftCount puts the lift-count text
     * into remark.
     */
    protected OthersJson(Parcel in) {
        this.portDisasterLayer = in.readString();
        this.businessMax = in.readString();
        this.fireLanePosition = in.readString();
        this.unitCode = in.readString();
        this.automaticFireProtection = in.readString();
        this.fireEscapeCount = in.readString();
        this.fireControlManage = in.readString();
        this.fireLiftCount = in.readString();
        this.remark = in.readString();
        this.email = in.readString();
        this.unitCreateDate = in.readString();
        this.gasType = in.readString();
        this.fixedAssets = in.readString();
        this.organizationCode = in.readString();
        this.postCode = in.readString();
        this.portDisasterLayerArea = in.readString();
        this.portDisasterLayerPosition = in.readString();
        this.volunteerFiremanCount = in.readString();
        this.economicOwnershipType = in.readString();
        this.coversArea = in.readString();
        this.superiorUnit = in.readString();
        this.buildArea = in.readString();
        this.unitFax = in.readString();
        this.fireLaneCount = in.readString();
        this.evacuationElevatorCount = in.readString();
        this.unitPhone = in.readString();
        this.staffCount = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unmarshal OthersJson, including
     * when UnitModel calls readParcelable.
     */
    public static final Parcelable.Creator<OthersJson> CREATOR = new Parcelable.Creator<OthersJson>() {
        @Override
        public OthersJson createFromParcel(Parcel source) {
            return new OthersJson(source);
        }

        @Override
        public OthersJson[] newArray(int size) {
            return new OthersJson[size];
        }
    };
}
