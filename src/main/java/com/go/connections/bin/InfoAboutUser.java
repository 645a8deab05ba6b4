/*
 * Parcelable profile summary for one user: id, icon id, nickname, share count, following and
 * follower counts, and introduction. Both parcel methods use the same order, in which the follower
 * count comes before the following count, the reverse of the field order.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoAboutUser implements Parcelable
{
	/*
	参数字段	类型	说明
	userID	Int	用户ID
	iconID	String	用户头像ID
	nickname	String	用户昵称
	num_to_share	Int	累计分享图片数
	num_following	int	关注人数
	num_follower	int	粉丝数
	introduction	String	个人简介
	*/
	private int userID;
	private String iconID;
	private String nickname;
	private int numToShare;
	private int num_following;
	private int num_follower;
	private String introduction;
	
	public InfoAboutUser()
	{
		
	}
	InfoAboutUser(Parcel source)
	{
		this.userID = source.readInt();
		this.iconID = source.readString();
		this.nickname = source.readString();
		this.numToShare = source.readInt();
		// Followers are read before following, matching writeToParcel; swapping only one side
		// would exchange the two counts.
		this.num_follower = source.readInt();
		this.num_following = source.readInt();
		this.introduction = source.readString();
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	public String getIconID()
	{
		return iconID;
	}
	public String getIntroduction()
	{
		return introduction;
	}
	public String getNickname()
	{
		return nickname;
	}
	public int getNum_follower()
	{
		return num_follower;
	}
	public int getNum_following()
	{
		return num_following;
	}
	public int getNum_to_share()
	{
		return numToShare;
	}
	public int getUserID()
	{
		return userID;
	}
	public void setIconID(String iconID)
	{
		// A null or empty icon id is stored as the text "null", so code reading the icon id after
		// this setter never receives null.
		if(iconID==null||iconID.length()==0)
			this.iconID = "null";
		else
			this.iconID = iconID;
	}
	public void setIntroduction(String introduction)
	{
		this.introduction = introduction;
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
		this.numToShare = num_to_share;
	}
	public void setUserID(int userID)
	{
		this.userID = userID;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must stay identical to the Parcel constructor: int, two strings, three
		// ints, string.
		dest.writeInt(this.userID);
		dest.writeString(this.iconID);
		dest.writeString(this.nickname);
		dest.writeInt(this.numToShare);
		dest.writeInt(this.num_follower);
		dest.writeInt(this.num_following);
		dest.writeString(this.introduction);
	}
	public static final Parcelable.Creator CREATOR = new InfoAboutUserCreator();

}
