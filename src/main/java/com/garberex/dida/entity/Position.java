/*
 * Holds a map point as latitude and longitude plus its address parts, from country down to street,
 * and flattens itself into a Parcel so screens can pass it along. The two doubles are written
 * first and then the five Strings, and the constructor reads them back in the same order. That
 * order is the only thing that ties each value to its field.
 */
package com.garberex.dida.entity;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A place on the map. Sent between screens in Intents.
 */
public class Position implements Parcelable {
    /**
     * Latitude as a double; no range check is done here, so 0.0 for an unset value is kept as is.
     */
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public Position() {
    }

    /**
     * Reads latitude, then longitude, then country, province, city, district and street. A point
     * written as 31.2 and 121.5 comes back with those values only because readDouble is called in
     * the same order; swapping the two reads would silently exchange them.
     */
    protected Position(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild Position objects and arrays of them.
     */
    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        // Null Strings are allowed and come back as null from readString.
        dest.writeString(street);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
