package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable carrier for one user's profile, counters and image id lists.
 */
public class UserInfo
  implements Parcelable
{
  /**
   * Creator the platform uses to rebuild instances through the package-private Parcel constructor.
   */
  public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
  private ArrayList bimgids;
  private String homepage;
  private String iconID;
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
   * Fields must be read in exactly the order writeToParcel writes them; a mismatch shifts every
   * later value.
   */
  UserInfo(Parcel paramParcel)
  {
    this.userID = paramParcel.readInt();
    this.iconID = paramParcel.readString();
    this.nickname = paramParcel.readString();
    this.num_to_share = paramParcel.readInt();
    this.num_follower = paramParcel.readInt();
    this.num_following = paramParcel.readInt();
    this.status = paramParcel.readByte();
    this.introduction = paramParcel.readString();
    this.homepage = paramParcel.readString();
    this.user_to_share = paramParcel.readInt();
    // Fields are still null inside a constructor, so these lists are always created before the
    // reads fill them.
    if (this.imgUids == null)
      this.imgUids = new ArrayList();
    paramParcel.readList(this.imgUids, Integer.class.getClassLoader());
    if (this.bimgids == null)
      this.bimgids = new ArrayList();
    if (this.mimgids == null)
      this.mimgids = new ArrayList();
    if (this.simgids == null)
      this.simgids = new ArrayList();
    // The three string lists come back in write order mimgids, simgids, bimgids, not in the order
    // they were created above.
    paramParcel.readStringList(this.mimgids);
    paramParcel.readStringList(this.simgids);
    paramParcel.readStringList(this.bimgids);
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

  public void setBimgids(ArrayList paramArrayList)
  {
    this.bimgids = paramArrayList;
  }

  public void setHomepage(String paramString)
  {
    this.homepage = paramString;
  }

  public void setIconID(String paramString)
  {
    // Null or empty input is stored as the four-letter string "null", so after this setter iconID
    // is never null or empty.
    if ((paramString == null) || (paramString.length() == 0))
    {
      this.iconID = "null";
      return;
    }
    this.iconID = paramString;
  }

  public void setImgUids(ArrayList paramArrayList)
  {
    this.imgUids = paramArrayList;
  }

  public void setIntroduction(String paramString)
  {
    this.introduction = paramString;
  }

  public void setMimgids(ArrayList paramArrayList)
  {
    this.mimgids = paramArrayList;
  }

  public void setNickname(String paramString)
  {
    this.nickname = paramString;
  }

  public void setNum_follower(int paramInt)
  {
    this.num_follower = paramInt;
  }

  public void setNum_following(int paramInt)
  {
    this.num_following = paramInt;
  }

  public void setNum_to_share(int paramInt)
  {
    this.num_to_share = paramInt;
  }

  public void setSimgids(ArrayList paramArrayList)
  {
    this.simgids = paramArrayList;
  }

  public void setStatus(byte paramByte)
  {
    this.status = paramByte;
  }

  public void setUserID(int paramInt)
  {
    this.userID = paramInt;
  }

  public void setUser_to_share(int paramInt)
  {
    this.user_to_share = paramInt;
  }

  /**
   * This write order is the format the Parcel constructor reads; a new field must go at the same
   * position in both.
   */
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.userID);
    paramParcel.writeString(this.iconID);
    paramParcel.writeString(this.nickname);
    paramParcel.writeInt(this.num_to_share);
    paramParcel.writeInt(this.num_follower);
    paramParcel.writeInt(this.num_following);
    paramParcel.writeByte(this.status);
    paramParcel.writeString(this.introduction);
    paramParcel.writeString(this.homepage);
    paramParcel.writeInt(this.user_to_share);
    paramParcel.writeList(this.imgUids);
    paramParcel.writeStringList(this.mimgids);
    paramParcel.writeStringList(this.simgids);
    paramParcel.writeStringList(this.bimgids);
  }
}
