/*
 * Parcelable creator that rebuilds a UserHome through its Parcel constructor and makes typed
 * UserHome arrays.
 */
package com.go.connections;

import android.os.Parcel;
import android.os.Parcelable;

final class UserHomeCreator implements Parcelable.Creator<UserHome>
{

	@Override
	public UserHome createFromParcel(Parcel source)
	{
		return new UserHome(source);
	}
	@Override
	public UserHome[] newArray(int size)
	{
		return new UserHome[size];
	}

}
