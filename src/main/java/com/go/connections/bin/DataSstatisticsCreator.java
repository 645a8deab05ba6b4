/*
 * Rebuilds DataSstatistics objects from a Parcel through their Parcel constructor and gives
 * Android typed arrays of the requested size.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class DataSstatisticsCreator
  implements Parcelable.Creator<DataSstatistics>
{
  @Override
  public DataSstatistics createFromParcel(Parcel source)
  {
    return new DataSstatistics(source);
  }

  @Override
  public DataSstatistics[] newArray(int size)
  {
    return new DataSstatistics[size];
  }
}
