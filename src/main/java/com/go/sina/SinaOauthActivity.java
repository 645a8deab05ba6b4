/*
 * Gives SignpostOauthActivity the Sina Weibo details: a consumer built from SinaHelper's key and
 * secret, the request-token, access-token and authorize endpoints in that order, and a saveToken
 * that stores the access token.
 */
package com.go.sina;

import com.go.twitter.SignpostOauthActivity;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

/**
 * Links a Sina Weibo account: the token goes to SinaSessionStore.
 */
public class SinaOauthActivity extends SignpostOauthActivity {
	@Override
	protected OAuthConsumer createConsumer() {
		return new CommonsHttpOAuthConsumer(SinaHelper.CONSUMER_KEY, SinaHelper.CONSUMER_SECRET);
	}

	@Override
	protected OAuthProvider createProvider() {
		return new CommonsHttpOAuthProvider("http://api.t.sina.com.cn/oauth/request_token",
				"http://api.t.sina.com.cn/oauth/access_token", "http://api.t.sina.com.cn/oauth/authorize");
	}

	@Override
	protected void saveToken(String token, String tokenSecret) {
		// Runs on the base class's worker thread; userId comes from the launching intent's
		// "gophoto_userid" extra.
		SinaSessionStore.saveSinaAuthToken(userId, token, tokenSecret, this);
	}
}
