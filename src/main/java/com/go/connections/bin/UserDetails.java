package com.go.connections.bin;

/**
 * Plain holder for a user's full profile: name parts, nickname, icon id, birthday, sex, email,
 * phone, introduction and homepage. Unlike the other records it is not Parcelable, so it cannot be
 * put into a Parcel or Bundle as it stands. Every accessor passes its value straight through
 * except setIconID, which replaces null or empty input.
 */
public class UserDetails
{
	/*
	参数字段	类型	说明
	userID	Int	用户ID
	familyname	String	姓
	firstname	String	名
	nickname	String	昵称
	iconID	String	用户头像ID
	birthday	String	生日
	sex	String	性别
	email	String	邮箱
	phone	String	电话
	introduction	String	个人简介
	homepage	String	个人主页

	*/
	private int userID;
	private String familyname;
	private String firstname;
	private String nickname;
	private String iconID;
	private String birthday;
	private String sex;
	private String email;
	private String phone;
	private String introduction;
	private String homepage;
	
	/**
	 * All string fields start as null and userID starts at 0 until the setters are called.
	 */
	public UserDetails()
	{
		
	}
	
	public String getBirthday()
	{
		return birthday;
	}
	public String getEmail()
	{
		return email;
	}
	public String getFamilyname()
	{
		return familyname;
	}
	public String getFirstname()
	{
		return firstname;
	}
	public String getHomepage()
	{
		return homepage;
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
	public String getPhone()
	{
		return phone;
	}
	public String getSex()
	{
		return sex;
	}
	public int getUserID()
	{
		return userID;
	}
	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}
	public void setEmail(String email)
	{
		this.email = email;
	}
	public void setFamilyname(String familyname)
	{
		this.familyname = familyname;
	}
	public void setFirstname(String firstname)
	{
		this.firstname = firstname;
	}
	public void setHomepage(String homepage)
	{
		this.homepage = homepage;
	}
	/**
	 * Null or empty input is stored as the text "null", the same rule the other records apply to
	 * icon ids.
	 */
	public void setIconID(String iconID)
	{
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
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	public void setSex(String sex)
	{
		this.sex = sex;
	}
	public void setUserID(int userID)
	{
		this.userID = userID;
	}
}
