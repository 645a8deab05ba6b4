/*
 * Holds one entry of a reply list from the microblog API. CommentParser creates it and calls one
 * setter per JSON key present, so a missing key leaves its field at the Java default of 0, false
 * or null. QWeiboJSONRender reads getType to decide whether to keep the entry, and getTimestamp to
 * build the next-page cursor.
 */
package com.go.tencent;

import java.util.ArrayList;

public class Comment
{

	
	private int count;
	private long id;
	private String name;
	private String text;
	private boolean self;
	
	/**
	 * Read with optLong. The last entry's value on a page becomes the time argument of the next
	 * re_list request.
	 */
	private long timestamp;
	
	private String origtext;
	private String from;
	/**
	 * Holds the strings of the JSON "image" array in array order. It is null when the key is
	 * absent or its value is not an array.
	 */
	private ArrayList image;
	private int mcount;
	private String nick;
	
	/**
	 * renderJSONComments keeps the entry only when this equals 7. An absent "type" key leaves 0,
	 * so that entry is dropped.
	 */
	private int type;
	
	private String head;
	
	private String location;
	
	private String geo;
	
	private boolean isvip;

	public boolean isIsvip()
	{
		return isvip;
	}

	public void setIsvip(boolean isvip)
	{
		this.isvip = isvip;
	}
	
	public String getGeo()
	{
		return geo;
	}
	
	public void setGeo(String geo)
	{
		this.geo = geo;
	}
	
	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getHead()
	{
		return head;
	}

	public void setHead(String head)
	{
		this.head = head;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getCount()
	{
		return count;
	}

	public String getFrom()
	{
		return from;
	}

	public long getId()
	{
		return id;
	}

	public ArrayList getImage()
	{
		return image;
	}

	public int getMcount()
	{
		return mcount;
	}

	public String getName()
	{
		return name;
	}

	public String getNick()
	{
		return nick;
	}

	public String getOrigtext()
	{
		return origtext;
	}

	public String getText()
	{
		return text;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public boolean isSelf()
	{
		return self;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setImage(ArrayList image)
	{
		this.image = image;
	}

	public void setMcount(int mcount)
	{
		this.mcount = mcount;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNick(String nick)
	{
		this.nick = nick;
	}

	public void setOrigtext(String origtext)
	{
		this.origtext = origtext;
	}

	public void setSelf(boolean self)
	{
		this.self = self;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

}
