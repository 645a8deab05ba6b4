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
  public UserInfo createFromParcel(Parcel paramParcel)
  {
    return new UserInfo(paramParcel);
  }

  @Override
  public UserInfo[] newArray(int paramInt)
  {
    return new UserInfo[paramInt];
  }
}
