/*
 * Parcelable record of one message from the user's own feed: the user's id, nickname and icon id,
 * the message id, text and time, image count, and one image's uploader id and s image id. Both
 * parcel methods follow declaration order across the eleven fields. The icon setter replaces null
 * or empty input, and every other setter stores its value unchanged.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfMessageBin implements Parcelable
{
	/*
	userID	int	用户ID
	nickname	String	昵称
	iconID	String	用户头像ID
	msgid	int	动态ID
	userids	String	作者的头像
	usernames	String	欢迎语（作者名）
	msg	String	动态信息
	msgtime	String	动态时间
	imgid	String	图片ID
	*/
	private int userID;
	private String nickname;
	private String iconID;
	private int msgid;
	private String userids;
	private String usernames;
	private String msg;
	private String msgtime;
	/**
	 * The image count is independent of the single image fields below; the record carries only one
	 * image id however large the count is.
	 */
	private int imgsize;
	private int imgUid;
	private String sImgid;
	public SelfMessageBin()
	{
		
	}
	/**
	 * Order: int, two strings, int, four strings, two ints, string; writeToParcel must keep the
	 * same sequence.
	 */
	SelfMessageBin(Parcel source)
	{
		this.userID = source.readInt();
		this.nickname = source.readString();
		this.iconID = source.readString();
		this.msgid = source.readInt();
		this.userids = source.readString();
		this.usernames = source.readString();
		this.msg = source.readString();
		this.msgtime = source.readString();
		this.imgsize = source.readInt();
		this.imgUid = source.readInt();
		this.sImgid = source.readString();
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
	public int getImgUid()
	{
		return imgUid;
	}
	public int getImgsize()
	{
		return imgsize;
	}
	

	public String getMsg()
	{
		return msg;
	}
	

	public int getMsgid()
	{
		return msgid;
	}
	public String getMsgtime()
	{
		return msgtime;
	}
	

	public String getNickname()
	{
		return nickname;
	}

	
	public int getUserID()
	{
		return userID;
	}
	public String getUserids()
	{
		return userids;
	}
	

	public String getUsernames()
	{
		return usernames;
	}
	

	public String getsImgid()
	{
		return sImgid;
	}
	

	/**
	 * Null or empty input is stored as the text "null", so a later getIconID never returns null.
	 */
	public void setIconID(String iconID)
	{
		if(iconID==null||iconID.length()==0)
			this.iconID = "null";
		else
			this.iconID = iconID;
	}
	

	public void setImgUid(int imgUid)
	{
		this.imgUid = imgUid;
	}
	

	public void setImgsize(int imgsize)
	{
		this.imgsize = imgsize;
	}
	

	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	

	public void setMsgid(int msgid)
	{
		this.msgid = msgid;
	}
	

	public void setMsgtime(String msgtime)
	{
		this.msgtime = msgtime;
	}
	

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	

	public void setUserID(int userID)
	{
		this.userID = userID;
	}
	

	public void setUserids(String userids)
	{
		this.userids = userids;
	}
	

	public void setUsernames(String usernames)
	{
		this.usernames = usernames;
	}
	

	public void setsImgid(String sImgid)
	{
		this.sImgid = sImgid;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Mirrors the Parcel constructor exactly; a field added here must also be read there at
		// the same position.
		dest.writeInt(this.userID);
		dest.writeString(this.nickname);
		dest.writeString(this.iconID);
		dest.writeInt(this.msgid);
		dest.writeString(this.userids);
		dest.writeString(this.usernames);
		dest.writeString(this.msg);
		dest.writeString(this.msgtime);
		dest.writeInt(this.imgsize);
		dest.writeInt(this.imgUid);
		dest.writeString(this.sImgid);
	}
	public static final Parcelable.Creator CREATOR = new SelfMessageBinCreator();

	
}
