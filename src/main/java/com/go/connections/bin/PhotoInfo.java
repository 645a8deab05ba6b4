/*
 * Parcelable record for one shared image: the uploader id, three image ids (s, m, b), position,
 * share date, description, a praised flag, coordinates held as strings, and seven network id
 * fields. The Parcel constructor and writeToParcel both follow declaration order across all
 * seventeen fields, so a field added to one method must be added to the other at the same
 * position. No getter or setter checks or changes its value.
 */
package com.go.connections.bin;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable
{
	/*
	参数字段	类型	说明
	img_uid	int	动态图片上传的用户Id
	s_imgid	String	动态小图名
	m_imgid	String	动态中图ID
	b_imgid	String	动态大图ID
	position	String	位置
	img_share_date	String	分享时间
	img_des	String	描述内容
	isPraised	byte	是否赞过
	longitude	String	经度
	latitude	String	纬度
	sinaid	String	新浪微博id
	twitterid	String	推特id
	facebookid	String	Facebookid
	flickrid	String	Flickrid
	tumblrid	String	Tumblrid
	tumblrname	string	Tumblr donmain
	tencentid	String	腾讯微博id
	*/
	private int imgUid;
	private String sImgid;
	private String mImgid;
	private String bImgid;
	private String position;
	private String imgShareDate;
	private String imgDes;
	/**
	 * The praised flag is a byte rather than a boolean and is written with writeByte and read with
	 * readByte; this code never checks its values.
	 */
	private byte isPraised;
	/**
	 * Longitude and latitude are kept as text and are never parsed here.
	 */
	private String longitude;
	private String latitude;
	private String sinaid;
	private String twitterid;
	private String facebookid;
	private String flickrid;
	private String tumblrid;
	private String tumblrname;
	private String tencentid;
	public PhotoInfo()
	{
		
	}
	/**
	 * Reads one int, six strings, one byte and then ten strings; a type mismatch at any position,
	 * such as reading the byte as an int, would corrupt every later field.
	 */
	PhotoInfo(Parcel source)
	{
		this.imgUid = source.readInt();
		this.sImgid = source.readString();
		this.mImgid = source.readString();
		this.bImgid = source.readString();
		this.position = source.readString();
		this.imgShareDate = source.readString();
		this.imgDes = source.readString();
		this.isPraised = source.readByte();
		this.longitude = source.readString();
		this.latitude = source.readString();
		this.sinaid = source.readString();
		this.twitterid = source.readString();
		this.facebookid = source.readString();
		this.flickrid = source.readString();
		this.tumblrid = source.readString();
		this.tumblrname = source.readString();
		this.tencentid = source.readString();
	}
	@Override
	public int describeContents()
	{
		return 0;
	}
	/**
	 * The accessor names keep the underscore style (getB_imgid, getS_imgid) while the fields are
	 * camelCase, and other code calls them by these names.
	 */
	public String getB_imgid()
	{
		return bImgid;
	}
	public String getFacebookid()
	{
		return facebookid;
	}
	public String getFlickrid()
	{
		return flickrid;
	}
	public int getImgUid()
	{
		return imgUid;
	}
	public String getImg_des()
	{
		return imgDes;
	}
	public String getImg_share_date()
	{
		return imgShareDate;
	}
	public byte getIsPraised()
	{
		return isPraised;
	}
	public String getLatitude()
	{
		return latitude;
	}
	public String getLongitude()
	{
		return longitude;
	}
	public String getM_imgid()
	{
		return mImgid;
	}
	public String getPosition()
	{
		return position;
	}
	public String getS_imgid()
	{
		return sImgid;
	}
	public String getSinaid()
	{
		return sinaid;
	}
	public String getTencentid()
	{
		return tencentid;
	}
	public String getTumblrid()
	{
		return tumblrid;
	}
	public String getTumblrname()
	{
		return tumblrname;
	}
	public String getTwitterid()
	{
		return twitterid;
	}
	public void setB_imgid(String b_imgid)
	{
		this.bImgid = b_imgid;
	}
	public void setFacebookid(String facebookid)
	{
		this.facebookid = facebookid;
	}
	public void setFlickrid(String flickrid)
	{
		this.flickrid = flickrid;
	}
	public void setImgUid(int imgUid)
	{
		this.imgUid = imgUid;
	}
	public void setImg_des(String img_des)
	{
		this.imgDes = img_des;
	}
	public void setImg_share_date(String img_share_date)
	{
		this.imgShareDate = img_share_date;
	}
	public void setIsPraised(byte isPraised)
	{
		this.isPraised = isPraised;
	}
	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}
	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}
	public void setM_imgid(String m_imgid)
	{
		this.mImgid = m_imgid;
	}
	public void setPosition(String position)
	{
		this.position = position;
	}
	public void setS_imgid(String s_imgid)
	{
		this.sImgid = s_imgid;
	}
	public void setSinaid(String sinaid)
	{
		this.sinaid = sinaid;
	}
	public void setTencentid(String tencentid)
	{
		this.tencentid = tencentid;
	}
	public void setTumblrid(String tumblrid)
	{
		this.tumblrid = tumblrid;
	}
	public void setTumblrname(String tumblrname)
	{
		this.tumblrname = tumblrname;
	}
	public void setTwitterid(String twitterid)
	{
		this.twitterid = twitterid;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order is the exact mirror of the Parcel constructor, field by field.
		dest.writeInt(this.imgUid);
		dest.writeString(this.sImgid);
		dest.writeString(this.mImgid);
		dest.writeString(this.bImgid);
		dest.writeString(this.position);
		dest.writeString(this.imgShareDate);
		dest.writeString(this.imgDes);
		dest.writeByte(this.isPraised);
		dest.writeString(this.longitude);
		dest.writeString(this.latitude);
		dest.writeString(this.sinaid);
		dest.writeString(this.twitterid);
		dest.writeString(this.facebookid);
		dest.writeString(this.flickrid);
		dest.writeString(this.tumblrid);
		dest.writeString(this.tumblrname);
		dest.writeString(this.tencentid);
	}
	/**
	 * The framework looks up this static field by the name CREATOR when unparcelling, including
	 * from PhotoDetails and ConcernedMessageBin.
	 */
	public static final Parcelable.Creator CREATOR = new PhotoInfoCreator();

	
}
