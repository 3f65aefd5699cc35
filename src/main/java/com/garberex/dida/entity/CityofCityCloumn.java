/*
 * Holds one notice with its text, link, display flag and pictures, and flattens itself and its
 * PicObject list into a Parcel so one screen can hand it to another. writeToParcel and the Parcel
 * constructor must visit the fields in the same order: id, notice, url, isShow, then the picture
 * list. A Parcel is read back by position, so any mismatch shifts every later field. The nested
 * PicObject has its own CREATOR, which the outer class uses to rebuild each list element.
 */
package com.garberex.dida.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A city lord's notice. isShow 1 = shown, 2 = hidden. Sent between screens in Intents.
 */
public class CityofCityCloumn implements Parcelable {
    private String id;
    private String notice;
    private String url;
    private int isShow;
    /**
     * Pictures of the notice; may be null. A null list survives the Parcel round trip, because
     * writeTypedList marks it and createTypedArrayList then returns null.
     */
    private List<PicObject> picMap;

    public CityofCityCloumn() {
    }

    /**
     * Rebuilds an instance from a Parcel. Each read must match the type and position of the
     * matching write in writeToParcel, or later fields come back wrong.
     */
    protected CityofCityCloumn(Parcel in) {
        id = in.readString();
        notice = in.readString();
        url = in.readString();
        isShow = in.readInt();
        picMap = in.createTypedArrayList(PicObject.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR to unparcel the class, so it must stay public
     * static final.
     */
    public static final Creator<CityofCityCloumn> CREATOR = new Creator<CityofCityCloumn>() {
        @Override
        public CityofCityCloumn createFromParcel(Parcel in) {
            return new CityofCityCloumn(in);
        }

        @Override
        public CityofCityCloumn[] newArray(int size) {
            return new CityofCityCloumn[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(notice);
        dest.writeString(url);
        dest.writeInt(isShow);
        // Each PicObject is written through its own writeToParcel without a class name, so the
        // reader must supply the element type, which it does with PicObject.CREATOR.
        dest.writeTypedList(picMap);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public List<PicObject> getPicMap() {
        return picMap;
    }

    public void setPicMap(List<PicObject> picMap) {
        this.picMap = picMap;
    }

    /**
     * A picture of the notice.
     */
    public static class PicObject implements Parcelable {
        private long id;
        private String picUrl;

        public PicObject() {
        }

        /**
         * Reads the long id and then the URL, the same order writeToParcel writes them.
         */
        protected PicObject(Parcel in) {
            id = in.readLong();
            picUrl = in.readString();
        }

        /**
         * The outer constructor passes this to createTypedArrayList to rebuild each picture in the
         * list.
         */
        public static final Creator<PicObject> CREATOR = new Creator<PicObject>() {
            @Override
            public PicObject createFromParcel(Parcel in) {
                return new PicObject(in);
            }

            @Override
            public PicObject[] newArray(int size) {
                return new PicObject[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(picUrl);
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
