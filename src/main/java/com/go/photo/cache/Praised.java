/*
 * Holds one praise record: an entry id, an image uid kept as a String, and whether the image is
 * liked. PraisedCache writes these as praised elements, and GetPraised reads them back as maps.
 */
package com.go.photo.cache;

public class Praised {
	private int praisedId; 
	private String imgUid; //图片id
	private boolean praised; //是否已点过赞
    public Praised(){}
	public Praised(int praisedId,String imgUid,boolean praised){
		this.praisedId = praisedId;
		this.imgUid = imgUid;
		this.praised = praised;
	}
	
	public String getImgUid() {
		return imgUid;
	}

	public int getPraisedId() {
		return praisedId;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setImgUid(String imgUid) {
		this.imgUid = imgUid;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public void setPraisedId(int praisedId) {
		this.praisedId = praisedId;
	}
}
