/*
 * Mutable holder for one share request. The user id, words, file name, coordinates, share URL and
 * image uid come in through the constructor, while done, result, status and blogname are filled in
 * later through setters. The constructor starts done and result at false and status at null.
 */
package com.go.photo.Util;

public class ShareContent {
	private String curUserId;
	// 用来判断是否处理完毕
	private boolean done;
	private boolean result;
	// 用来反馈分享状态的
	private String status;
	private String fileName;
	private double lng;
	private double lat;
	private String shareUrl;
	private String imgUid;
	private String shareWords;
	/**
	 * Not set by the constructor, so it stays null until setBlogname is called.
	 */
	private String blogname;
	/**
	 * Each argument goes through its setter. Since each setter only assigns, the order of the
	 * calls does not matter.
	 */
	public ShareContent(String curUserId, String shareWords, String fileName, double lng, double lat, String shareUrl, String imgUid){
		status = null;
		done = false;
		this.setCurUserId(curUserId);
		this.setFileName(fileName);
		this.setImgUid(imgUid);
		this.setLat(lat);
		this.setLng(lng);
		this.setShareUrl(shareUrl);
		this.setShareWords(shareWords);
		result = false;
	}
	public void setDone(boolean done) {
		this.done = done;
	}
	public boolean getDone() {
		return done;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public boolean getResult() {
		return result;
	}
	public void setCurUserId(String curUserId) {
		this.curUserId = curUserId;
	}
	public String getCurUserId() {
		return curUserId;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileName() {
		return fileName;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public double getLng() {
		return lng;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLat() {
		return lat;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setImgUid(String imgUid) {
		this.imgUid = imgUid;
	}
	public String getImgUid() {
		return imgUid;
	}
	public void setShareWords(String shareWords) {
		this.shareWords = shareWords;
	}
	public String getShareWords() {
		return shareWords;
	}
	public void setBlogname(String blogname) {
		this.blogname = blogname;
	}
	public String getBlogname() {
		return blogname;
	}
}
