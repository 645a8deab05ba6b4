/*
 * Converts SelfMessageBin objects into SelfMsg records and writes them as a selfMsgs XML document.
 * The target is either selfMsgs.xml in the app's files directory or a path the caller gives. Both
 * setSelfMsgs overloads build the same list, numbering records by position, and pass it to
 * writeSelfMsgs, which emits one selfMsg element per record with Android's XmlSerializer.
 * SAXSelfMsg reads the files-directory file back.
 */
package com.go.photo.cache;

import android.content.Context;
import android.util.Xml;

import com.go.connections.bin.SelfMessageBin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class MessageSelfCache {
	private static String nullToEmpty(String s){
		String ss=s;
		if(ss==null)
		{
			ss="";
		}
		return ss;
	}
    /**
     * icon, nickname, msgContent and sImgId go through nullToEmpty. msgId, userId and imgUid use
     * toString, so a null in any of them throws NullPointerException. imgCount goes through
     * String.valueOf, which writes the text "null" for a null Integer.
     */
    private static void writeSelfMsgs(List msgs, OutputStream os) throws IOException{
    	XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(os, "utf-8");
		serializer.startDocument("utf-8", true);
		serializer.startTag(null, "selfMsgs");
		for (SelfMsg msg : (List<SelfMsg>)msgs) {
			serializer.startTag(null, "selfMsg");
			serializer.attribute(null, "id", msg.getMsgId().toString());
				serializer.startTag(null, "icon");
				serializer.text(nullToEmpty(msg.getIcon()));
				serializer.endTag(null, "icon");
				serializer.startTag(null, "userId");
				serializer.text(msg.getUserId().toString());
				serializer.endTag(null, "userId");
				serializer.startTag(null, "nickname");
				serializer.text(nullToEmpty(msg.getNickName()));
				serializer.endTag(null, "nickname");
				serializer.startTag(null, "msgContent");
				serializer.text(nullToEmpty(msg.getMsgContent()));
				serializer.endTag(null, "msgContent");
				serializer.startTag(null, "msgTime");
				serializer.text(msg.getMsgTime());
				serializer.endTag(null, "msgTime");
				serializer.startTag(null, "imgCount");
				serializer.text(String.valueOf(msg.getImgCount()));
				serializer.endTag(null, "imgCount");
				serializer.startTag(null, "sImgId");
				serializer.text(nullToEmpty(msg.getsImgId()));
				serializer.endTag(null, "sImgId");
				serializer.startTag(null, "imgUid");
				serializer.text(msg.getImgUid().toString());
				serializer.endTag(null, "imgUid");
			serializer.endTag(null, "selfMsg");
			
		}
		serializer.endTag(null, "selfMsgs");
		serializer.endDocument();
		os.close();
    }
    public static void setSelfMsgs(ArrayList list, Context context) throws IOException{
		// The file is opened, and so truncated, before any bin is read.
		File file = new File(context.getFilesDir(), "selfMsgs.xml");
		OutputStream os = new FileOutputStream(file);
		try {

		ArrayList<SelfMsg> msgs = new ArrayList<SelfMsg>();

		for (int i = 0; i < list.size(); i++) {
			SelfMessageBin selfMessageBin = (SelfMessageBin) list.get(i);
			// The id is the list index, so the first record gets 0 whatever the bin holds.
			msgs.add(new SelfMsg(i, selfMessageBin.getIconID(), selfMessageBin.getUserID(), 
					selfMessageBin.getNickname(), selfMessageBin.getMsg(), selfMessageBin.getMsgtime(),
					selfMessageBin.getImgsize(), selfMessageBin.getsImgid(), selfMessageBin.getImgUid()));
		}

		MessageSelfCache.writeSelfMsgs(msgs, os);
		} finally {
			os.close();
		}
	}
    /**
     * fileName is used as given, not resolved against the files directory, and context is not
     * used. Records are built exactly as in the two-argument overload.
     */
    public static void setSelfMsgs(ArrayList list, Context context, String fileName) throws IOException{
    	File file = new File(fileName);
		OutputStream os = new FileOutputStream(file);
		try {

		ArrayList<SelfMsg> msgs = new ArrayList<SelfMsg>();

		for (int i = 0; i < list.size(); i++) {
			SelfMessageBin selfMessageBin = (SelfMessageBin) list.get(i);
			msgs.add(new SelfMsg(i, selfMessageBin.getIconID(), selfMessageBin.getUserID(), 
					selfMessageBin.getNickname(), selfMessageBin.getMsg(), selfMessageBin.getMsgtime(),
					selfMessageBin.getImgsize(), selfMessageBin.getsImgid(), selfMessageBin.getImgUid()));
		}

		MessageSelfCache.writeSelfMsgs(msgs, os);
		} finally {
			os.close();
		}
	}
}
