/*
 * Fetches one page of comments on an image and turns the binary reply into CommentInfo objects.
 * The constructor fills the inherited params map with the session id, the image id, the page size
 * num and the page number pn. getCommentInfos then calls requestStream once and parses the reply
 * in a fixed field order. Parsing also overwrites the static GoPhotoUtil.ip and sets respCode,
 * totalPage and isImgExist, so getIsimgexist only has meaning after getCommentInfos has run.
 */
package com.go.connections;

import android.content.Context;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.Userlist;
import com.go.GOPhoto.R;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetImgComment extends HttpPostBase {
    /**
     * Holds the byte read from the reply when the comment flag is nonzero; it stays 0 until such a
     * reply has been parsed.
     */
    private int isImgExist = 0;

    /**
     * @param mcontext
     * @param imgid    想要得到评论的图片的id ,num 分页时每页显示的图片数 ，pn 分页时显示第几页的数据
     */
    public GetImgComment(Context mcontext, String imgid, int num, int pn) {
        funId = 9;
        context = mcontext;
        params.put("sid", GoPhotoUtil.getSessionID(context));
        // String.valueOf on a String gives back the same text, except that a null imgid becomes
        // the text "null".
        params.put("imguid", String.valueOf(imgid));
        params.put("num", String.valueOf(num));
        params.put("pn", String.valueOf(pn));
    }

    /**
     * Returns a localized error String for lead codes -1 to -5, a List<CommentInfo> on success, or
     * null when there is no stream, the comment flag is zero or a read fails. Because result is
     * set only after the whole list is read, a truncated reply never yields a partial list.
     */
    public Object getCommentInfos() {
        Object result = null;
        InputStream in = requestStream();

        if (in == null) {
            result = null;
        } else {
            DataInputStream dins = new DataInputStream(in);
            try {
                // The first int is the error code for -1 to -5; for any other value it is consumed
                // here and not kept.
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
                        Userlist mCommentinfo = new Userlist();
                        // GoPhotoUtil.ip is static, so the last reply parsed anywhere in the app
                        // decides its value.
                        GoPhotoUtil.ip = dins.readUTF();
                        // The unlabelled ints here and below, including num, are read only to keep
                        // the stream aligned; removing any read shifts every later field.
                        dins.readInt();
                        respCode = dins.readInt();
                        dins.readInt();
                        boolean commentinfnonull = dins.readInt() != 0;
                        if (commentinfnonull) {
                            isImgExist = dins.readByte();
                            int num = dins.readInt();

                            totalPage = dins.readInt();
                            dins.readInt();
                            // Example: commentsize 3 makes the loop read three records of nine
                            // fields each, in exactly the order below; 0 gives an empty list.
                            int commentsize = dins.readInt();
                            List<CommentInfo> mCommentInfos = new ArrayList<CommentInfo>();
                            CommentInfo commentinfo = null;
                            for (int i = 0; i < commentsize; i++) {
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
                            result = mCommentInfos;
                        } else {
                            result = null;
                        }
                        break;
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
        }

        return result;
    }

    public int getIsimgexist() {
        return isImgExist;
    }
}
