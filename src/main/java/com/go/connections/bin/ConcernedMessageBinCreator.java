/*
 * Rebuilds ConcernedMessageBin objects from a Parcel by calling its Parcel constructor, and
 * creates arrays of the requested size for Android's Parcelable handling.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class ConcernedMessageBinCreator
  implements Parcelable.Creator<ConcernedMessageBin>
{
  @Override
  public ConcernedMessageBin createFromParcel(Parcel source)
  {
    return new ConcernedMessageBin(source);
  }

  @Override
  public ConcernedMessageBin[] newArray(int size)
  {
    return new ConcernedMessageBin[size];
  }
}
