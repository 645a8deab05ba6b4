/*
 * SAX callbacks turn an XML feed of focusMsg elements into a list of FocusMsg objects.
 * startDocument creates the list. startElement opens a new message on each focusMsg tag and
 * records the current tag name, and characters buffers that tag's text. endElement passes the
 * buffered text to setField and, on the closing focusMsg tag, appends the finished message. The
 * message, its two id lists, the tag name and the text buffer are shared across callbacks, so one
 * handler serves one parse at a time.
 */
package com.go.photo.cache;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class FocusMsgSaxHandler extends DefaultHandler {
	private FocusMsg focusMsg;
	private String currentTag;
	private ArrayList imgIds;
	private List focusMsgList;
	private ArrayList imgUids;
	private StringBuilder text = new StringBuilder();
	// parser that created this handler
	final SAXFocusMsg owner;

	FocusMsgSaxHandler(SAXFocusMsg owner) {
		this.owner = owner;
	}
	
	/**
	 * Returns null until startDocument has run; after that it holds each message closed so far, in
	 * document order.
	 */
	public List getFocusMsgList(){
		return focusMsgList;
	}
		
	@Override
	public void characters(char[] ch, int start , int length)
	{
		if(currentTag != null )
		{
			text.append(ch, start, length);
		}
	}

	/**
	 * Tag names are matched exactly, except for image ids: any tag starting with mImgId or imgUid,
	 * such as mImgId2, appends to the current message's lists in document order. Numeric tags go
	 * through Integer.parseInt, so non-numeric text throws NumberFormatException out of the parse.
	 * Unknown tags are ignored.
	 */
	private void setField(String content)
	{
		if(currentTag != null )
		{
			if("userId".equals(currentTag))
			{
				focusMsg.setUserId(Integer.parseInt(content));			
			}
			else if("nickname".equals(currentTag))
			{
				focusMsg.setNickName(content);
			}
			else if("msg".equals(currentTag))
			{
				focusMsg.setMsg(content);
			}
			else if("msgTime".equals(currentTag))
			{
				focusMsg.setMsgTime(content);
			}
			else if("userNames".equals(currentTag))
			{
				focusMsg.setUserNames(content);
			}
			else if("userIds".equals(currentTag))
			{
				focusMsg.setUserIds(content);
			}		
			else if("imgSize".equals(currentTag))
			{
				focusMsg.setImgSize(Integer.parseInt(content));
			}
			else if(currentTag.indexOf("mImgId") == 0)
			{
				imgIds.add(content);
			}
			else if(currentTag.indexOf("imgUid") == 0)
			{
				imgUids.add(Integer.parseInt(content));
			}
		}
	}
	
	//结束节点时调用
	@Override
	public void endElement(String uri, String localName, String qName)
	{	
		if(text.length() > 0)
			setField(text.toString());
		if("focusMsg".equals(localName))
		{
			focusMsgList.add(focusMsg);
			focusMsg = null;
		}
		currentTag = null;
	}
	 
	//文档解析时调用
	@Override
	public void startDocument() 
	{
		focusMsgList = new ArrayList();
	}
	
	@Override
	public void startElement(String uri , String localName , String qName , Attributes attributes )
	{
		if("focusMsg".equals(localName))
		{
			focusMsg = new FocusMsg();
			// The first attribute of focusMsg is parsed as the message id, whatever its name; a
			// missing or non-numeric value throws.
			Integer msgId = new Integer(attributes.getValue(0));
			focusMsg.setMsgId(msgId);
			imgIds = new ArrayList();
			imgUids = new ArrayList();
			focusMsg.setImgUids(imgUids);			
			focusMsg.setmImgIds(imgIds);
		}
		text.setLength(0);
		currentTag = localName;	
	}
}
