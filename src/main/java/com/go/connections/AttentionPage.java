/*
 * Requests a page of photo feed entries as function 15, optionally narrowed by an image uid, and
 * parses the binary reply from requestStream. getInfo returns a localized error String for status
 * codes -1 to -6, and otherwise a List of PhotoDetails, each holding its PhotoInfo, the users who
 * praised it and at most three comments. As side effects it stores the requester IP in the static
 * GoPhotoUtil.ip and sets respCode and totalPage. It returns null when there is no stream or
 * reading fails.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.go.GOPhoto.R;

public class AttentionPage  extends HttpPostBase {
	
	/**
	 * Raw list, filled only on a successful reply and returned as the result; it stays null until
	 * then.
	 */
	List photoDetails = null;
	
	public AttentionPage(Context context, int num, int pageNum){
		funId = 15;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("num", String.valueOf(num));
		params.put("pn", String.valueOf(pageNum));
	}
	
	/**
	 * Identical to the other constructor except that it also sends imguid.
	 */
	public AttentionPage(Context context, String imgUid, int num, int pageNum){
		funId = 15;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("imguid", imgUid);
		params.put("num", String.valueOf(num));
		params.put("pn", String.valueOf(pageNum));
	}
	
	public Object getInfo(){
		InputStream inputStream = requestStream();
		Object result = null;
		
		if(inputStream != null){
			try {
				DataInputStream dataInputStream = new DataInputStream(inputStream);
				// The first int is a status: -1 to -6 choose an error string, and any other value
				// means a reply body follows.
				switch(dataInputStream.readInt()){
					case -1:
						result = context.getString(R.string.uable_to_connect);
						break;
					case -2:
						result = context.getString(R.string.failed_to_respond);
						break;
					case -3:
						result = context.getString(R.string.no_data);
						break;
					case -4:
						result = context.getString(R.string.connection_timeout);
						break;
					case -5:
						result = context.getString(R.string.network_error);
						break;
					case -6:
						result = context.getString(R.string.failed_to_get_data);
						break;
					default://处理成功
					{
						photoDetails = new ArrayList();
						
						// GoPhotoUtil.ip is static, so every request class that parses a reply
						// overwrites the same value.
						GoPhotoUtil.ip = dataInputStream.readUTF();//请求者的ＩＰ
						// Unnamed ints are read and dropped so the stream stays aligned with the
						// fields after them.
						dataInputStream.readInt();
						
						respCode = dataInputStream.readInt();
						dataInputStream.readInt();

						// A zero flag skips the body, so the result is then an empty list rather
						// than null.
						if (dataInputStream.readInt() != 0) {

							dataInputStream.readInt();
							
							totalPage = dataInputStream.readInt();
							dataInputStream.readInt();
							
							int count = dataInputStream.readInt();
							
							for (int i = 0; i < count; i++) {
								
								PhotoDetails photoDetail = new PhotoDetails();
								
								// The field order must match the reply exactly; one missing or
								// extra read shifts every later value.
								photoDetail.setUserID(dataInputStream.readInt());
								photoDetail.setNickname(dataInputStream.readUTF());
								photoDetail.setIcon(dataInputStream.readUTF());

								PhotoInfo photoInfo = new PhotoInfo();
								photoInfo.setImgUid(dataInputStream.readInt());
								photoInfo.setS_imgid(dataInputStream.readUTF());
								photoInfo.setM_imgid(dataInputStream.readUTF());
								photoInfo.setB_imgid(dataInputStream.readUTF());
								photoInfo.setPosition(dataInputStream.readUTF());
								photoInfo.setLatitude(dataInputStream.readUTF());
								photoInfo.setLongitude(dataInputStream.readUTF());
								photoInfo.setImg_share_date(dataInputStream.readUTF());
								photoInfo.setImg_des(dataInputStream.readUTF());
								photoInfo.setIsPraised(dataInputStream.readByte());
								photoInfo.setSinaid(dataInputStream.readUTF());
								photoInfo.setTwitterid(dataInputStream.readUTF());
								photoInfo.setFacebookid(dataInputStream.readUTF());
								photoInfo.setFlickrid(dataInputStream.readUTF());
								photoInfo.setTumblrid(dataInputStream.readUTF());
								photoInfo.setTumblrname(dataInputStream.readUTF());
								photoInfo.setTencentid(dataInputStream.readUTF());

								photoDetail.setPhotoInfo(photoInfo);
								
								
								photoDetail.setTotal_praise(dataInputStream.readInt());
								// praiseCount entries follow, each an int id and a UTF nickname.
								int praiseCount = dataInputStream.readInt();
								
								photoDetail.setCurrent_num_praise(praiseCount);
								List userBins = new ArrayList();
								
								for (int j = 0; j < praiseCount; ++j) {
									UserBin userBin = new UserBin();
									userBin.setUserID(dataInputStream.readInt());
									userBin.setNickname(dataInputStream.readUTF());
									userBins.add(userBin);
								}
								photoDetail.setUserBins(userBins);
								
								photoDetail.setTotal_comment(dataInputStream.readInt());
								int commentCount = dataInputStream.readInt();
								photoDetail.setCurrent_num_comment(commentCount);
								List commentInfos = new ArrayList();
								
								// at most 3 comments are read
								for (int j = 0; j < commentCount && j < 3; ++j) {
									// Each comment takes ten fields. The object is added to the
									// list before its last six fields are set, and because the
									// list holds the same reference, those later setters still
									// show in the list.
									CommentInfo commentInfo = new CommentInfo();
									commentInfo.setUserID(dataInputStream.readInt());
									commentInfo.setNickname(dataInputStream.readUTF());
									commentInfo.setIcon(dataInputStream.readUTF());
									commentInfo.setContent(dataInputStream.readUTF());
									commentInfos.add(commentInfo);
									commentInfo.setComid(dataInputStream.readInt());
									commentInfo.setComTime(dataInputStream.readUTF());
									commentInfo.setReplyer_uid(dataInputStream.readInt());
									commentInfo.setReplyer_name(dataInputStream.readUTF());
									commentInfo.setReplyer_iconid(dataInputStream.readUTF());
								}
								photoDetail.setCommentInfos(commentInfos);

								photoDetails.add(photoDetail);
							}
						}
						
						result = photoDetails;
						break;
					}
				}
				
				// The stream is closed here and again in finally, which also runs when parsing
				// throws.
				dataInputStream.close();
				inputStream.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
		return result;
	}
	
	

}
