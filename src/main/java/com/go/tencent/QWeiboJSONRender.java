/*
 * Turns the microblog API's JSON replies into this package's objects and values. Each renderer
 * parses the text, requires the top-level "ret" to be 0 and reads the "data" object. Null input or
 * a failed check gives null, false or -1. TimeAndNext carries the paging cursor back to
 * QWeiboHelper.getComments: the timestamp of a page's last entry plus the server's hasNext flag.
 */
package com.go.tencent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QWeiboJSONRender
{

	public static class TimeAndNext
	{
		public long timeStamp;
		public boolean hasNext;
		
		public TimeAndNext(long timeStamp,boolean hasNext)
		{
			this.timeStamp = timeStamp;
			this.hasNext = hasNext;
		}
		//是否还有下页
		public boolean getHasNext()
		{
			return this.hasNext;
		}
		
		//获得时间戳
		public long getTimestamp()
		{
			return this.timeStamp;
		}
	}

	public static TimeAndNext renderJSONComments(String response,ArrayList comments)
	{
		// A null result ends paging in getComments.
		if (isNull(response))
			return null;

		TimeAndNext timeAndNext = null;
		try
		{
			JSONObject object = new JSONObject(response);
			int errcode = object.optInt("ret");
			JSONObject rspObj = object.optJSONObject("data");
			//如果解析成功则处理0 1 2...等有东西的时候
			if (errcode == 0 && rspObj != null)
			{
				boolean hasNext = rspObj.optBoolean("hasNext");
				JSONArray jsonArray = rspObj.optJSONArray("info");
				// A missing "info" array makes length() throw, and the catch then returns null.
				int len = jsonArray.length();
				JSONObject wbObject = null;
				for (int i = 0; i < len; i++)
				{
					
					wbObject = jsonArray.getJSONObject(i);
					
					//解析出博文
					CommentParser commentParser = new CommentParser(wbObject);
					Comment commentElem = commentParser.parse();
					
					//只收纳type==7的条目
					if(commentElem.getType()==7)
						comments.add(commentElem);
					
					// The cursor comes from the last parsed entry even when type filtering dropped
					// it. An empty info array leaves timeAndNext null.
					if (i == len - 1)
					{
						timeAndNext = new TimeAndNext(commentElem.getTimestamp(), hasNext);
					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return timeAndNext;
	}

	static boolean isNull(Object obj)
	{
		if (obj == null)
			return true;
		else
			return false;
	}
	
	/**
	 * 解析json得到全部friend
	 */
	public static boolean renderJSONFriends(String info, ArrayList names)
	{
		if (isNull(info))
			return false;
		
		boolean hasNext = false;
		try
		{
			JSONObject object = new JSONObject(info);
			int errcode = object.optInt("ret");
			JSONObject rspObj = object.optJSONObject("data");
			if (errcode == 0 && rspObj != null)
			{
				// The flag is read from lower-case "hasnext", unlike "hasNext" for replies.
				// Because it is the return value, getFriends keeps paging while it is true, even
				// when a page adds no names.
				hasNext = rspObj.optBoolean("hasnext");				
				JSONArray jsonArray = rspObj.optJSONArray("info");
				// An absent info array counts as an empty page.
				int len = jsonArray != null ? jsonArray.length() : 0;
				for (int i = 0; i < len; i++)
				{
					JSONObject fObj = jsonArray.getJSONObject(i);
					String name = fObj.optString("name");//取得用户名
					boolean isIdol = fObj.optBoolean("isidol");//判断是否是互跟，如果不是跳过
					if(isIdol)
					{
						names.add(name);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return hasNext;
	}
	
	public static long renderJSONStatus(String json)
	{
		if (isNull(json))
			return -1;

		long ret = -1;
		try
		{
			JSONObject object = new JSONObject(json);
			int errcode = object.optInt("ret");
			if (errcode == 0)
			{
				JSONObject rspObj = object.optJSONObject("data");
				// optLong yields 0 if data lacks "id".
				ret = rspObj.optLong("id");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 解析用户信息JSON字符串
	 * 
	 * @return 返回解析出的用户对象
	 */
	public static User renderJSONUser(String json)
	{
		if (isNull(json))
			return null;

		User user = null;

		try
		{
			JSONObject object = new JSONObject(json);
			int errcode = object.optInt("ret");

			if (errcode == 0)
			{
				//从json字符串中取data{}的信息
				JSONObject rspObj = object.optJSONObject("data");
				// TencentUserParser receives the data object as it is, which is null when the
				// response has none.
				TencentUserParser tencentUserApi = new TencentUserParser(rspObj);
				user = tencentUserApi.parseUser();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return user;
	}
}
