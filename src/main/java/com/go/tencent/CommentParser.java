/*
 * Maps one JSON object onto a new Comment. parse walks every key of the object, and applyField
 * matches the key name to the setter of the same field, reading the value with the org.json opt
 * getters. Unknown keys are skipped without error. The parser owns a single Comment made in the
 * constructor, so calling parse again re-applies the keys to that same object and returns it.
 */
package com.go.tencent;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentParser
{
	private JSONObject json;
	private Comment comment;

	public CommentParser(JSONObject json)
	{
		this.json = json;
		comment = new Comment();
	}

	/**
	 * Either null check leaves the Comment untouched. Every branch reads from this.json, so the
	 * argument serves only the null check.
	 */
	private void applyField(JSONObject json, String field)
	{
		if (QWeiboJSONRender.isNull(json))
			return;
		if (QWeiboJSONRender.isNull(field))
			return;

		// The opt getters don't throw on a value of the wrong kind. For example, "count":"abc"
		// yields 0, while "count":"12" yields 12.
		if (field.equals("text"))
			comment.setText(this.json.optString("text"));
		else if (field.equals("origtext"))
			comment.setOrigtext(this.json.optString("origtext"));
		else if (field.equals("count"))
			comment.setCount(this.json.optInt("count"));
		else if (field.equals("mcount"))
			comment.setMcount(this.json.optInt("mcount"));
		else if (field.equals("from"))
			comment.setFrom(this.json.optString("from"));
		else if (field.equals("id"))
			comment.setId(this.json.optLong("id"));
		else if (field.equals("image"))
		{
			JSONArray arr = this.json.optJSONArray("image");
			ArrayList array = null;
			// arr is null when "image" holds something other than an array, and setImage(null)
			// then stores null. An empty array gives an empty list.
			if (arr != null)
			{
				int len = arr.length();
				array = new ArrayList();
				for (int i = 0; i < len; i++)
				{
					array.add(arr.optString(i));
				}
			}

			comment.setImage(array);
		}
		else if (field.equals("name"))
			comment.setName(this.json.optString("name"));
		else if (field.equals("nick"))
			comment.setNick(this.json.optString("nick"));
		else if (field.equals("self"))
			comment.setSelf(this.json.optBoolean("self"));
		else if (field.equals("timestamp"))
			comment.setTimestamp(this.json.optLong("timestamp"));
		else if (field.equals("type"))
			comment.setType(this.json.optInt("type"));
		else if (field.equals("head"))
			comment.setHead(this.json.optString("head"));
		else if (field.equals("location"))
			comment.setLocation(this.json.optString("location"));
		else if (field.equals("location"))
			comment.setLocation(this.json.optString("location"));
		else if (field.equals("isvip"))
			comment.setIsvip(this.json.optBoolean("isvip"));
		else if (field.equals("geo"))
			comment.setGeo(this.json.optString("geo"));
	}

	public Comment parse()
	{
		// Each key writes its own field, so the unspecified order of keys() doesn't change the
		// result.
		Iterator iterator = this.json.keys();
		String field;
		while (iterator.hasNext())
		{
			field = (String) iterator.next();
			applyField(this.json, field);
		}
		return this.comment;
	}
}
