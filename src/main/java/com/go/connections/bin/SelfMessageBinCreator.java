package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds SelfMessageBin from a parcel and sizes typed arrays.
 */
final class SelfMessageBinCreator
  implements Parcelable.Creator<SelfMessageBin>
{
  @Override
  public SelfMessageBin createFromParcel(Parcel paramParcel)
  {
    return new SelfMessageBin(paramParcel);
  }

  @Override
  public SelfMessageBin[] newArray(int paramInt)
  {
    return new SelfMessageBin[paramInt];
  }
}
