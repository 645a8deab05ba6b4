/*
 * Posts, replies, deletes and reads replies, fans and the profile through the Tencent Weibo SDK.
 * Every call is signed by one OAuth object built from the stored token and secret. Each method
 * creates a fresh API object, requests "json" and hands the response to QWeiboJSONRender. An
 * exception is printed and the method returns what it has: -1, a partial list, or null.
 */
package com.go.tencent;

import android.content.Context;

import com.go.tencent.QWeiboJSONRender.TimeAndNext;
import com.tencent.weibo.api.Friends_API;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.api.User_API;
import com.tencent.weibo.beans.OAuth;

import java.util.ArrayList;

public class QWeiboHelper
{

	private OAuth oauth;
	private final String host = "127.0.0.1";
	private static QWeiboHelper instance = null;

	/**
	 * Token and secret are read only here, so the shared instance keeps what was stored when it
	 * was built. Both are null if the user has no saved login. The callback name is the one the
	 * OAuth activity uses.
	 */
	private QWeiboHelper(String userId, Context context)
	{
		// 创建OAUTH认证
		String token = QWeiboSessionStore.getQWeiboToken(userId, context);
		String secret = QWeiboSessionStore.getQWeiboSecret(userId, context);

		String appKey = "YOUR_APP_KEY";
		String appSecret = "YOUR_APP_SECRET";

		oauth = new OAuth(appKey, appSecret,"app:AuthorizeActivity");
		oauth.setOauth_token(token);
		oauth.setOauth_token_secret(secret);
	}

	/**
	 * The first call fixes the userId. Later calls return that same instance whatever userId they
	 * pass.
	 */
	public static QWeiboHelper getInstance(String userId, Context context)
	{
		if (instance == null)
			instance = new QWeiboHelper(userId, context);
		return instance;
	}

	public long addComment(Context context, String rootId, String text,
			String lng, String lat)
	{
		T_API t_api = new T_API();
		long ret = -1;

		try
		{
			String response = t_api.comment(oauth, "json", text, host, lng, lat, rootId);
			// Yields the new entry's id from the data object, or -1 when ret is non-zero or
			// parsing throws.
			ret = QWeiboJSONRender.renderJSONStatus(response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	public long addPhoto(Context context, String text, String picPath, String lng, String lat)
	{
		T_API t_api = new T_API();
		long ret = -1;

		try
		{
			String response = t_api.add_pic(oauth, "json", text, host, lng, lat, picPath);
			ret = QWeiboJSONRender.renderJSONStatus(response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public long addText(Context context, String text, String lng, String lat)
	{
		T_API t_api = new T_API();
		long ret = -1;

		try
		{
			String response = t_api.add(oauth, "json", text, host, lng, lat);
			ret = QWeiboJSONRender.renderJSONStatus(response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public long deleteStatus(String id)
	{
		long ret = -1;
		T_API t_api = new T_API();

		try
		{
			String response = t_api.del(oauth, "json", id);
			ret = QWeiboJSONRender.renderJSONStatus(response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public ArrayList getComments(String commentRootId)
	{
		ArrayList comments = new ArrayList();
		T_API t_api = new T_API();
		
		try
		{
			TimeAndNext timeAndNext = new TimeAndNext(0L, true);
			//立即向微博服务器发送获取微博列表请求
			String response = t_api.re_list(oauth, "json", commentRootId, "0", "0");
			//解析微博，并获取微博末尾一条的发送时间，用于发送获取下页微博的请求
			timeAndNext = QWeiboJSONRender.renderJSONComments(response,comments);
			//只要后续还有则继续获取
			while(timeAndNext.getHasNext())
			{
				// For example, if a page ended on an entry with timestamp 1300000000, the next
				// request passes "2" and "1300000000".
				long last_timestamp = timeAndNext.getTimestamp();
				response = t_api.re_list(oauth, "json", commentRootId, String.valueOf(2), String.valueOf(last_timestamp));
				timeAndNext = QWeiboJSONRender.renderJSONComments(response,comments);
				// A null means a later page was empty or unparsable, and paging stops. If the
				// first request yields null, getHasNext throws and the catch returns the list as
				// it stands.
				if (timeAndNext == null)
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return comments;
	}
	
	public ArrayList getFriends()
	{
		ArrayList names = new ArrayList();
		try
		{
			Friends_API fApi = new Friends_API();
			// Offsets run 0, 30, 60 and onward until renderJSONFriends returns false. Names
			// gathered before an exception are kept.
			for(int offset = 0;;offset += 30)
			{
				String reFUS = fApi.fanslist(oauth, "json", String.valueOf(30) ,String.valueOf(offset));
				if(!QWeiboJSONRender.renderJSONFriends(reFUS,names))
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return names;
	}
	
	public User getUserInfo()
	{
		//创建微博操作对象
		User_API uapi = null;
		User user = null;
		
		try
		{
			uapi = new User_API();
			//立即向微博服务器发送获取用户信息请求
			String response = (uapi.info(oauth,"json"));
			user = QWeiboJSONRender.renderJSONUser(response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return user;
	}

}
