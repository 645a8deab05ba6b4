/*
 * Fetches a page of messages as function 14 with type 2 and parses the binary reply into
 * ConcernedMessageBin items, each of which may carry a list of PhotoInfo. getInfo returns a
 * localized String for status codes -1 to -6, and otherwise a List that is empty when the body
 * flag is zero. It also stores the requester IP in GoPhotoUtil.ip and sets respCode and totalPage.
 * The result is null when there is no stream or an IOException occurs.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.ConcernedMessageBin;
import com.go.connections.bin.PhotoInfo;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.go.GOPhoto.R;

public class ConcernedMessageList extends HttpPostBase {

	/**
	 * Argument names differ from the keys sent: nPage goes out as num, nCurrentPage as pn, and
	 * nCurrentSize as imgnum.
	 */
	public ConcernedMessageList(Context context, int nPage, int nCurrentPage, int nCurrentSize){
		funId = 14;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("type", "2");
		params.put("num", String.valueOf(nPage));
		params.put("pn", String.valueOf(nCurrentPage));
		params.put("imgnum", String.valueOf(nCurrentSize));
	}
	
	public Object getInfo(){
		InputStream inputStream = requestStream();
		Object result = null;
		
		try{
			if(inputStream != null){
				DataInputStream dis = new DataInputStream(inputStream);
                switch (dis.readInt()) {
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
                default:// 处理成功
                {
                        List list = new ArrayList();

                        // The header follows the same order as in AttentionPage: ip, a dropped
                        // int, respCode, a dropped int, then the body flag.
                        GoPhotoUtil.ip = dis.readUTF();
                        dis.readInt();

                        respCode = dis.readInt();
                        dis.readInt();
                        if (dis.readInt() != 0) {
                        	dis.readInt();

                            totalPage = dis.readInt();
                            dis.readInt();
                            
                            int current_num_msges = dis.readInt();

								for (int j = 0; j < current_num_msges; ++j) {
									ConcernedMessageBin  concernedMessageBin  = new ConcernedMessageBin ();
									
									concernedMessageBin.setUserID(dis.readInt());
									concernedMessageBin.setNickname(dis.readUTF());
									// A UTF field between the nickname and the message id is read
									// and dropped to keep the stream aligned.
									dis.readUTF();
									concernedMessageBin.setMsgID(dis.readInt());
									String tempName = dis.readUTF();
									if(tempName == null)
										tempName = "";
									concernedMessageBin.setUserids(tempName);
									tempName = dis.readUTF();
									if(tempName == null)
										tempName = "";
									concernedMessageBin.setUsernames(tempName);
									concernedMessageBin.setMsg(dis.readUTF());
									concernedMessageBin.setMsgtime(dis.readUTF());
									// Three ints are skipped before img_size, which gives the
									// number of photo records that follow.
									dis.readInt();
									
									dis.readInt();
									dis.readInt();
									int img_size = dis.readInt();
									concernedMessageBin.setImgsize(img_size);
									// setPhotoInfos is called only when img_size is non-zero, but
									// the size itself is stored either way.
									if(img_size != 0){
										List photoInfos = new ArrayList();
										for (int k = 0; k < img_size; ++k) {
											// Each photo record uses the same 17-field order as in
											// AttentionPage.
											PhotoInfo photoInfo = new PhotoInfo();
											photoInfo.setImgUid(dis.readInt());
											photoInfo.setS_imgid(dis.readUTF());
											photoInfo.setM_imgid(dis.readUTF());
											photoInfo.setB_imgid(dis.readUTF());
											photoInfo.setPosition(dis.readUTF());
											photoInfo.setLatitude(dis.readUTF());
											photoInfo.setLongitude(dis.readUTF());
											photoInfo.setImg_share_date(dis.readUTF());
											photoInfo.setImg_des(dis.readUTF());
											photoInfo.setIsPraised(dis.readByte());
											photoInfo.setSinaid(dis.readUTF());
											photoInfo.setTwitterid(dis.readUTF());
											photoInfo.setFacebookid(dis.readUTF());
											photoInfo.setFlickrid(dis.readUTF());
											photoInfo.setTumblrid(dis.readUTF());
											photoInfo.setTumblrname(dis.readUTF());
											photoInfo.setTencentid(dis.readUTF());
											photoInfos.add(photoInfo);
										}
										concernedMessageBin.setPhotoInfos(photoInfos);
									}
									
									list.add(concernedMessageBin);

								}
                        }
                    result = list;
                    break;
                }
             } // switch
             dis.close();
             inputStream.close();
			} // if
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

}
