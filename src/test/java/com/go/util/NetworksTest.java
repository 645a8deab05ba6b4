package com.go.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.go.facebook.FacebookOauthActivity;
import com.go.facebook.FacebookSessionStore;
import com.go.twitter.TwitterOauthActivity;
import com.go.twitter.TwitterSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static void waitFinishing(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void linkingFacebookStoresTheToken() throws Exception {
		Intent intent = new Intent(context, FacebookOauthActivity.class).putExtra("gophoto_userid", "42")
				.putExtra("facebook_login", true);
		FacebookOauthActivity activity = Robolectric.buildActivity(FacebookOauthActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WebView page = (WebView) shadowOf(activity).getContentView();
		// the browser's part: the login page redirects to the callback
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"fbconnect://success#access_token=T42&expires_in=0");
		assertTrue(FacebookSessionStore.isLogin(context, "42"));
		assertEquals(100, shadowOf(activity).getResultIntent().getIntExtra("oauth_result", -1));
	}

	@Test
	public void twitterRefusingLeavesNoToken() throws Exception {
		Intent intent = new Intent(context, TwitterOauthActivity.class).putExtra("gophoto_userid", "42")
				.putExtra("login", true);
		Activity activity = Robolectric.buildActivity(TwitterOauthActivity.class, intent).setup().get();
		waitFinishing(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertFalse(TwitterSessionStore.isLogin(context, "42"));
	}
}
