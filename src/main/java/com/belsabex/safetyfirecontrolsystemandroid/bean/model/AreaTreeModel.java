/*
 * Tree node for an area or organisation hierarchy that can be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * which CREATOR calls, reads them back in the same order. Child nodes are written with writeList
 * and rebuilt recursively with this class's loader, so a whole subtree travels in one parcel.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AreaTreeModel implements Parcelable {
    public String name;
    public int level;
    public String code;
    public String parentName;
    public String parentCode;
    /**
     * Nodes of the same type, parceled recursively, so a deep or wide subtree makes the parcel
     * grow with it.
     */
    public List<AreaTreeModel> children;
    // Not written to the parcel.
    public boolean isChecked;

    public String companyCode;
    public String orgType;
    public String unitCode;
    public String unitName;

    @Override
    public String toString() {
        return "AreaTreeModel{" +
                "name='" + name + '\'' +
                ", level=" + level +
                ", code='" + code + '\'' +
                ", parentName='" + parentName + '\'' +
                ", parentCode='" + parentCode + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", orgType='" + orgType + '\'' +
                ", unitCode='" + unitCode + '\'' +
                ", unitName='" + unitName + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }

    public AreaTreeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is positional, so this order must match the Parcel constructor exactly; a
        // mismatch shifts every later read.
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeString(this.code);
        dest.writeString(this.parentName);
        dest.writeString(this.parentCode);
        // writeList sends each child through writeValue, which records its class so the nested
        // AreaTreeModel can be recreated on read.
        dest.writeList(this.children);
        dest.writeString(this.companyCode);
        dest.writeString(this.orgType);
        dest.writeString(this.unitCode);
        dest.writeString(this.unitName);
    }

    protected AreaTreeModel(Parcel in) {
        this.name = in.readString();
        this.level = in.readInt();
        this.code = in.readString();
        this.parentName = in.readString();
        this.parentCode = in.readString();
        // A fresh list is created before readList fills it, so children is non-null after
        // unparcelling.
        this.children = new ArrayList<AreaTreeModel>();
        // The class loader lets readList find AreaTreeModel when it recreates nested nodes.
        in.readList(this.children, AreaTreeModel.class.getClassLoader());
        this.companyCode = in.readString();
        this.orgType = in.readString();
        this.unitCode = in.readString();
        this.unitName = in.readString();
    }

    public static final Parcelable.Creator<AreaTreeModel> CREATOR = new Parcelable.Creator<AreaTreeModel>() {
        @Override
        public AreaTreeModel createFromParcel(Parcel source) {
            return new AreaTreeModel(source);
        }

        @Override
        public AreaTreeModel[] newArray(int size) {
            return new AreaTreeModel[size];
        }
    };
}
