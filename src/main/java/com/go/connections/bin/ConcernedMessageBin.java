/*
 * Parcelable record of one user message, holding its text, time, image count and a nested list of
 * PhotoInfo records. The Parcel constructor and writeToParcel handle the eight plain fields in
 * declaration order and then the list as a typed list, so the two methods must change together.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConcernedMessageBin implements Parcelable
{
	/*
	参数字段	类型	说明
	userID	int	被关注的用户ID
	nickname	String	被关注的用户昵称
	msgID	int	动态ID
	userids	String	被关注的用户的头像
	usernames	String	欢迎语（作者名）
	msg	String	动态信息
	msgtime	String	动态时间
	imgsize	int	图片数量
	photoInfos	List<PhotoInfo>	PhotoInfo对象的数组
	*/
	private int userID;
	private String nickname;
	private int msgID;
	private String userids;
	private String usernames;
	private String msg;
	private String msgtime;
	/**
	 * The image count is stored independently; nothing here keeps it equal to the size of
	 * photoInfos.
	 */
	private int imgsize;
	private List photoInfos;
	public ConcernedMessageBin()
	{
		
	}
	ConcernedMessageBin(Parcel source)
	{
		this.userID = source.readInt();
		this.nickname = source.readString();
		this.msgID = source.readInt();
		this.userids = source.readString();
		this.usernames = source.readString();
		this.msg = source.readString();
		this.msgtime = source.readString();
		this.imgsize = source.readInt();
		// In a constructor the list is always still null at this point, so a new ArrayList is
		// created, and readTypedList fills it with objects built by PhotoInfo.CREATOR.
		if(this.photoInfos==null)
			this.photoInfos = new ArrayList();
		source.readTypedList(this.photoInfos, PhotoInfo.CREATOR);
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.userID);
		dest.writeString(this.nickname);
		dest.writeInt(this.msgID);
		dest.writeString(this.userids);
		dest.writeString(this.usernames);
		dest.writeString(this.msg);
		dest.writeString(this.msgtime);
		dest.writeInt(this.imgsize);
		// writeTypedList writes the element count and then each PhotoInfo's own writeToParcel
		// output, which the constructor reads back as a matching typed list.
		dest.writeTypedList(this.photoInfos);
	}
	public static final Parcelable.Creator CREATOR = new ConcernedMessageBinCreator();

	
	
	public int getImgsize()
	{
		return imgsize;
	}
	public String getMsg()
	{
		return msg;
	}
	public int getMsgID()
	{
		return msgID;
	}
	public String getMsgtime()
	{
		return msgtime;
	}
	public String getNickname()
	{
		return nickname;
	}
	/**
	 * Returns the stored list itself, so edits made through it change this object.
	 */
	public List getPhotoInfos()
	{
		return photoInfos;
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
	public void setImgsize(int imgsize)
	{
		this.imgsize = imgsize;
	}
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	public void setMsgID(int msgID)
	{
		this.msgID = msgID;
	}
	public void setMsgtime(String msgtime)
	{
		this.msgtime = msgtime;
	}
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	public void setPhotoInfos(List photoInfos)
	{
		this.photoInfos = photoInfos;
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

}
