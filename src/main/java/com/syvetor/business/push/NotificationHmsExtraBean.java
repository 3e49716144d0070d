/*
 * Parcelable holder for a notification's title, content, message id, two int codes, a jData string
 * and a nested NotificationExtraBean. writeToParcel, readFromParcel and the Parcel constructor
 * must all keep the same field order: extras, title, content, msgId, showType, romType, jData. A
 * mismatch in any one of them shifts every later read into the wrong field or type. toString joins
 * the fields with decoded labels for logging.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {
    /**
     * Written as a nested Parcelable, so it may be null; reads pass NotificationExtraBean's class
     * loader so that its CREATOR can be found.
     */
    private NotificationExtraBean extras;
    private String title;
    private String content;
    private long msgId;
    private int showType;
    private int romType;
    private String jData;

    public String getJData() {
        return jData;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public NotificationExtraBean getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    public int getRomType() {
        return romType;
    }

    public int getShowType() {
        return showType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance; its order must stay identical to writeToParcel and to the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.extras = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.msgId = source.readLong();
        this.showType = source.readInt();
        this.romType = source.readInt();
        this.jData = source.readString();
    }

    public void setJData(String jData) {
        this.jData = jData;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(NotificationExtraBean extras) {
        this.extras = extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRomType(int romType) {
        this.romType = romType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the text null rather than throwing. extras is
        // rendered by NotificationExtraBean's toString, which that class does not override, so it
        // appears in the default class-and-hash form.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extras +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + msgId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + romType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jData + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested bean's class before its fields, which readParcelable
        // needs to rebuild it; flags are passed through unchanged.
        dest.writeParcelable(this.extras, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The long and the two ints must be read back with readLong and readInt in the same slots,
        // because Parcel stores no field names.
        dest.writeLong(this.msgId);
        dest.writeInt(this.showType);
        dest.writeInt(this.romType);
        dest.writeString(this.jData);
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel in) {
        this.extras = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.msgId = in.readLong();
        this.showType = in.readInt();
        this.romType = in.readInt();
        this.jData = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };
}
