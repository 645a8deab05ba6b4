/*
 * Rebuilds SelfMessageBin objects from a Parcel through their Parcel constructor and gives Android
 * typed arrays of the requested size.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class SelfMessageBinCreator
  implements Parcelable.Creator<SelfMessageBin>
{
  @Override
  public SelfMessageBin createFromParcel(Parcel source)
  {
    return new SelfMessageBin(source);
  }

  @Override
  public SelfMessageBin[] newArray(int size)
  {
    return new SelfMessageBin[size];
  }
}
