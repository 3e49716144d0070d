/*
 * Parcelable pair of type and value strings carried with a notification, with two checks that
 * compare the type against fixed decoded strings.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String type;
    String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * equals is called on the decoded constant rather than on type, so a null type yields false
     * instead of throwing.
     */
    public boolean matchesPrimaryType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
    }

    public boolean matchesSecondaryType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads type and then value, the same order writeToParcel writes them; changing one order
     * without the other would swap the two fields.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.value = source.readString();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    public NotificationExtraBean() {
    }

    /**
     * Mirrors readFromParcel and is used by CREATOR when the system rebuilds the bean from a
     * Parcel.
     */
    protected NotificationExtraBean(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };
}
