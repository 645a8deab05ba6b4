/*
 * Bundles one statistics object with a list of UserInfo entries into a single Parcelable. The
 * statistics are written first as a nested parcelable and the users follow as a typed list, and
 * the Parcel constructor reads them back in that same order.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Userlist
  implements Parcelable
{
  public static final Parcelable.Creator<Userlist> CREATOR = new UserlistCreator();
  private DataSstatistics dSstatistics;
  private List<UserInfo> userInfos;

  public Userlist()
  {
    // A new instance starts with an empty list, so getUserInfos returns a list rather than null
    // until a setter replaces it.
    this.userInfos = new ArrayList();
  }

  Userlist(Parcel source)
  {
    // DataSstatistics' own class loader is used so the nested object's creator can be found.
    this.dSstatistics = source.readParcelable(DataSstatistics.class.getClassLoader());
    if (this.userInfos == null)
    {
      this.userInfos = new ArrayList();
      // The list is read with UserInfo.CREATOR and no per-item class names, which matches
      // writeTypedList in writeToParcel.
      source.readTypedList(this.userInfos, UserInfo.CREATOR);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public List<UserInfo> getUserInfos()
  {
    return this.userInfos;
  }

  public DataSstatistics getdSstatistics()
  {
    return this.dSstatistics;
  }

  public void setUserInfos(List<UserInfo> userInfos)
  {
    this.userInfos = userInfos;
  }

  public void setdSstatistics(DataSstatistics dSstatistics)
  {
    this.dSstatistics = dSstatistics;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The flag is passed on to the statistics object's own writeToParcel.
    dest.writeParcelable(this.dSstatistics, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    dest.writeTypedList(this.userInfos);
  }
}
