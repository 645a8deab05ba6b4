package com.go.photo.Util;

/**
 * tumblrBlogname stays null until it is set. done starts false.
 */
public class CommentContent {
	private String comment;
	private String curUserId;
	private String statusId;
	private int result;
	private String tumblrBlogname;
	private boolean done = false;
	/**
	 * strResult is an int despite its prefix.
	 */
	public CommentContent(String strComment, String strUserId, String strStatusId, int strResult){
		setComment(strComment);
		setCurUserId(strUserId);
		setStatusId(strStatusId);
		setResult(strResult);
	}
	public String getComment(){
		return this.comment;
	}
	public String getCurUserId(){
		return this.curUserId;
	}
	public String getStatusId(){
		return this.statusId;
	}
	public String getTumblrBlogname(){
		return this.tumblrBlogname;
	}
	public void setComment(String strComment){
		this.comment=strComment;
	}
	public void setCurUserId(String strCurUserId){
		this.curUserId=strCurUserId;
	}
	public void setStatusId(String strCurStatusId){
		this.statusId=strCurStatusId;
	}
	public void setTumblrBlogname(String strTumblrBlogname){
		this.tumblrBlogname=strTumblrBlogname;
	}
	public void setResult(int result2) {
		this.result = result2;
	}
	public int getResult(){
		return this.result;
		
	}
	public void setDone(boolean strDone){
		this.done = strDone;
	}
	public boolean getDone(){
		return this.done;
	}
}
