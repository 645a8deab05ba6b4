/*
 * Value holder for one self-message record, which MessageSelfCache builds from a SelfMessageBin
 * and writes to XML, and which SAXSelfMsg turns into a display map. The fields are
 * package-private, so code in this package can reach them without the accessors. The no-argument
 * constructor leaves every field null, and the serializer then throws on a null msgId, userId or
 * imgUid.
 */
package com.go.photo.cache;

public class SelfMsg {
	Integer msgId; //id
	String icon;//头像链接
	Integer userId;
	String nickName;
	String msgContent; //文字内容
	String msgTime;  //上传时间
	Integer imgCount; //图片个数
	String sImgId; //字符串显示图片们
	Integer imgUid;
	
	public SelfMsg(){}
	/**
	 * The int arguments are boxed into the Integer fields, so a record made by this constructor
	 * never holds null numbers.
	 */
	public SelfMsg(int msgId,String icon,int userId,String nickName,String msgContent,String msgTime,int imgCount,String sImgId,int imgUid){
		this.msgId = msgId;
		this.icon = icon;
		this.userId = userId;
		this.nickName = nickName;
		this.msgContent = msgContent;
		this.msgTime = msgTime;
		this.imgCount = imgCount;
		this.sImgId = sImgId;
		this.imgUid = imgUid;
	}
	public String getIcon() {
		return icon;
	}
	/**
	 * May return null for a record built with the no-argument constructor, and SAXSelfMsg then
	 * maps it to "null".
	 */
	public Integer getImgCount() {
		return imgCount;
	}
	public Integer getImgUid() {
		return imgUid;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public Integer getMsgId() {
		return msgId;
	}
	public String getMsgTime() {
		return msgTime;
	}
	public String getNickName() {
		return nickName;
	}
	public Integer getUserId() {
		return userId;
	}
	public String getsImgId() {
		return sImgId;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setImgCount(Integer imgCount) {
		this.imgCount = imgCount;
	}
	public void setImgUid(Integer imgUid) {
		this.imgUid = imgUid;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public void setMsgId(Integer msgId) {
		this.msgId = msgId;
	}
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setsImgId(String sImgId) {
		this.sImgId = sImgId;
	}
}
