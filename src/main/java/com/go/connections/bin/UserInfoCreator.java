package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds UserInfo from a parcel and sizes typed arrays.
 */
final class UserInfoCreator
  implements Parcelable.Creator<UserInfo>
{
  @Override
  public UserInfo createFromParcel(Parcel source)
  {
    return new UserInfo(source);
  }

  @Override
  public UserInfo[] newArray(int size)
  {
    return new UserInfo[size];
  }
}
