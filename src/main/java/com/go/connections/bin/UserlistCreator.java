package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds Userlist from a parcel and sizes typed arrays.
 */
final class UserlistCreator
  implements Parcelable.Creator<Userlist>
{
  @Override
  public Userlist createFromParcel(Parcel source)
  {
    return new Userlist(source);
  }

  @Override
  public Userlist[] newArray(int size)
  {
    return new Userlist[size];
  }
}
