package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Platform creator that rebuilds CommentInfo from a parcel and sizes typed arrays.
 */
final class CommentInfoCreator
  implements Parcelable.Creator<CommentInfo>
{
  @Override
  public CommentInfo createFromParcel(Parcel paramParcel)
  {
    return new CommentInfo(paramParcel);
  }

  @Override
  public CommentInfo[] newArray(int paramInt)
  {
    return new CommentInfo[paramInt];
  }
}
