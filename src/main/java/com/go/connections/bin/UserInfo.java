/*
 * Carries one user's profile between Android components as a Parcelable: numeric id, icon id,
 * nickname, counters, a status byte, introduction, homepage and four lists of image ids. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same sequence, and the static CREATOR hands incoming parcels to that constructor.
 * Setters store their values as given, except setIconID, which replaces a missing id.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserInfo
  implements Parcelable
{
  /**
   * Userlist passes this to readTypedList to rebuild each entry of its user list.
   */
  public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
  private ArrayList bimgids;
  private String homepage;
  private String iconID;
  /**
   * Holds integers, read back with the Integer class loader; the other three image-id lists hold
   * strings.
   */
  private ArrayList imgUids;
  private String introduction;
  private ArrayList mimgids;
  private String nickname;
  private int num_follower;
  private int num_following;
  private int num_to_share;
  private ArrayList simgids;
  private byte status;
  private int userID;
  private int user_to_share;

  public UserInfo()
  {
  }

  /**
   * Reads values in the order writeToParcel writes them; moving a field in only one of the two
   * methods shifts every later read onto the wrong value.
   */
  UserInfo(Parcel source)
  {
    this.userID = source.readInt();
    this.iconID = source.readString();
    this.nickname = source.readString();
    this.num_to_share = source.readInt();
    this.num_follower = source.readInt();
    this.num_following = source.readInt();
    this.status = source.readByte();
    this.introduction = source.readString();
    this.homepage = source.readString();
    this.user_to_share = source.readInt();
    // The fields are still null during construction, so each list is created fresh here before the
    // parcel fills it.
    if (this.imgUids == null)
      this.imgUids = new ArrayList();
    source.readList(this.imgUids, Integer.class.getClassLoader());
    if (this.bimgids == null)
      this.bimgids = new ArrayList();
    if (this.mimgids == null)
      this.mimgids = new ArrayList();
    if (this.simgids == null)
      this.simgids = new ArrayList();
    // The string lists are read as mimgids, simgids, bimgids, matching the write order rather than
    // the order the fields are declared in.
    source.readStringList(this.mimgids);
    source.readStringList(this.simgids);
    source.readStringList(this.bimgids);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public ArrayList getBimgids()
  {
    return this.bimgids;
  }

  public String getHomepage()
  {
    return this.homepage;
  }

  public String getIconID()
  {
    return this.iconID;
  }

  public ArrayList getImgUids()
  {
    return this.imgUids;
  }

  public String getIntroduction()
  {
    return this.introduction;
  }

  public ArrayList getMimgids()
  {
    return this.mimgids;
  }

  public String getNickname()
  {
    return this.nickname;
  }

  public int getNum_follower()
  {
    return this.num_follower;
  }

  public int getNum_following()
  {
    return this.num_following;
  }

  public int getNum_to_share()
  {
    return this.num_to_share;
  }

  public ArrayList getSimgids()
  {
    return this.simgids;
  }

  public byte getStatus()
  {
    return this.status;
  }

  public int getUserID()
  {
    return this.userID;
  }

  public int getUser_to_share()
  {
    return this.user_to_share;
  }

  public void setBimgids(ArrayList bimgids)
  {
    this.bimgids = bimgids;
  }

  public void setHomepage(String homepage)
  {
    this.homepage = homepage;
  }

  public void setIconID(String iconID)
  {
    // Null or empty input is stored as the four-letter text "null", so after this setter runs
    // getIconID never returns null; for example setIconID("") followed by getIconID() gives
    // "null".
    if ((iconID == null) || (iconID.length() == 0))
    {
      this.iconID = "null";
      return;
    }
    this.iconID = iconID;
  }

  public void setImgUids(ArrayList imgUids)
  {
    this.imgUids = imgUids;
  }

  public void setIntroduction(String introduction)
  {
    this.introduction = introduction;
  }

  public void setMimgids(ArrayList mimgids)
  {
    this.mimgids = mimgids;
  }

  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }

  public void setNum_follower(int num_follower)
  {
    this.num_follower = num_follower;
  }

  public void setNum_following(int num_following)
  {
    this.num_following = num_following;
  }

  public void setNum_to_share(int num_to_share)
  {
    this.num_to_share = num_to_share;
  }

  public void setSimgids(ArrayList simgids)
  {
    this.simgids = simgids;
  }

  public void setStatus(byte status)
  {
    this.status = status;
  }

  public void setUserID(int userID)
  {
    this.userID = userID;
  }

  public void setUser_to_share(int user_to_share)
  {
    this.user_to_share = user_to_share;
  }

  /**
   * Flags are ignored; each field goes out through a plain primitive, string or list call.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.userID);
    dest.writeString(this.iconID);
    dest.writeString(this.nickname);
    dest.writeInt(this.num_to_share);
    dest.writeInt(this.num_follower);
    dest.writeInt(this.num_following);
    dest.writeByte(this.status);
    dest.writeString(this.introduction);
    dest.writeString(this.homepage);
    dest.writeInt(this.user_to_share);
    // imgUids goes through the generic writeList, which records each element's type, while the
    // three id lists use writeStringList and must hold only strings.
    dest.writeList(this.imgUids);
    dest.writeStringList(this.mimgids);
    dest.writeStringList(this.simgids);
    dest.writeStringList(this.bimgids);
  }
}
