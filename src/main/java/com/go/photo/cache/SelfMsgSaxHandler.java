/*
 * SAX callbacks turn selfMsg elements into a list of SelfMsg objects. startDocument creates the
 * list, and startElement opens a SelfMsg on each selfMsg tag and records the current tag name.
 * characters collects that tag's text, and endElement hands it to setField. When selfMsg closes,
 * endElement appends the message and clears the reference. The current message, tag name and text
 * buffer persist between callbacks, so one handler serves one parse at a time.
 */
package com.go.photo.cache;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 留言板 Sax解析器
 * 
 */

class SelfMsgSaxHandler extends DefaultHandler 
{	
	private SelfMsg selfMsg;
	private String currentTag;
	private List selfMsgList;
	private StringBuilder text = new StringBuilder();
	// parser that created this handler
	final SAXSelfMsg owner;

	SelfMsgSaxHandler(SAXSelfMsg owner)
	{
		this.owner = owner;
	}

	public List getSelfMsgList()
	{
		return selfMsgList;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) 
	{
		if (currentTag != null) 
		{
			text.append(ch, start, length);
		}
	}

	/**
	 * Each tag name is matched exactly. userId, imgCount and imgUid are parsed with
	 * Integer.parseInt, so non-numeric text throws NumberFormatException and stops the parse.
	 * Other tags, including selfMsg itself, are ignored.
	 */
	private void setField(String content) 
	{
		if (currentTag != null) 
		{
			if ("icon".equals(currentTag)) 
			{
				selfMsg.setIcon(content);
			} else if ("userId".equals(currentTag)) 
			{
				selfMsg.setUserId(Integer.parseInt(content));
			} else if ("nickname".equals(currentTag)) 
			{
				selfMsg.setNickName(content);
			} 
			else if ("msgContent".equals(currentTag)) 
			{
				selfMsg.setMsgContent(content);
			} 
			else if ("msgTime".equals(currentTag)) 
			{
				selfMsg.setMsgTime(content);
			} 
			else if ("imgCount".equals(currentTag)) 
			{
				selfMsg.setImgCount(Integer.parseInt(content));
			}
			else if("sImgId".equals(currentTag))
			{
				selfMsg.setsImgId(content);
			}
			else if ("imgUid".equals(currentTag)) 
			{
				selfMsg.setImgUid(Integer.parseInt(content));
			}
		}
	}

	// 结束节点时调用
	@Override
	public void endElement(String uri, String localName, String qName) 
	{
		if (text.length() > 0)
			setField(text.toString());
		if ("selfMsg".equals(localName)) 
		{
			selfMsgList.add(selfMsg);
			selfMsg = null;
		}
		currentTag = null;
	}

	// 文档解析时调用
	@Override
	public void startDocument() 
	{
		selfMsgList = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) 
	{
		if ("selfMsg".equals(localName)) 
		{
			selfMsg = new SelfMsg();
			// The first attribute is taken as the message id and must be numeric.
			Integer msgId = new Integer(attributes.getValue(0));
			selfMsg.setMsgId(msgId);
		}
		// Reset on every start tag so each field sees only its own text; characters arriving after
		// an end tag are skipped because endElement clears currentTag.
		text.setLength(0);
		currentTag = localName;
	}
}
