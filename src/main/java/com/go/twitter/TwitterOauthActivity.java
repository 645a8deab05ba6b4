/*
 * Gives SignpostOauthActivity the Twitter details: a consumer built from TwitterHelper's key and
 * secret, the request-token, access-token and authorize endpoints in that order, and a saveToken
 * that stores the access token.
 */
package com.go.twitter;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

/**
 * Links a Twitter account: the token goes to TwitterSessionStore.
 */
public class TwitterOauthActivity extends SignpostOauthActivity {
	@Override
	protected OAuthConsumer createConsumer() {
		return new CommonsHttpOAuthConsumer(TwitterHelper.CONSUMER_KEY, TwitterHelper.CONSUMER_SECRET);
	}

	@Override
	protected OAuthProvider createProvider() {
		return new CommonsHttpOAuthProvider("http://api.twitter.com/oauth/request_token",
				"http://api.twitter.com/oauth/access_token", "http://api.twitter.com/oauth/authorize");
	}

	@Override
	protected void saveToken(String token, String tokenSecret) {
		// Runs on the base class's worker thread; userId comes from the launching intent's
		// "gophoto_userid" extra.
		TwitterSessionStore.saveTwitterAuthToken(userId, token, tokenSecret, this);
	}
}
