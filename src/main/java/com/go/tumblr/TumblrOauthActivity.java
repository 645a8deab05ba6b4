package com.go.tumblr;

import com.go.twitter.SignpostOauthActivity;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

/**
 * Links a Tumblr account: the token goes to TumblrSessionStore, then the user's info gives the
 * blog name that posts go to.
 */
public class TumblrOauthActivity extends SignpostOauthActivity {
	@Override
	protected OAuthConsumer createConsumer() {
		return new CommonsHttpOAuthConsumer(TumblrHelper.CONSUMER_KEY, TumblrHelper.CONSUMER_SECRET);
	}

	@Override
	protected OAuthProvider createProvider() {
		return new CommonsHttpOAuthProvider("http://www.tumblr.com/oauth/request_token",
				"http://www.tumblr.com/oauth/access_token", "http://www.tumblr.com/oauth/authorize");
	}

	@Override
	protected void saveToken(String token, String tokenSecret) {
		TumblrSessionStore.saveTumblrAuthToken(userId, token, tokenSecret, this);
		TumblrHelper.getInstance().getUserInfo(userId, this);
	}
}
