/*
 * Parcelable pair of a user id and nickname, used as an element of typed lists such as the praise
 * list in PhotoDetails. Both parcel methods write and read the id first, then the nickname.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBin implements Parcelable
{
	/*
	参选字段	类型	说明
	userID	Int	用户ID
	nickname	String	昵称
	*/
	private int userID;
	private String nickname;
	public UserBin()
	{
		
	}
	UserBin(Parcel source)
	{
		this.userID = source.readInt();
		this.nickname = source.readString();
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	public String getNickname()
	{
		return nickname;
	}
	public int getUserID()
	{
		return userID;
	}
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	public void setUserID(int userID)
	{
		this.userID = userID;
	}
	@Override
	public String toString()
	{
		// Used when PhotoDetails.toString prints its userBins list.
		return "UserBin [nickname=" + nickname + ", userID=" + userID + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.userID);
		dest.writeString(this.nickname);
	}
	public static final Parcelable.Creator CREATOR = new UserBinCreator();

}
