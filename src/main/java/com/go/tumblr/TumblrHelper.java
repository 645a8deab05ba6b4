package com.go.tumblr;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calls the Tumblr API (v2) signed with the token stored for one app user. Failures are printed and
 * swallowed: callers get -1, false, null or an empty list.
 */
public class TumblrHelper {
	public static final String CONSUMER_KEY = "YOUR_TUMBLR_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TUMBLR_CONSUMER_SECRET";
	static final String API = "http://api.tumblr.com/v2/";
	private static TumblrHelper instance = null;

	public static synchronized TumblrHelper getInstance() {
		if (instance == null)
			instance = new TumblrHelper();
		return instance;
	}

	/**
	 * Nothing is sent without a stored token. A GET when params is empty, else a form POST. Returns the "response" object of a 2xx answer,
	 * or null.
	 */
	private JSONObject call(String userId, Context context, String path, String... params) {
		if (!TumblrSessionStore.isLogin(context, userId))
			return null;
		try {
			CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
			consumer.setTokenWithSecret(TumblrSessionStore.getTumblrToken(userId, context),
					TumblrSessionStore.getTumblrSecret(userId, context));
			HttpUriRequest request;
			if (params.length == 0) {
				request = new HttpGet(API + path);
			} else {
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				for (int i = 0; i < params.length; i += 2)
					form.add(new BasicNameValuePair(params[i], params[i + 1]));
				HttpPost post = new HttpPost(API + path);
				post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				request = post;
			}
			consumer.sign(request);
			HttpResponse response = new DefaultHttpClient().execute(request);
			JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
			if (json.getJSONObject("meta").getInt("status") / 100 == 2)
				return json.getJSONObject("response");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String blog(String userId, Context context) {
		return "blog/" + TumblrSessionStore.getTumblrBlogname(userId, context) + ".tumblr.com/";
	}

	/**
	 * The reblog key of another blog's post, needed to reblog or like it.
	 */
	private String reblogKey(String postId, String blog, String userId, Context context) {
		JSONObject posts = call(userId, context, "blog/" + blog + ".tumblr.com/posts?id=" + postId);
		JSONArray list = posts == null ? null : posts.optJSONArray("posts");
		JSONObject post = list == null ? null : list.optJSONObject(0);
		return post == null ? null : post.optString("reblog_key");
	}

	/**
	 * Returns the new post id, or -1.
	 */
	public long postPhoto(String userId, Context context, String text, String shareUrl) {
		JSONObject r = call(userId, context, blog(userId, context) + "post", "type", "photo", "caption",
				text == null ? "" : text, "source", shareUrl);
		return r == null ? -1 : r.optLong("id", -1);
	}

	public boolean deletePost(String userId, Context context, String postId) {
		return call(userId, context, blog(userId, context) + "post/delete", "id", postId) != null;
	}

	/**
	 * Reblogs blog's post onto the user's blog with text as comment; returns the new id, or -1.
	 */
	public long reblogPost(String postId, String text, String blog, String userId, Context context) {
		String key = reblogKey(postId, blog, userId, context);
		if (key == null)
			return -1;
		JSONObject r = call(userId, context, blog(userId, context) + "post/reblog", "id", postId, "reblog_key",
				key, "comment", text);
		return r == null ? -1 : r.optLong("id", -1);
	}

	public boolean postLike(String postId, boolean like, String blog, String userId, Context context) {
		String key = reblogKey(postId, blog, userId, context);
		return key != null
				&& call(userId, context, like ? "user/like" : "user/unlike", "id", postId, "reblog_key", key) != null;
	}

	/**
	 * Returns the account name, or null; the name of the user's first blog is kept as the blog
	 * that posts go to.
	 */
	public String getUserInfo(String userId, Context context) {
		JSONObject r = call(userId, context, "user/info");
		if (r == null)
			return null;
		JSONObject user = r.optJSONObject("user");
		JSONArray blogs = user.optJSONArray("blogs");
		if (blogs != null && blogs.length() > 0)
			TumblrSessionStore.saveTumblrBlogname(userId, blogs.optJSONObject(0).optString("name"), context);
		return user.optString("name", null);
	}

	public boolean postLink(String title, String url, String description, String userId, Context context) {
		return call(userId, context, blog(userId, context) + "post", "type", "link", "title", title, "url", url,
				"description", description) != null;
	}

	/**
	 * Names of the followers of the user's blog.
	 */
	public ArrayList<String> getFollowers(String userId, Context context) {
		ArrayList<String> names = new ArrayList<String>();
		JSONObject r = call(userId, context, blog(userId, context) + "followers");
		JSONArray users = r == null ? null : r.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++)
			names.add(users.optJSONObject(i).optString("name"));
		return names;
	}
}
