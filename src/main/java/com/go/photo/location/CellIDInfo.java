/*
 * Carries the identifiers of one mobile cell so Android can pass it through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order (int, string, string,
 * int, string), or reading misaligns. CREATOR is the factory the platform uses to rebuild
 * instances.
 */
package com.go.photo.location;

import android.os.Parcel;
import android.os.Parcelable;

public class CellIDInfo implements Parcelable {
	public int cellId;
	public String mobileCountryCode;
	public String mobileNetworkCode;
	public int locationAreaCode;
	public String radioType;

	public CellIDInfo() {

	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cellId);
		dest.writeString(mobileCountryCode);
		dest.writeString(mobileNetworkCode);
		dest.writeInt(locationAreaCode);
		dest.writeString(radioType);
	}

	CellIDInfo(Parcel in) {
		cellId = in.readInt();
		mobileCountryCode = in.readString();
		mobileNetworkCode = in.readString();
		locationAreaCode = in.readInt();
		radioType = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new CellIDInfoCreator();

}
