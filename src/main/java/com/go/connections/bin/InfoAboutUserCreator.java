/*
 * Rebuilds InfoAboutUser objects from a Parcel through their Parcel constructor and gives Android
 * typed arrays of the requested size.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class InfoAboutUserCreator
  implements Parcelable.Creator<InfoAboutUser>
{
  @Override
  public InfoAboutUser createFromParcel(Parcel source)
  {
    return new InfoAboutUser(source);
  }

  @Override
  public InfoAboutUser[] newArray(int size)
  {
    return new InfoAboutUser[size];
  }
}
