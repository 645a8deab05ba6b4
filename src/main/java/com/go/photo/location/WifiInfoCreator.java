package com.go.photo.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WifiInfo from a Parcel; newArray returns an array of nulls.
 */
final class WifiInfoCreator implements Parcelable.Creator {
    @Override
    public WifiInfo createFromParcel(Parcel parcel) {
        return new WifiInfo(parcel);
    }

    @Override
    public WifiInfo[] newArray(int size) {
        return new WifiInfo[size];
    }
}
