/*
 * Parses a selfMsgs XML file from the app's files directory and returns one HashMap per message,
 * using display keys such as avatar, nickname and picture. SelfMsgSaxHandler collects SelfMsg
 * records during parsing. toMaps copies each record's fields, converting userid and imgcount to
 * strings, while imgUid stays an Integer.
 */
package com.go.photo.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class SAXSelfMsg {
	private List toMaps(List list) {
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Map map = new HashMap();
			SelfMsg t = (SelfMsg) list.get(i);
			map.put("avatar", t.getIcon());
			map.put("userid", String.valueOf(t.getUserId()));
			map.put("nickname", t.getNickName());
			map.put("messagecontent", t.getMsgContent());
			map.put("messagetime", t.getMsgTime());
			// The string concatenation gives "null" rather than failing when imgCount is unset.
			map.put("imgcount", t.getImgCount()+"");
			map.put("picture", t.getsImgId());
			map.put("imgUid", t.getImgUid());

			result.add(map);
		}
		return result;
	}

	public List getSelfMsgs(Context context) throws IOException,
			ParserConfigurationException, SAXException {
		// The default name matches the file that MessageSelfCache.setSelfMsgs(list, context)
		// writes.
		return getSelfMsgs(context, "selfMsgs.xml");
	}
    public List getSelfMsgs(Context context, String fileName) throws IOException,
			ParserConfigurationException, SAXException {
		// fileName is resolved under the files directory, so it must be a relative name. An
		// absolute path given to the three-argument writer is not found this way.
		File file = new File(context.getFilesDir(), fileName);
		InputStream in = new FileInputStream(file);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			SelfMsgSaxHandler handler = new SelfMsgSaxHandler(this);
			parser.parse(in, handler);
			return toMaps(handler.getSelfMsgList());
		} finally {
			in.close();
		}
	}
}
