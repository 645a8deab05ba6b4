/*
 * Rebuilds PhotoDetails objects from a Parcel through their Parcel constructor and gives Android
 * typed arrays of the requested size.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoDetailsCreator
  implements Parcelable.Creator<PhotoDetails>
{
  @Override
  public PhotoDetails createFromParcel(Parcel source)
  {
    return new PhotoDetails(source);
  }

  @Override
  public PhotoDetails[] newArray(int size)
  {
    return new PhotoDetails[size];
  }
}
