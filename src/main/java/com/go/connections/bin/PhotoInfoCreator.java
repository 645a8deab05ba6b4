package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds PhotoInfo from a parcel and sizes typed arrays.
 */
final class PhotoInfoCreator
  implements Parcelable.Creator<PhotoInfo>
{
  @Override
  public PhotoInfo createFromParcel(Parcel paramParcel)
  {
    return new PhotoInfo(paramParcel);
  }

  @Override
  public PhotoInfo[] newArray(int paramInt)
  {
    return new PhotoInfo[paramInt];
  }
}
