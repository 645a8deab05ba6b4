/*
 * Rebuilds CommentInfo objects from a Parcel through its Parcel constructor and supplies empty
 * typed arrays for Android's Parcelable handling.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentInfoCreator
  implements Parcelable.Creator<CommentInfo>
{
  @Override
  public CommentInfo createFromParcel(Parcel source)
  {
    return new CommentInfo(source);
  }

  @Override
  public CommentInfo[] newArray(int size)
  {
    return new CommentInfo[size];
  }
}
