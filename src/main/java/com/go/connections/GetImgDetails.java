/*
 * Fetches the full detail view of one image: the owner, the photo metadata, the users who praised
 * it and its comments, parsed from a single binary reply into a PhotoDetails object. The
 * constructor sets the session id, a num of 1 and the image id in the inherited params.
 * getPhotoDetails sends the request once and reads the fields strictly in wire order. Parsing
 * overwrites the static GoPhotoUtil.ip and sets respCode and isImgExist, which getIsimgexist
 * reports afterwards. The record layout matches the one read per picture in
 * GetNearbyPictures.getDetailsList.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetImgDetails extends HttpPostBase {
    /**
     * Stays 0 until a reply with a nonzero data flag is parsed; a value of 1 makes getPhotoDetails
     * return null.
     */
    private int isImgExist = 0;

    /**
     * 图片详情
     *
     * @param MyContext
     * @param imguid    图片ID
     */
    public GetImgDetails(Context MyContext, int imguid) {
        super();
        funId = 23;
        context = MyContext;
        params.put("sid", GoPhotoUtil.getSessionID(context));
        // num is fixed at 1 for every request built by this class.
        params.put("num", String.valueOf(1));
        params.put("imguid", String.valueOf(imguid));
    }

    /**
     * Reflects only the last getPhotoDetails call on this instance; before the first call it
     * returns 0.
     */
    public int getIsimgexist() {
        return isImgExist;
    }

    @SuppressWarnings("unused")
    public Object getPhotoDetails() {
        Object result = null;
        InputStream in = requestStream();
        if (in == null) {
            result = null;
        } else {
            DataInputStream dins = new DataInputStream(in);
            try {
                // Any lead int other than -1 to -5 is treated as success and discarded.
                switch (dins.readInt()) {
                    case -5:
                        result = context.getString(R.string.error_reC);
                        break;
                    case -4:
                        result = context.getString(R.string.error_server);
                        break;
                    case -3:
                        result = context.getString(R.string.error_socket);
                        break;
                    case -2:
                        result = context.getString(R.string.error_http);
                        break;

                    case -1:
                        result = context.getString(R.string.error_data);
                        break;

                    default:

                        // The header matches the one in GetImgComment. It holds the server address
                        // string, which goes into the static GoPhotoUtil.ip, then a dropped int,
                        // respCode, another dropped int and finally the data flag.
                        GoPhotoUtil.ip = dins.readUTF();
                        dins.readInt();
                        respCode = dins.readInt();
                        dins.readInt();
                        boolean commentinfnonull = dins.readInt() != 0;
                        if (commentinfnonull) {
                            isImgExist = dins.readByte();
                            // Only the value 1 skips parsing; every other byte, 0 included, goes
                            // on to read the details.
                            if (isImgExist != 1) {
                                PhotoDetails details = new PhotoDetails();

                                details.setUserID(dins.readInt());
                                details.setNickname(dins.readUTF());

                                details.setIcon(dins.readUTF());

                                // The seventeen PhotoInfo fields must be read in this exact order,
                                // with isPraised as a single byte between the description and the
                                // sharing ids.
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
                                details.setPhotoInfo(photoinfo);
                                details.setTotal_praise(dins.readInt());
                                // The current praise count drives the loop below, while
                                // total_praise, read just before it, is only stored. For example,
                                // a total of 40 with a current count of 10 reads ten user records,
                                // each an int id followed by a nickname.
                                int current_praise_num = dins.readInt();
                                details.setCurrent_num_praise(current_praise_num);
                                List<UserBin> mUserBins = new ArrayList<UserBin>();
                                UserBin userbin = null;
                                for (int j = 0; j < current_praise_num; j++) {
                                    userbin = new UserBin();
                                    userbin.setUserID(dins.readInt());
                                    userbin.setNickname(dins.readUTF());
                                    mUserBins.add(userbin);
                                }
                                details.setUserBins(mUserBins);

                                details.setTotal_comment(dins.readInt());
                                // The same pattern applies to comments: current_comment_num
                                // records follow, each with nine fields in the order used by
                                // GetImgComment.
                                int current_comment_num = dins.readInt();
                                details.setCurrent_num_comment(current_comment_num);
                                List<CommentInfo> mCommentInfos = new ArrayList<CommentInfo>();
                                CommentInfo commentinfo = null;
                                for (int i = 0; i < current_comment_num; i++) {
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
                                details.setCommentInfos(mCommentInfos);
                                result = details;
                            } else {
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    dins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
