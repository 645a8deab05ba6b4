/*
 * Rebuilds UserBin objects from a Parcel through their Parcel constructor and supplies typed
 * arrays of the requested size.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class UserBinCreator
  implements Parcelable.Creator<UserBin>
{
  @Override
  public UserBin createFromParcel(Parcel source)
  {
    return new UserBin(source);
  }

  @Override
  public UserBin[] newArray(int size)
  {
    return new UserBin[size];
  }
}
