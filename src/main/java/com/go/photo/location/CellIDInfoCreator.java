/*
 * Parcelable creator that rebuilds a CellIDInfo through its Parcel constructor and allocates
 * CellIDInfo arrays of the requested size.
 */
package com.go.photo.location;

import android.os.Parcel;
import android.os.Parcelable;

final class CellIDInfoCreator implements Parcelable.Creator {
    @Override
    public CellIDInfo createFromParcel(Parcel parcel) {
        return new CellIDInfo(parcel);
    }

    @Override
    public CellIDInfo[] newArray(int size) {
        return new CellIDInfo[size];
    }
}
