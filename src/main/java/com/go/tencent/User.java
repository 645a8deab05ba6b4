/*
 * Serializable profile that QWeiboJSONRender.renderJSONUser fills through TencentUserParser from
 * the data object of the user-info response. Tag and Edu also implement Serializable, so a User
 * serializes whole when they are set. Fields the parser leaves unset keep their defaults: null for
 * text and objects, 0 for ints and false for flags.
 */
package com.go.tencent;

import java.io.Serializable;

public class User implements Serializable
{

	private Tag tag;
	private Edu edu;
	private String openId;
	private String nick;
	private int sex;
	private int level;
	private String introduction;
	private String verifyinfo;
	private boolean isent;
	private int coutryCode;
	private int provinceCode;
	private int cityCode;
	private String location;
	private int fansnum;
	private int idolnum;
	private boolean isvip;
	private String head;
	private int tweetnum;
	private String name;
	private String email;
	private String birthYear;
	private String birthMonth;
	private String birthDay;

	/**
	 * Accessor names use underscores while the fields use camel case; for example, getBirth_day
	 * reads birthDay. The birth parts are kept as strings, not numbers.
	 */
	public String getBirth_day()
	{
		return birthDay;
	}


	public String getBirth_month()
	{
		return birthMonth;
	}


	public String getBirth_year()
	{
		return birthYear;
	}


	/**
	 * The city, province and coutry codes are ints stored apart from the free-text location.
	 */
	public int getCity_code()
	{
		return cityCode;
	}


	public int getCoutry_code()
	{
		return coutryCode;
	}


	public Edu getEdu()
	{
		return edu;
	}


	public String getEmail()
	{
		return email;
	}


	public int getFansnum()
	{
		return fansnum;
	}


	public String getHead()
	{
		return head;
	}


	public int getIdolnum()
	{
		return idolnum;
	}


	public String getIntroduction()
	{
		return introduction;
	}


	public int getLevel()
	{
		return level;
	}


	public String getLocation()
	{
		return location;
	}


	public String getName()
	{
		return name;
	}


	public String getNick()
	{
		return nick;
	}


	public String getOpenId()
	{
		return openId;
	}


	public int getProvince_code()
	{
		return provinceCode;
	}


	public int getSex()
	{
		return sex;
	}


	public Tag getTag()
	{
		return tag;
	}


	public int getTweetnum()
	{
		return tweetnum;
	}


	public String getVerifyinfo()
	{
		return verifyinfo;
	}


	public boolean isIsent()
	{
		return isent;
	}


	public boolean isIsvip()
	{
		return isvip;
	}


	public void setBirth_day(String birthDay)
	{
		this.birthDay = birthDay;
	}


	public void setBirth_month(String birthMonth)
	{
		this.birthMonth = birthMonth;
	}


	public void setBirth_year(String birthYear)
	{
		this.birthYear = birthYear;
	}


	public void setCity_code(int cityCode)
	{
		this.cityCode = cityCode;
	}


	public void setCoutry_code(int coutryCode)
	{
		this.coutryCode = coutryCode;
	}


	public void setEdu(Edu edu)
	{
		this.edu = edu;
	}


	public void setEmail(String email)
	{
		this.email = email;
	}


	public void setFansnum(int fansnum)
	{
		this.fansnum = fansnum;
	}


	public void setHead(String head)
	{
		this.head = head;
	}


	public void setIdolnum(int idolnum)
	{
		this.idolnum = idolnum;
	}


	public void setIntroduction(String introduction)
	{
		this.introduction = introduction;
	}


	public void setIsent(boolean isent)
	{
		this.isent = isent;
	}


	public void setIsvip(boolean isvip)
	{
		this.isvip = isvip;
	}


	public void setLevel(int level)
	{
		this.level = level;
	}


	public void setLocation(String location)
	{
		this.location = location;
	}


	public void setName(String name)
	{
		this.name = name;
	}


	public void setNick(String nick)
	{
		this.nick = nick;
	}


	public void setOpenId(String openId)
	{
		this.openId = openId;
	}


	public void setProvince_code(int provinceCode)
	{
		this.provinceCode = provinceCode;
	}


	public void setSex(int sex)
	{
		this.sex = sex;
	}


	public void setTag(Tag tag)
	{
		this.tag = tag;
	}


	public void setTweetnum(int tweetnum)
	{
		this.tweetnum = tweetnum;
	}


	public void setVerifyinfo(String verifyinfo)
	{
		this.verifyinfo = verifyinfo;
	}

}
