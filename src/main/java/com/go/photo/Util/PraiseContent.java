/*
 * Mutable value object for one like action: the current user id, image id, liked flag and status
 * id come from the constructor, while result, done and the Tumblr blog name are filled in later
 * through setters.
 */
package com.go.photo.Util;

public class PraiseContent {

	private String curUserId;
	private String imgUid;
	private boolean liked;
	private boolean result;
	private boolean done;
	private String statusId;
	private String tumblrBlogname;

	/**
	 * The fourth argument, named stateId, becomes statusId.
	 */
	public PraiseContent(String curUserId, String imgUid, boolean liked,
			String stateId) {
		super();
		this.curUserId = curUserId;
		this.imgUid = imgUid;
		this.liked = liked;
		this.statusId = stateId;
		// done starts false explicitly; result defaults to false and tumblrBlogname to null until
		// their setters run.
		this.done = false;
	}

	public String getCurUserId() {
		return curUserId;
	}

	public String getImgUid() {
		return imgUid;
	}

	public String getStatusId() {
		return statusId;
	}

	public String getTumblrBlogname() {
		return tumblrBlogname;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isLiked() {
		return liked;
	}

	public boolean isResult() {
		return result;
	}

	public void setCurUserId(String curUserId) {
		this.curUserId = curUserId;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setImgUid(String imgUid) {
		this.imgUid = imgUid;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setStatusId(String stateId) {
		this.statusId = stateId;
	}

	public void setTumblrBlogname(String tumblrBlogname) {
		this.tumblrBlogname = tumblrBlogname;
	}
}
