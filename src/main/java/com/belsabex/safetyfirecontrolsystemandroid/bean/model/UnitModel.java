/*
 * Describes a unit with its area codes and names, contact and validity data, building-floor
 * relations, a nested OthersJson and current-user context, and makes part of it Parcelable.
 * writeToParcel and the Parcel constructor share one order kept by hand, which differs from the
 * declaration order, so a new field must go at the same spot in both.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UnitModel implements Parcelable {

    public List<String> unitUniqueIds;
    /**
     * deviceStatisticsInfo, deviceWarnStatisticsInfo, pagination and longitudeLatitudeJson are
     * never written to the Parcel, so an instance rebuilt through CREATOR has them null.
     */
    public DeviceStatisticsInfo deviceStatisticsInfo;
    public DeviceWarnStatisticsInfo deviceWarnStatisticsInfo;
    public String roleUniqueId;

    public Pagination pagination;

    public String createTime;
    public String uniqueId;
    public String currentUserId;
    public String updater;
    public String currentUserUniqueId;
    public String parameter;
    public String currentUserName;

    public String logoMd5;
    public String lastUpdateTime;
    public String platformTitle;
    public int unitType;
    public int id;
    public int isLongTerm;
    public String secondAreaName;
    public String effectiveTime;
    public int currentUserType;
    /**
     * others and othersJson are separate fields, and each is parceled on its own; nothing in this
     * class fills othersJson from the others string.
     */
    public String others;
    public String otherCase;

    public OthersJson othersJson;
    public List<BuildFloorRelationDtos> buildFloorRelationDtos;
    public String firstAreaCode;
    public String currentUserOrganizationId;
    public String secondAreaCode;
    public String currentUserRealName;
    public String address;
    public String failureTime;
    public int unitCharacter;
    public String thirdAreaCode;
    public String thirdAreaName;
    public String creator;
    public String companyUniqueId;
    public String firstAreaName;
    public String adminUniqueId;
    /**
     * Declared as List<Object>, so this class does not fix the element types.
     */
    public List<Object> longitudeLatitudeJson;
    public String longitudeLatitude;
    public String unitName;

    /**
     * Returns 0; othersJson is nested with writeParcelable, and no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the current-user fields first and then the rest mostly alphabetically: strings, ints,
     * the building-floor list through writeList, othersJson through writeParcelable with the same
     * flags, and unitUniqueIds through writeStringList. Each write type must match its read in the
     * constructor; id is written with writeInt and read with readInt, so changing id to a String
     * means changing both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentUserId);
        dest.writeString(this.currentUserUniqueId);
        dest.writeString(this.currentUserName);
        dest.writeInt(this.currentUserType);
        dest.writeString(this.currentUserOrganizationId);
        dest.writeString(this.currentUserRealName);
        dest.writeString(this.address);
        dest.writeString(this.adminUniqueId);
        dest.writeList(this.buildFloorRelationDtos);
        dest.writeString(this.companyUniqueId);
        dest.writeString(this.createTime);
        dest.writeString(this.creator);
        dest.writeString(this.effectiveTime);
        dest.writeString(this.failureTime);
        dest.writeString(this.firstAreaCode);
        dest.writeString(this.firstAreaName);
        dest.writeInt(this.id);
        dest.writeInt(this.isLongTerm);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.logoMd5);
        dest.writeString(this.longitudeLatitude);
        dest.writeString(this.otherCase);
        dest.writeString(this.others);
        dest.writeParcelable(this.othersJson, flags);
        dest.writeString(this.parameter);
        dest.writeString(this.platformTitle);
        dest.writeString(this.roleUniqueId);
        dest.writeString(this.secondAreaCode);
        dest.writeString(this.secondAreaName);
        dest.writeString(this.thirdAreaCode);
        dest.writeString(this.thirdAreaName);
        dest.writeString(this.uniqueId);
        dest.writeInt(this.unitCharacter);
        dest.writeString(this.unitName);
        dest.writeInt(this.unitType);
        dest.writeStringList(this.unitUniqueIds);
        dest.writeString(this.updater);
    }

    public UnitModel() {
    }

    /**
     * Mirrors writeToParcel step by step; a missing or extra read shifts every later field, so
     * each later read takes data meant for its neighbour.
     */
    protected UnitModel(Parcel in) {
        this.currentUserId = in.readString();
        this.currentUserUniqueId = in.readString();
        this.currentUserName = in.readString();
        this.currentUserType = in.readInt();
        this.currentUserOrganizationId = in.readString();
        this.currentUserRealName = in.readString();
        this.address = in.readString();
        this.adminUniqueId = in.readString();
        // The list is created before readList, which appends into it, so buildFloorRelationDtos is
        // never null after unparceling; the elements are resolved with the class loader of
        // BuildFloorRelationDtos.
        this.buildFloorRelationDtos = new ArrayList<BuildFloorRelationDtos>();
        in.readList(this.buildFloorRelationDtos, BuildFloorRelationDtos.class.getClassLoader());
        this.companyUniqueId = in.readString();
        this.createTime = in.readString();
        this.creator = in.readString();
        this.effectiveTime = in.readString();
        this.failureTime = in.readString();
        this.firstAreaCode = in.readString();
        this.firstAreaName = in.readString();
        this.id = in.readInt();
        this.isLongTerm = in.readInt();
        this.lastUpdateTime = in.readString();
        this.logoMd5 = in.readString();
        this.longitudeLatitude = in.readString();
        this.otherCase = in.readString();
        this.others = in.readString();
        // Reads othersJson with the OthersJson class loader, so the nested Parcelable can be
        // resolved through its CREATOR.
        this.othersJson = in.readParcelable(OthersJson.class.getClassLoader());
        this.parameter = in.readString();
        this.platformTitle = in.readString();
        this.roleUniqueId = in.readString();
        this.secondAreaCode = in.readString();
        this.secondAreaName = in.readString();
        this.thirdAreaCode = in.readString();
        this.thirdAreaName = in.readString();
        this.uniqueId = in.readString();
        this.unitCharacter = in.readInt();
        this.unitName = in.readString();
        this.unitType = in.readInt();
        // createStringArrayList pairs with writeStringList and builds a new ArrayList of the
        // strings.
        this.unitUniqueIds = in.createStringArrayList();
        this.updater = in.readString();
    }

    public static final Parcelable.Creator<UnitModel> CREATOR = new Parcelable.Creator<UnitModel>() {
        @Override
        public UnitModel createFromParcel(Parcel source) {
            return new UnitModel(source);
        }

        @Override
        public UnitModel[] newArray(int size) {
            return new UnitModel[size];
        }
    };
}
