package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据统计: carried by Userlist and Picturelist; nothing sets or reads it, so it holds no data.
 */
public class DataSstatistics
  implements Parcelable
{
  public static final Parcelable.Creator<DataSstatistics> CREATOR = new DataSstatisticsCreator();

  DataSstatistics(Parcel source)
  {
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
  }
}
