/*
 * SAX callbacks build a list of Praised results from praised elements. startDocument creates the
 * list, and startElement opens a Praised for each praised tag and remembers the tag name.
 * endElement applies the buffered text and, when praised closes, appends the object. Because state
 * is shared between callbacks, one handler serves one parse at a time.
 */
package com.go.photo.cache;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  点赞响应Sax解析器
 *
 */
class PraisedSaxHandler extends DefaultHandler 
{
	private Praised praised;
	private String currentTag;
	private List praisedList;
	private StringBuilder text = new StringBuilder();
	// parser that created this handler
	final GetPraised owner;

	PraisedSaxHandler(GetPraised owner)
	{
		this.owner = owner;
	}
	
	public List getPraisedList() {
		
		return praisedList;
	}

	/**
	 * Text is collected only while currentTag is set, so text between elements is ignored; it is
	 * assigned when the element ends.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	{
		if(currentTag != null )
		{
			text.append(ch, start, length);
		}
	}

	/**
	 * Only imgUid and liked are mapped. liked goes through Boolean.parseBoolean, so any text other
	 * than true (in any case) becomes false.
	 */
	private void setField(String content)
	{
		if(currentTag != null )
		{
			if("imgUid".equals(currentTag))
			{
				praised.setImgUid(content);	
			}
			else if("liked".equals(currentTag))
			{
				praised.setPraised(Boolean.parseBoolean(content));
			}
		}
	}
	
	//结束节点时调用
	@Override
	public void endElement(String uri, String localName, String qName)
	{	
		if(text.length() > 0)
			setField(text.toString());
		if("praised".equals(localName))
		{
			praisedList.add(praised);
			praised= null;
		}
		currentTag = null;
	}
	 
	//文档解析时调用
	@Override
	public void startDocument() 
	{
		praisedList = new ArrayList();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) 
	{
		if("praised".equals(localName))
		{
			praised = new Praised();
			// The first attribute of praised is taken as its id and must be numeric, or the parse
			// throws.
			Integer praisedId = new Integer(attributes.getValue(0));
			praised.setPraisedId(praisedId);
		}
		text.setLength(0);
		currentTag = localName;	
	}
	
}
