package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds InfoAboutUser from a parcel and sizes typed arrays.
 */
final class InfoAboutUserCreator
  implements Parcelable.Creator<InfoAboutUser>
{
  @Override
  public InfoAboutUser createFromParcel(Parcel paramParcel)
  {
    return new InfoAboutUser(paramParcel);
  }

  @Override
  public InfoAboutUser[] newArray(int paramInt)
  {
    return new InfoAboutUser[paramInt];
  }
}
