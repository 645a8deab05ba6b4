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
  public PhotoInfo createFromParcel(Parcel source)
  {
    return new PhotoInfo(source);
  }

  @Override
  public PhotoInfo[] newArray(int size)
  {
    return new PhotoInfo[size];
  }
}
