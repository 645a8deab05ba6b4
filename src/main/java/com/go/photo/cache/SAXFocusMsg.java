/*
 * Parses focusMsgs.xml from the app's files directory, which MessageFocusCache writes, and returns
 * one HashMap per message keyed for display. FocusMsgSaxHandler builds the FocusMsg list during
 * parsing. toMaps then flattens each record, turning the two image lists into numbered keys.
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

public class SAXFocusMsg {
	private List toMaps(List list) {
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Map map = new HashMap();
			FocusMsg t = (FocusMsg) list.get(i);
			map.put("userid", String.valueOf(t.getUserId()));
			map.put("title_name", t.getNickName());
			map.put("title_content", t.getMsg());
			map.put("usernames",t.getUserNames());
			map.put("userids", t.getUserIds());
			// Unboxing throws NullPointerException if the handler left imgSize unset.
			int imgSize = t.getImgSize();
			map.put("img_count", imgSize);
			ArrayList mImgIds = t.getmImgIds();
			ArrayList imgUids = t.getImgUids();
			// Image keys start at 0 here, while the XML tags start at 1. With imgSize 2 the map
			// gets img0, img0id, img1 and img1id. Both lists need at least imgSize entries.
			for(int j = 0; j < imgSize; j++){
				map.put("img"+j, mImgIds.get(j));
				map.put("img"+j+"id", imgUids.get(j));
			}
			map.put("time", t.getMsgTime());
			
			result.add(map);
		}
		return result;
	}
	
	public List getFocusMsgs(Context context) throws IOException, ParserConfigurationException, SAXException{
		File file = new File(context.getFilesDir(), "focusMsgs.xml");
		// Throws FileNotFoundException when no focus cache has been written yet.
		InputStream in = new FileInputStream(file);
		try {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser = factory.newSAXParser();
		FocusMsgSaxHandler handler = new FocusMsgSaxHandler(this);
		parser.parse(in, handler);
		
		return toMaps(handler.getFocusMsgList());
		} finally {
			in.close();
		}
	}

}
