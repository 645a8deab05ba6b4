/*
 * Fetches pages of pictures near a latitude and longitude and parses each reply either into plain
 * PhotoInfo records or into full PhotoDetails with praises and comments. The five-argument
 * constructor sets funId 27 and the query params. The no-argument constructor lets subclasses such
 * as GetMorePraisedPictures set their own funId and params before calling a parser. Both parsers
 * put a model value into params, call requestStream once, and read totalPage along with the
 * records. Neither parser returns null: a missing stream gives an empty list, and a read failure
 * keeps the records parsed so far.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetNearbyPictures extends HttpPostBase {

	/**
	 * 获得附近图片
	 * 
	 * @param MyContext
	 * @param imgNum
	 *            每页图片数
	 * @param pn
	 *            第几页
	 * @param lat
	 *            纬度
	 * @param lon
	 *            经度
	 */
	public GetNearbyPictures(Context MyContext, int imgNum, int pn, double lat,
			double lon) {
		super();

		this.funId = 27;
		this.context = MyContext;

		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("pn", String.valueOf(pn));
		params.put("num", String.valueOf(imgNum));
		params.put("lat", String.valueOf(lat));
		params.put("long", String.valueOf(lon));

	}
	/**
	 * Leaves funId and params for the subclass constructor to fill.
	 */
	public GetNearbyPictures() {
		super();
	}

	/**
	 * model=1 is added only for funId 27. params keeps its entries between calls, so for other
	 * funId values any model put by an earlier getDetailsList call on the same instance is still
	 * sent.
	 */
	public ArrayList<PhotoInfo> getPhotoInfoList() {

		if (funId == 27) {
			params.put("model", "1");
		}

		InputStream in = requestStream();

		ArrayList<PhotoInfo> photoinfo = new ArrayList<PhotoInfo>();

		if (in == null) {
			return photoinfo;
		}

		DataInputStream dins = new DataInputStream(in);
		try {

			respCode = ClientToUpload.getPublicReposer(dins);

			boolean imgnum = dins.readInt() != 0;
			if (imgnum) {
				// The extra byte is skipped only for funId 27, the same condition that added
				// model=1 above.
				if (funId == 27) {
					dins.readByte();
				}

				dins.readInt();
				totalPage = dins.readInt();// 共有多少页
				dins.readInt();
				// Photos are added as each record completes, so with currentNum 5 and a failure
				// inside the fourth record the method returns the first three.
				int currentNum = dins.readInt();// 这一页有多少图片
				for (int i = 0; i < currentNum; i++) {

					PhotoInfo photo = new PhotoInfo();
					photo.setImgUid(dins.readInt());
					photo.setS_imgid(dins.readUTF());
					photo.setM_imgid(dins.readUTF());
					photo.setB_imgid(dins.readUTF());
					photo.setPosition(dins.readUTF());
					photo.setLatitude(dins.readUTF());
					photo.setLongitude(dins.readUTF());
					photo.setImg_share_date(dins.readUTF());
					photo.setImg_des(dins.readUTF());
					photo.setIsPraised(dins.readByte());

					photo.setSinaid(dins.readUTF());
					photo.setTwitterid(dins.readUTF());
					photo.setFacebookid(dins.readUTF());
					photo.setFlickrid(dins.readUTF());
					photo.setTumblrid(dins.readUTF());
					photo.setTumblrname(dins.readUTF());
					photo.setTencentid(dins.readUTF());
					photoinfo.add(photo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return photoinfo;
	}

	/**
	 * Always sends model=2 and always skips the extra byte. It then reads, per picture, the owner,
	 * the seventeen photo fields, the praise list and the comment list, in the layout used by
	 * GetImgDetails.getPhotoDetails.
	 */
	public ArrayList<PhotoDetails> getDetailsList() {
		params.put("model", "2");
		InputStream in = requestStream();

		ArrayList<PhotoDetails> list = new ArrayList<PhotoDetails>();
		if (in == null) {
			return list;
		}
		StringBuffer sb = new StringBuffer();
		DataInputStream dins = new DataInputStream(in);

		try {

			respCode = ClientToUpload.getPublicReposer(dins);

			boolean imgnum = dins.readInt() != 0;
			if (imgnum) {
				dins.readByte();
				dins.readInt();
				totalPage = dins.readInt();// 共有多少页
				dins.readInt();
				int current_num = dins.readInt();// 这一页有多少图片
				for (int i = 0; i < current_num; i++) {
					PhotoDetails photo = new PhotoDetails();
					photo.setUserID(dins.readInt());
					photo.setNickname(dins.readUTF());

					photo.setIcon(dins.readUTF());

					PhotoInfo photoinfo = new PhotoInfo();
					photoinfo.setImgUid(dins.readInt());
					photoinfo.setS_imgid(dins.readUTF());
					photoinfo.setM_imgid(dins.readUTF());
					photoinfo.setB_imgid(dins.readUTF());
					photoinfo.setPosition(dins.readUTF());
					photoinfo.setLatitude(dins.readUTF());
					photoinfo.setLongitude(dins.readUTF());

					photoinfo.setImg_share_date(dins.readUTF());
					photoinfo.setImg_des(dins.readUTF());
					photoinfo.setIsPraised(dins.readByte());
					photoinfo.setSinaid(dins.readUTF());
					photoinfo.setTwitterid(dins.readUTF());
					photoinfo.setFacebookid(dins.readUTF());
					photoinfo.setFlickrid(dins.readUTF());
					photoinfo.setTumblrid(dins.readUTF());
					photoinfo.setTumblrname(dins.readUTF());
					photoinfo.setTencentid(dins.readUTF());

					photo.setPhotoInfo(photoinfo);
					photo.setTotal_praise(dins.readInt());
					// Only the current counts drive the loops; the totals read before them are
					// stored as they are.
					int current_praise_num = dins.readInt();
					photo.setCurrent_num_praise(current_praise_num);
					List<UserBin> mUserBins = new ArrayList<UserBin>();
					UserBin userbin = null;
					for (int j = 0; j < current_praise_num; j++) {
						userbin = new UserBin();
						userbin.setUserID(dins.readInt());
						userbin.setNickname(dins.readUTF());
						mUserBins.add(userbin);
					}
					photo.setUserBins(mUserBins);

					photo.setTotal_comment(dins.readInt());
					int current_comment_num = dins.readInt();
					photo.setCurrent_num_comment(current_comment_num);
					List<CommentInfo> mCommentInfos = new ArrayList<CommentInfo>();
					CommentInfo commentinfo = null;
					for (int k = 0; k < current_comment_num; k++) {
						commentinfo = new CommentInfo();
						commentinfo.setUserID(dins.readInt());
						commentinfo.setNickname(dins.readUTF());
						commentinfo.setIcon(dins.readUTF());
						commentinfo.setContent(dins.readUTF());
						commentinfo.setComid(dins.readInt());
						commentinfo.setComTime(dins.readUTF());
						commentinfo.setReplyer_uid(dins.readInt());
						commentinfo.setReplyer_name(dins.readUTF());
						commentinfo.setReplyer_iconid(dins.readUTF());
						mCommentInfos.add(commentinfo);
					}
					photo.setCommentInfos(mCommentInfos);
					// As in getPhotoInfoList, a failed read keeps only the pictures completed
					// before it.
					list.add(photo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
}
