/*
 * Writes a list of Praised records to an XML file at a path the caller gives. The document has a
 * praiseds root with one praised element per record, whose id attribute is praisedId and whose
 * children hold imgUid and liked. This is the layout GetPraised parses.
 */
package com.go.photo.cache;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class PraisedCache {
	
    private static void writePraiseds(List msgs, OutputStream os) throws IOException{
    	XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(os, "utf-8");
		serializer.startDocument("utf-8", true);
		serializer.startTag(null, "praiseds");
		for (Praised msg : (List<Praised>)msgs) {
			serializer.startTag(null, "praised");
			serializer.attribute(null, "id", String.valueOf(msg.getPraisedId()));
				serializer.startTag(null, "imgUid");
				// String.valueOf writes the text "null" for a missing imgUid instead of throwing.
				serializer.text(String.valueOf(msg.getImgUid()));
				serializer.endTag(null, "imgUid");
				serializer.startTag(null, "liked");
				// liked is written as the text true or false.
				serializer.text(String.valueOf(msg.isPraised()));
				serializer.endTag(null, "liked");
				
			serializer.endTag(null, "praised");
			
		}
		serializer.endTag(null, "praiseds");
		serializer.endDocument();
		os.close();
    }
    
	/**
	 * Each element is cast to Praised while writePraiseds iterates, so other element types throw
	 * ClassCastException. The file has already been truncated by then.
	 */
	public static void setPraised(ArrayList list, String fileName) throws IOException {
		File file = new File(fileName);
		OutputStream os = new FileOutputStream(file);
		try {
			PraisedCache.writePraiseds(list, os);
		} finally {
			os.close();
		}
	}

}
