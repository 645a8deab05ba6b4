/*
 * Plain value holder for one message record that MessageFocusCache builds and writes as a focusMsg
 * XML element and that SAXFocusMsg turns back into a display map. The two parallel lists, mImgIds
 * and imgUids, hold one entry per image at the same index, and imgSize gives how many entries
 * readers and writers walk. Lists are kept by reference, so later changes to a list passed in show
 * through the getters.
 */
package com.go.photo.cache;

import java.util.ArrayList;

public class FocusMsg {
 private Integer msgId;
 private Integer userId;
 private String nickName;
 private String msg;
 private Integer imgSize;
 private String msgTime;
 private String userIds;
 private String userNames;
 private ArrayList mImgIds;
 public FocusMsg(){}
 /**
  * The int arguments are boxed into the Integer fields. The imgUids parameter sits between mImgIds
  * and msgTime, which differs from the field order.
  */
 public FocusMsg(int msgId,int userId,String nickName,String msg,int imgSize,ArrayList mImgIds,ArrayList imgUids,String msgTime,String userNames,String userIds){
	 this.msgId = msgId;
	 this.userId = userId;
	 this.nickName = nickName;
	 this.msg = msg;
	 this.imgSize = imgSize;
	 this.mImgIds = mImgIds;
	 this.imgUids = imgUids;
	 this.msgTime = msgTime;
	 this.userNames = userNames;
	 this.userIds = userIds;
 }
 public Integer getImgSize() {
	return imgSize;
}
public ArrayList getImgUids() {
	return imgUids;
}
public String getMsg() {
	return msg;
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
public String getUserIds() {
	return userIds;
}
public String getUserNames() {
	return userNames;
}
public ArrayList getmImgIds() {
	return mImgIds;
}
public void setImgSize(Integer imgSize) {
	this.imgSize = imgSize;
}
public void setImgUids(ArrayList imgUids) {
	this.imgUids = imgUids;
}
public void setMsg(String msg) {
	this.msg = msg;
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

public void setUserIds(String userIds) {
	this.userIds = userIds;
}

public void setUserNames(String userNames) {
	this.userNames = userNames;
}

public void setmImgIds(ArrayList mImgIds) {
	this.mImgIds = mImgIds;
}
/**
 * Integer uids matching mImgIds by position. MessageFocusCache casts each element to Integer, so
 * other element types throw ClassCastException there.
 */
private ArrayList imgUids;

}
