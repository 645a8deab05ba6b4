/*
 * Comment record, with its author and reply target, that can travel between Android components as
 * a Parcel. writeToParcel and the Parcel constructor share one field order that differs from the
 * declaration order, so a new field must go in both methods at the same position. The reply icon
 * setter replaces null or empty input.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentInfo implements Parcelable
{
	/*
	参选字段	类型	说明
	comid	Int	该评论Id
	userID	Int	用户ID
	icon	String	用户头像ID
	nickname	String	用户昵称
	content	String	评论内容
	com_time	String	评论时间
	replyer_uid	Int	回复人id
	replyer_name	String	回复人名称
	replyer_iconid	String	回复人头像id
	 */
	private int comid;
	private int userID;
	private String icon;
	private String nickname;
	private String content;
	private String comTime;
	private int replyerUid;
	private String replyerName;
	private String replyerIconid;
	public CommentInfo()
	{
		
	}
	/**
	 * The read order is userID, nickname, icon, content, comid, comTime, replyerUid, replyerName,
	 * replyerIconid, matching writeToParcel exactly; any mismatch shifts every later value.
	 */
	CommentInfo(Parcel source)
	{
		this.userID = source.readInt();
		this.nickname = source.readString();
		this.icon = source.readString();
		this.content = source.readString();
		this.comid = source.readInt();
		this.comTime = source.readString();
		this.replyerUid = source.readInt();
		this.replyerName = source.readString();
		this.replyerIconid = source.readString();
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	public String getComTime()
	{
		return comTime;
	}
	public int getComid()
	{
		return comid;
	}
	public String getContent()
	{
		return content;
	}
	public String getIcon()
	{
		return icon;
	}
	public String getNickname()
	{
		return nickname;
	}
	public String getReplyer_iconid()
	{
		return replyerIconid;
	}
	public String getReplyer_name()
	{
		return replyerName;
	}
	public int getReplyer_uid()
	{
		return replyerUid;
	}
	public int getUserID()
	{
		return userID;
	}

	public void setComTime(String comTime)
	{
		this.comTime = comTime;
	}

	public void setComid(int comid)
	{
		this.comid = comid;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public void setReplyer_iconid(String replyer_iconid)
	{
		// A null or empty id is stored as the text "null", so after this setter runs the getter
		// returns neither null nor an empty string.
		if(replyer_iconid==null||replyer_iconid.length()==0)
			this.replyerIconid = "null";
		else
			this.replyerIconid = replyer_iconid;
	}

	public void setReplyer_name(String replyer_name)
	{
		this.replyerName = replyer_name;
	}

	public void setReplyer_uid(int replyer_uid)
	{
		this.replyerUid = replyer_uid;
	}

	public void setUserID(int userID)
	{
		this.userID = userID;
	}
	@Override
	public String toString()
	{
		// Only content, icon, nickname and userID are shown; the id, time and reply fields are
		// omitted.
		return "CommentInfo [content=" + content + ", icon=" + icon + ", nickname=" + nickname + ", userID=" + userID
				+ "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.userID);
		dest.writeString(this.nickname);
		dest.writeString(this.icon);
		dest.writeString(this.content);
		dest.writeInt(this.comid);
		dest.writeString(this.comTime);
		dest.writeInt(this.replyerUid);
		dest.writeString(this.replyerName);
		dest.writeString(this.replyerIconid);
	}
	/**
	 * The Parcelable framework looks up this static field by the name CREATOR when it rebuilds
	 * instances.
	 */
	public static final Parcelable.Creator CREATOR = new CommentInfoCreator();

}
