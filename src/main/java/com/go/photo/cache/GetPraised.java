/*
 * Reads a praise cache XML file from a given path with a SAX parser and returns one HashMap per
 * entry, keyed imgUid and liked. PraisedSaxHandler collects Praised objects while parsing, and
 * toMaps copies each one into a map for callers.
 */
package com.go.photo.cache;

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

public class GetPraised {
	
	private List toMaps(List list) {
		List result = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Map map = new HashMap();
			Praised t = (Praised) list.get(i);

			map.put("imgUid", t.getImgUid());
			map.put("liked", t.isPraised());
			

			result.add(map);
		}
		return result;
	}
	
	public List getPraiseds(String path) throws IOException, ParserConfigurationException, SAXException{
		File file = new File(path);
		InputStream in = new FileInputStream(file);
		PraisedSaxHandler handler;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			handler = new PraisedSaxHandler(this);
			parser.parse(in, handler);
		} finally {
			// Closed in finally so the file handle is released even when parsing throws. The
			// exception still propagates to the caller.
			in.close();
		}
		List<Praised> praisedList = handler.getPraisedList();
		// Returns an empty list when the document holds no entries.
		return toMaps(praisedList);
	}

}
