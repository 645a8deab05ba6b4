/*
 * Mutable holder for a comment's text, user id, status id and an int result, all set by the
 * constructor through the setters. It also carries a blog name and a done flag that only the
 * setters change.
 */
package com.go.photo.Util;

public class CommentContent {
	private String comment;
	private String curUserId;
	private String statusId;
	private int result;
	/**
	 * The constructor does not set this, so it stays null until setTumblrBlogname is called.
	 */
	private String tumblrBlogname;
	private boolean done = false;
	public CommentContent(String strComment, String strUserId, String strStatusId, int result){
		setComment(strComment);
		setCurUserId(strUserId);
		setStatusId(strStatusId);
		setResult(result);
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
	public void setResult(int result) {
		this.result = result;
	}
	public int getResult(){
		return this.result;
		
	}
	public void setDone(boolean done){
		this.done = done;
	}
	public boolean getDone(){
		return this.done;
	}
}
