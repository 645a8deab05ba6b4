/*
 * Copies keys of a user JSON object onto a User through its setters, one key per property. The
 * JSON object is held from construction, and each parseUser call builds a fresh User.
 */
package com.go.tencent;

import org.json.JSONObject;

/**
 * Builds a User from the "data" object of a user info answer. Absent keys leave empty values.
 */
class TencentUserParser
{
	private JSONObject json;

	public TencentUserParser(JSONObject json)
	{
		this.json = json;
	}

	public User parseUser()
	{
		User user = new User();
		user.setName(json.optString("name"));
		user.setNick(json.optString("nick"));
		user.setHead(json.optString("head"));
		// A missing or non-numeric value gives 0 for the int fields.
		user.setSex(json.optInt("sex"));
		user.setIntroduction(json.optString("introduction"));
		user.setLocation(json.optString("location"));
		// True when the value is the number 1 or the boolean true; optInt also converts a numeric
		// string such as "1", and optBoolean accepts the string "true".
		user.setIsvip(json.optInt("isvip") == 1 || json.optBoolean("isvip"));
		user.setFansnum(json.optInt("fansnum"));
		user.setIdolnum(json.optInt("idolnum"));
		user.setTweetnum(json.optInt("tweetnum"));
		user.setEmail(json.optString("email"));
		user.setBirth_year(json.optString("birth_year"));
		user.setBirth_month(json.optString("birth_month"));
		user.setBirth_day(json.optString("birth_day"));
		user.setCoutry_code(json.optInt("country_code"));
		user.setProvince_code(json.optInt("province_code"));
		user.setCity_code(json.optInt("city_code"));
		user.setVerifyinfo(json.optString("verifyinfo"));
		user.setIsent(json.optInt("isent") == 1 || json.optBoolean("isent"));
		user.setOpenId(json.optString("openid"));
		user.setLevel(json.optInt("level"));
		return user;
	}
}
