/*
 * Carries one access point's MAC string and writes it to a Parcel as a single string, which the
 * Parcel constructor reads back; WifiInfoCreator serves as CREATOR.
 */
package com.go.photo.location;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo implements Parcelable {
	public String mac;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public WifiInfo() {

	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mac);
	}

	WifiInfo(Parcel in) {
		mac = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new WifiInfoCreator();

}
