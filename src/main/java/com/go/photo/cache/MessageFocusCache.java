/*
 * Converts ConcernedMessageBin objects into FocusMsg records and writes them to focusMsgs.xml in
 * the app's files directory, which is the file SAXFocusMsg parses. setFocusMsgs copies each bin's
 * fields plus the ids and uids of its first imgsize photos, numbering messages by list position.
 * writeFocusMsgs then emits one focusMsg element per record through Android's XmlSerializer. The
 * output stream is opened before conversion, so the file is truncated even if a later step throws.
 */
package com.go.photo.cache;

import android.content.Context;
import android.util.Xml;

import com.go.connections.bin.ConcernedMessageBin;
import com.go.connections.bin.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class MessageFocusCache {
	/**
	 * Maps null to an empty string. In this class it is applied only to the message text and the
	 * image ids.
	 */
	private static String nullToEmpty(String s){
		String ss=s;
		if(ss==null)
		{
			ss="";
		}
		return ss;
	}
    /**
     * Writes a UTF-8 document declared standalone. msgId, userId and imgSize are converted with
     * toString or intValue, so a null in any of them throws NullPointerException.
     */
    private static void writeFocusMsgs(List msgs, OutputStream os) throws IOException{
    	XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(os, "utf-8");
		serializer.startDocument("utf-8", true);
		serializer.startTag(null, "focusMsgs");
		for (FocusMsg msg : (List<FocusMsg>)msgs) {
			serializer.startTag(null, "focusMsg");
			serializer.attribute(null, "id", msg.getMsgId().toString());
				serializer.startTag(null, "userId");
				serializer.text(msg.getUserId().toString());
				serializer.endTag(null, "userId");
				serializer.startTag(null, "nickname");
				serializer.text(msg.getNickName());
				serializer.endTag(null, "nickname");
				serializer.startTag(null, "msg");
				serializer.text(nullToEmpty(msg.getMsg()));
				serializer.endTag(null, "msg");
				serializer.startTag(null, "msgTime");
				serializer.text(msg.getMsgTime());
				serializer.endTag(null, "msgTime");
				serializer.startTag(null, "userNames");
				serializer.text(msg.getUserNames());
				serializer.endTag(null, "userNames");
				serializer.startTag(null, "userIds");
				serializer.text(msg.getUserIds());
				serializer.endTag(null, "userIds");
				
				serializer.startTag(null, "imgSize");
				serializer.text(String.valueOf(msg.getImgSize().intValue()));
				serializer.endTag(null, "imgSize");
				
				serializer.startTag(null, "imgs");
				List mImgIds=msg.getmImgIds();
				for(int i=0;i<mImgIds.size();i++)
				{
					// Image tags are numbered from 1, so three images give mImgId1, mImgId2 and
					// mImgId3 inside imgs.
					serializer.startTag(null,"mImgId"+(i+1));
					serializer.text(nullToEmpty((String)mImgIds.get(i)));
					serializer.endTag(null,"mImgId"+(i+1));
					
				}
				serializer.endTag(null, "imgs");
				
				serializer.startTag(null, "imgUids");
	               List imgUids=msg.getImgUids();
				for(int i=0;i<mImgIds.size();i++)
				{
					
					serializer.startTag(null,"imgUid"+(i+1));
					// Each uid must be an Integer. setFocusMsgs stores them through
					// Integer.valueOf.
					serializer.text(((Integer)imgUids.get(i)).toString());
					serializer.endTag(null,"imgUid"+(i+1));
				}
				serializer.endTag(null, "imgUids");
				
			serializer.endTag(null, "focusMsg");
			
		}
		serializer.endTag(null, "focusMsgs");
		serializer.endDocument();
		os.close();
    }
    public static void setFocusMsgs(ArrayList list, Context context) throws IOException{
		File file = new File(context.getFilesDir(), "focusMsgs.xml");
		OutputStream os = new FileOutputStream(file);
		try {

		ArrayList<FocusMsg> msgs = new ArrayList<FocusMsg>();
		int size = list.size();

		for (int i = 0; i < size; i++) {
			ConcernedMessageBin concernedMessageBin = (ConcernedMessageBin) list.get(i);
			int imgsize = concernedMessageBin.getImgsize();
			List photoInfos = ((ConcernedMessageBin) list.get(i)).getPhotoInfos();
			ArrayList imgIds = new ArrayList();
			ArrayList imgUIds = new ArrayList();
			// Only the first imgsize photos are copied. photoInfos must hold at least that many,
			// or get throws IndexOutOfBoundsException.
			for(int j = 0; j < imgsize; j++){
				imgIds.add(((PhotoInfo)photoInfos.get(j)).getM_imgid());
				// Wrapped as Integer because writeFocusMsgs casts each uid to Integer.
				imgUIds.add(Integer.valueOf(((PhotoInfo)photoInfos.get(j)).getImgUid()));
			}
		// The message id is the loop index, not a value from the bin, so ids run 0, 1, 2 in input
		// order.
		msgs.add(new FocusMsg(i, concernedMessageBin.getUserID(), concernedMessageBin.getNickname(), 
				concernedMessageBin.getMsg(), concernedMessageBin.getImgsize(), imgIds, imgUIds, concernedMessageBin.getMsgtime(),
				concernedMessageBin.getUsernames(), concernedMessageBin.getUserids()));
		}

		MessageFocusCache.writeFocusMsgs(msgs, os);
		} finally {
			os.close();
		}
	}

}
