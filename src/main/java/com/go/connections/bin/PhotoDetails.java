/*
 * Parcelable detail view of one shared photo: its author, the PhotoInfo itself, praise counts with
 * the list of UserBin praisers, and comment counts with the list of CommentInfo records. The
 * constructor and writeToParcel walk the same sequence: author fields, the nested PhotoInfo as a
 * parcelable, praise counts, the UserBin list, comment counts, and the CommentInfo list. Each
 * nested type supplies its own parcel code and CREATOR.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetails implements Parcelable
{
	/*
	参数字段	类型	说明
	userID	Int	用户ID
	icon	String	用户头像ID
	nickname	String	昵称 （作者）
	PhotoInfo	PhotoInfo	上传分享信息
	total_praise	Int	累计赞数
	current_num_praise	Int	当前赞数
	userBins	List<UserBin>	集合
	total_comment	Int	累计评论数
	current_num_comment	Int	当前评论数
	commentInfos	List <CommentInfo>	集合

	*/
	private int userID;
	private String icon;
	private String nickname;
	private PhotoInfo photoInfo;
	private int totalPraise;
	/**
	 * The total and current counts are plain ints with no check against the size of the matching
	 * list.
	 */
	private int currentNumPraise;
	private List userBins;
	private int totalComment;
	private int currentNumComment;
	private List commentInfos;
	public PhotoDetails()
	{
		
	}
	PhotoDetails(Parcel source)
	{
		this.userID = source.readInt();
		this.nickname = source.readString();
		this.icon = source.readString();
		// readParcelable reads the class name that writeParcelable stored and needs a class loader
		// that can see PhotoInfo; that class's loader is passed for this reason.
		this.photoInfo = source.readParcelable(PhotoInfo.class.getClassLoader());
		this.totalPraise = source.readInt();
		this.currentNumPraise = source.readInt();
		// userBins 处理
		if(null == this.userBins)
			this.userBins = new ArrayList();
		source.readTypedList(this.userBins, UserBin.CREATOR);
		//totalComment 
		this.totalComment = source.readInt();
		//currentNumComment
		this.currentNumComment = source.readInt();
		//commentInfos
		if(null == this.commentInfos)
			this.commentInfos = new ArrayList();
		// CommentInfo.CREATOR rebuilds each comment in the order defined by
		// CommentInfo.writeToParcel.
		source.readTypedList(this.commentInfos, CommentInfo.CREATOR);
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	public List getCommentInfos()
	{
		return commentInfos;
	}
	public int getCurrent_num_comment()
	{
		return currentNumComment;
	}
	public int getCurrent_num_praise()
	{
		return currentNumPraise;
	}
	public String getIcon()
	{
		return icon;
	}
	public String getNickname()
	{
		return nickname;
	}
	public PhotoInfo getPhotoInfo()
	{
		return photoInfo;
	}

	public int getTotal_comment()
	{
		return totalComment;
	}

	public int getTotal_praise()
	{
		return totalPraise;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List getUserBins()
	{
		return userBins;
	}

	public int getUserID()
	{
		return userID;
	}

	public void setCommentInfos(List commentInfos)
	{
		this.commentInfos = commentInfos;
	}

	public void setCurrent_num_comment(int current_num_comment)
	{
		this.currentNumComment = current_num_comment;
	}

	public void setCurrent_num_praise(int current_num_praise)
	{
		this.currentNumPraise = current_num_praise;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPhotoInfo(PhotoInfo photoInfo)
	{
		this.photoInfo = photoInfo;
	}

	public void setTotal_comment(int total_comment)
	{
		this.totalComment = total_comment;
	}

	public void setTotal_praise(int total_praise)
	{
		this.totalPraise = total_praise;
	}

	public void setUserBins(List userBins)
	{
		this.userBins = userBins;
	}

	public void setUserID(int userID)
	{
		this.userID = userID;
	}
	@Override
	public String toString()
	{
		// Both lists print their elements, and UserBin and CommentInfo supply their own toString
		// text for this.
		return "PhotoDetails [commentInfos=" + commentInfos + ", current_num_comment=" + currentNumComment
				+ ", current_num_praise=" + currentNumPraise + ", icon=" + icon + ", nickname=" + nickname
				+ ", photoInfo=" + photoInfo + ", total_comment=" + totalComment + ", total_praise=" + totalPraise
				+ ", userBins=" + userBins + ", userID=" + userID + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.userID);
		dest.writeString(this.nickname);
		dest.writeString(this.icon);
		//photoInfo
		dest.writeParcelable(this.photoInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeInt(this.totalPraise);
		dest.writeInt(this.currentNumPraise);
		//userBins
		dest.writeTypedList(this.userBins);
		//totalComment
		dest.writeInt(this.totalComment);
		//currentNumComment
		dest.writeInt(this.currentNumComment);
		//commentInfos
		dest.writeTypedList(this.commentInfos);
		
	}
	public static final Parcelable.Creator CREATOR = new PhotoDetailsCreator();

}
