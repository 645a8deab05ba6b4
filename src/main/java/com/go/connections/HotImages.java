/*
 * Fetches a page of photo records, either with function 17 by type and optional image id, or with
 * function 10 for one user's photos. getInfo1 runs the request through requestStream and turns
 * negative status codes into localized messages. Otherwise it parses the records, fills three
 * parallel lists read back by the getters, and sets totalPage and the shared GoPhotoUtil.ip.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.PhotoInfo;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import com.go.GOPhoto.R;

public class HotImages extends HttpPostBase {

	/**
	 * Filled in record order, so index i of mimgids, shareDates and imgUids describes the same
	 * photo; they stay null until a response carries records.
	 */
	private ArrayList mimgids;
	private ArrayList shareDates;
	private ArrayList imgUids;

	public HotImages(final Context context, int startIndex, int pageIndex,
			int type) {
		this.funId = 17;
		this.context = context;
		params.put("num", String.valueOf(startIndex));
		// A pageIndex of -1 leaves pn out of the request.
		if (pageIndex != -1) {
			params.put("pn", String.valueOf(pageIndex));
		}
		params.put("type", String.valueOf(type));
	}

	public HotImages(final Context context, int startIndex, int pageIndex,
			int type, int imguid) {
		this(context, startIndex, pageIndex, type);
		// An imguid of -1 leaves imguid out of the request.
		if (imguid != -1) {
			params.put("imguid", String.valueOf(imguid));
		}
	}

	/**
	 * 获取特定某个用户的照片
	 */
	public HotImages(Context context, String uid, int num, int pn) {
		this.funId = 10;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("uid", uid);
		params.put("num", String.valueOf(num));
		params.put("pn", String.valueOf(pn));
	}

	/**
	 * Returns null on success and a message on failure; -7 comes back as the string "-7" instead
	 * of a message.
	 */
	public String getInfo1() {
		String str = null;
		InputStream inputStream = requestStream();
		if (inputStream != null) {
			DataInputStream dis = new DataInputStream(inputStream);
			try {
				int status = dis.readInt();
				// These negative codes match the synthetic streams requestStream builds, for
				// example -1 when there is no network and -5 for unexpected errors.
				switch (status) {
				case -1:
					str = context.getString(R.string.uable_to_connect);
					break;
				case -2:
					str = context.getString(R.string.failed_to_respond);
					break;
				case -3:
					str = context.getString(R.string.no_data);
					break;
				case -4:
					str = context.getString(R.string.connection_timeout);
					break;
				case -5:
					str = context.getString(R.string.network_error);
					break;
				case -6:
					str = context.getString(R.string.failed_to_get_data);
					break;
				case -7:
					str = String.valueOf(status);
					break;
				default:
					// Any other status is followed by a server address, stored in the static
					// GoPhotoUtil.ip, so later requests from any HttpPostBase go to it.
					GoPhotoUtil.ip = dis.readUTF();
					dis.readInt();
					respCode = dis.readInt();
					int percount = dis.readInt();
					// A count of 0 leaves the lists holding whatever an earlier call on this
					// object filled.
					if (percount != 0) {
						int recCount;
						ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
						dis.readInt();
						totalPage = dis.readInt();
						dis.readInt();
						recCount = dis.readInt();

						mimgids = new ArrayList<String>();
						shareDates = new ArrayList<String>();
						imgUids = new ArrayList<Integer>();
						// Each record is an int id, eight UTF strings, a praise byte and seven
						// share-id strings; a layout mismatch throws or misreads every later
						// field.
						for (int i = 0; i < recCount; i++) {
							PhotoInfo photoInfo = new PhotoInfo();
							int imguid = dis.readInt();
							photoInfo.setImgUid(imguid);
							imgUids.add(imguid);
							String s_imgid = dis.readUTF();
							photoInfo.setS_imgid(s_imgid);
							String m_imgid = dis.readUTF();
							mimgids.add(m_imgid);
							photoInfo.setM_imgid(m_imgid);
							String b_imgid = dis.readUTF();
							photoInfo.setB_imgid(b_imgid);
							String positon = dis.readUTF();
							photoInfo.setPosition(positon);
							String latitude = dis.readUTF();
							photoInfo.setLatitude(latitude);
							String longitude = dis.readUTF();
							photoInfo.setLongitude(longitude);

							String sharedate = dis.readUTF();
							photoInfo.setImg_share_date(sharedate);
							shareDates.add(sharedate);

							String img_des = dis.readUTF();
							photoInfo.setImg_des(img_des);
							// you get praise
							byte isGetPraise = dis.readByte();
							photoInfo.setIsPraised(isGetPraise);
							// if share to other
							String sinaid = dis.readUTF();
							String twitterid = dis.readUTF();
							String facebookid = dis.readUTF();
							String flickrid = dis.readUTF();
							String tumblrid = dis.readUTF();
							String tumblrname = dis.readUTF();
							String tencentid =dis.readUTF();
							photoInfo.setSinaid(sinaid);
							photoInfo.setTwitterid(twitterid);
							photoInfo.setFacebookid(facebookid);
							photoInfo.setFlickrid(flickrid);
							photoInfo.setTumblrid(tumblrid);
							photoInfo.setTumblrname(tumblrname);
							photoInfo.setTencentid(tencentid);
							photoInfos.add(photoInfo);
						}
					}// end recCount
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return str;
	}

	public ArrayList getMimgids() {
		return mimgids;
	}

	public ArrayList getShare_date() {
		return shareDates;
	}

	public ArrayList getImgUids() {
		return imgUids;
	}

}
