package com.huawei.hereto.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.http.model.parcel.LocationCreator;

/**
 * A point as the server takes and gives it, in degrees; Gson writes and reads it as lat and lng.
 */
public class Location implements Parcelable {
    public static final Creator<Location> CREATOR = new LocationCreator();

    public double lat;
    public double lng;

    /**
     * Every request hands the longitude first and the latitude second.
     */
    public Location(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public Location(Parcel parcel) {
        this.lat = parcel.readDouble();
        this.lng = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
    }
}
