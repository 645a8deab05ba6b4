/*
 * Drives the app's linked-network features end to end under Robolectric. The networks are
 * simulated by NetworksStub on the shared StubServer and by the reset-able Facebook, Weibo and
 * Tencent client classes, whose recorded posts the tests read. waitFor stands in for a running
 * device: it advances the main looper and starts every queued service. oauth plays the person on
 * each authorize page and hands the result back, and logIn chains these into a fresh login. Most
 * tests first log in through logIn or loggedInShareScreen, then link, share, forward or search for
 * friends, and finally check the app's preference flags and what the networks recorded.
 */
package com.go.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.facebook.android.AsyncFacebookRunner;
import com.go.GOPhoto.FriendsActivity;
import com.go.GOPhoto.LoginActivity;
import com.go.GOPhoto.LookforFriendsActivity;
import com.go.GOPhoto.MainActivity;
import com.go.GOPhoto.R;
import com.go.GOPhoto.ShareActivity;
import com.go.GOPhoto.SubscribeActivity;
import com.go.flickr.FlickrSessionStore;
import com.go.stub.NetworksStub;
import com.go.stub.StubServer;
import com.go.sina.SinaSessionStore;
import com.go.tencent.QWeiboSessionStore;
import com.go.tumblr.TumblrHelper;
import com.go.tumblr.TumblrSessionStore;
import com.go.twitter.TwitterHelper;
import com.go.twitter.TwitterSessionStore;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthToken;
import com.googlecode.flickrjandroid.people.User;
import com.tencent.weibo.api.Friends_API;
import com.tencent.weibo.api.T_API;
import com.go.tencent.QWeiboHelper;
import com.go.tencent.QWeiboOauthActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.time.Duration;
import java.util.concurrent.Callable;

import weibo4android.Weibo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Linked networks: link, log in with, share, forward. The stand-ins are the networks. */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
	/**
	 * Every activity, service and session store in these tests is given this same application
	 * context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE. userID, sessionID, nickname, acid and the per-user flags such as
	 * <userID>associate_twitter all live in this file.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("com.go.photo.gophoto_preferences", 0);

	@Before
	public void setUp() throws Exception {
		StubServer.pointApp(context);
		// Starts or reuses the server and clears its backend state, and the network handlers are
		// then mounted on the same server.
		StubServer.start().reset();
		NetworksStub.mount(StubServer.start());
		NetworksStub.reset();
		// Resets the static state of the three client libraries whose recorded posts, statuses and
		// comments the tests assert on.
		AsyncFacebookRunner.reset();
		Weibo.reset();
		T_API.reset();
	}

	/** Runs the looper and the services the app starts until the condition holds (20 s at most). */
	@SuppressWarnings("unchecked")
	private boolean waitFor(Callable<Boolean> condition) throws Exception {
		// The loop checks the clock before each round and sleeps 50 ms after it, so it gives up
		// once 20 s of wall time have passed.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			// Advances the main looper's clock by 50 ms, so delayed messages and broadcasts are
			// handled as well.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent service;
			// Robolectric only records startService calls, so each queued intent is run here by
			// building its service class from the intent's component name; new intents queued by
			// those services are picked up in the same round.
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
				Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()),
						service).create().startCommand(0, 1);
			// The condition is checked only after the looper and the services have run, so a
			// condition that already holds still costs one round.
			if (condition.call())
				return true;
		}
		// On timeout the result is false, and callers wrap waitFor in assertTrue so the test
		// fails.
		return false;
	}

	/** Opens the OAuth screen the app asked for and hands its result back to the app. */
	private Activity oauth(Activity from, String account) throws Exception {
		// The authorize screen is the activity most recently started for a result from the given
		// activity, and its intent is kept so the result can be delivered against it.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		@SuppressWarnings("unchecked")
		Activity page = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
				asked.intent.getComponent().getClassName()), asked.intent).setup().get();
		// Some pages finish without ever showing a WebView, so finishing is accepted as well.
		assertTrue(waitFor(() -> shadowOf(page).getContentView() instanceof WebView || page.isFinishing()));
		if (account != null) {
			// the browser's part: the person signs in on the authorize page, which redirects to the callback
			WebView web = (WebView) shadowOf(page).getContentView();
			String url = shadowOf(web).getLastLoadedUrl();
			// Facebook gets a redirect carrying the access token "T" + account; for account "ann"
			// the token is "Tann". The other networks get the callback URL that
			// NetworksStub.authorize builds for the loaded page and account.
			String callback = url.contains("facebook.com") ? "fbconnect://success#access_token=T" + account
					+ "&expires_in=0" : NetworksStub.authorize(url, account);
			// Handing the callback to the page's WebViewClient does what a browser redirect would
			// do.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
		} else {
			// A null account means the person backs out without signing in.
			page.onBackPressed();
		}
		assertTrue(waitFor(page::isFinishing));
		// Delivers the page's result code and data to onActivityResult of the calling activity,
		// which the app needs in order to complete the link or the login.
		shadowOf(from).receiveResult(asked.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		return page;
	}

	/** A photo to share, as the camera leaves it. */
	private File shot() throws Exception {
		File photo = new File(context.getCacheDir(), "shot.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes an all-black 8x8 JPEG at quality 90.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return photo;
	}

	private ShareActivity loggedInShareScreen() throws Exception {
		// The third login icon is Facebook, so the share screen opens for ann signed in through
		// Facebook.
		logIn(R.id.thirdLoginIcon, "ann");
		return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("toShare", 0)).setup().get();
	}

	@Test
	public void loginWithFacebookRegistersTheUnknownAccount() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.thirdLoginIcon).performClick();
		// bob has no account in the app yet, so logging in with him has to register one first.
		oauth(login, "bob");
		assertTrue(waitFor(() -> login.isFinishing()));
		// The screen that opens after a successful login is MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertFalse(prefs.getString("userID", "").isEmpty());
	}

	@Test
	public void facebookLoginGoesOnWhenTheAvatarIsNoPicture() throws Exception {
		List<Intent> results = new ArrayList<Intent>();
		// The receiver collects each broadcast of the third-party upload action, and the test
		// waits for exactly one.
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				results.add(intent);
			}
		}, new IntentFilter(UploadService.ACTION_GOPHOTO_UPLOAD_THIRDPARTY));
		com.go.facebook.User bob = new com.go.facebook.User();
		bob.id = "77";
		bob.name = "bob";
		new FacebookAvatarListener(Robolectric.buildService(UploadService.class).create().get(), bob)
				.onComplete(new ByteArrayInputStream("<html>".getBytes()), null);
		assertTrue(waitFor(() -> results.size() == 1));
		assertTrue(results.get(0).getBooleanExtra("thirdLogin", false));
	}

	@Test
	public void linkingTwitterAndFacebookKeepsTheUserAndPostsTheFirstMessages() throws Exception {
		logIn(R.id.fourthLoginIcon, "ann"); // a Twitter user
		// Both values are kept so that the test can check later that linking Facebook did not
		// switch the signed-in user.
		String me = prefs.getString("userID", ""), nick = prefs.getString("nickname", "");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("toShare", 0)).setup().get();
		share.findViewById(R.id.twitter_login).performClick();
		oauth(share, "ann_tw");
		// The Twitter token is stored under the app user's id, not under the Twitter account.
		assertTrue(TwitterSessionStore.isLogin(context, me));
		// funId 22 accepted the account, then the first message went out
		assertTrue(waitFor(() -> !NetworksStub.posts().isEmpty()));
		assertTrue(prefs.getBoolean(me + "associate_twitter", false));
		// The first recorded post is by ann_tw and carries the app's share_msg_link text.
		assertEquals("ann_tw", NetworksStub.posts().get(0).by.name);
		assertEquals(share.getString(R.string.share_msg_link), NetworksStub.posts().get(0).text);
		share.findViewById(R.id.facebook_login).performClick();
		oauth(share, "ann");
		// Facebook posts are recorded by AsyncFacebookRunner, not by NetworksStub.
		assertTrue(waitFor(() -> !AsyncFacebookRunner.POSTS.isEmpty()));
		// still ann, so later shares go to both networks she linked
		assertEquals(me + nick, prefs.getString("userID", "") + prefs.getString("nickname", ""));
		assertTrue(prefs.getBoolean(me + "share_twitter", false) && prefs.getBoolean(me + "share_facebook", false));
	}

	@Test
	public void sharingToFlickrAfterUploadSendsThePostIdToTheBackend() throws Exception {
		ShareActivity share = loggedInShareScreen();
		String me = prefs.getString("userID", "");
		share.findViewById(R.id.flickr_login).performClick();
		oauth(share, "ann_fl");
		// The associate_flickr flag is set only after the backend has accepted the link.
		assertTrue(waitFor(() -> prefs.getBoolean(me + "associate_flickr", false)));
		List<Bundle> results = new ArrayList<Bundle>();
		// The receiver collects one Bundle for each share-action broadcast, and the three steps
		// below each wait for their own broadcast.
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				results.add(intent.getExtras());
			}
		}, new IntentFilter(UploadService.ACTION_GOPHOTO_UPLOAD_SHARE));
		File photo = shot();
		// what the feed screen sends: the upload (4), one share per network (7), then the post ids (21)
		SubscribeActivity.UserID = me;
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 4)
				.putExtra("share_file", photo.getPath()).putExtra("share_words", "sunset"));
		// The upload's broadcast carries the new image uid and its share URL, and the Flickr share
		// below needs both.
		assertTrue(waitFor(() -> results.size() == 1));
		String imgUid = results.get(0).getString("upload_imguid");
		// share_type 5 is Flickr, as the comment-forwarding test's list of types shows.
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 7).putExtra("share_type", 5)
				.putExtra("share_file", photo.getPath()).putExtra("share_words", "sunset").putExtra("imguid", imgUid)
				.putExtra("shareurl", results.get(0).getString("upload_share_url")));
		assertTrue(waitFor(() -> results.size() == 2));
		// upload_statusid is the id of the Flickr post, which must match the first post
		// NetworksStub recorded.
		String postId = results.get(1).getString("upload_statusid");
		assertEquals(String.valueOf(NetworksStub.posts().get(0).id), postId);
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 21)
				.putExtra("upload_img_id", imgUid).putExtra("upload_flickr_id", postId));
		assertTrue(waitFor(() -> results.size() == 3));
		// upload_result 1 means the backend accepted the image uid and post id pair.
		assertEquals(1, results.get(2).getInt("upload_result"));
		assertEquals(postId, results.get(2).getString("upload_flickr_id"));
	}

	@Test
	public void aPhotoSharedToSinaIsPlacedWhereItWasTaken() throws Exception {
		loggedInShareScreen();
		String me = prefs.getString("userID", "");
		// The Sina token is saved directly, so this test needs no authorize page.
		SinaSessionStore.saveSinaAuthToken(me, "wb", "swb", context);
		File photo = shot();
		// what the feed screen sends for a share to Sina (4) with the photo's place
		SubscribeActivity.UserID = me;
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 7).putExtra("share_type", 4)
				.putExtra("share_file", photo.getPath()).putExtra("share_words", "sunset")
				.putExtra("longitude", 116.4).putExtra("latitude", 39.9));
		assertTrue(waitFor(() -> !Weibo.STATUSES.isEmpty()));
		// The status must carry the latitude and longitude taken from the intent extras, in that
		// order.
		assertEquals("39.9 116.4", Weibo.STATUSES.get(0).getLatitude() + " " + Weibo.STATUSES.get(0).getLongitude());
	}

	@Test
	public void likeIsForwardedToTumblr() throws Exception {
		loggedInShareScreen();
		String me = prefs.getString("userID", "");
		// link returns the account's token and secret as elements [0] and [1].
		String[] token = NetworksStub.link("tumblr", "ann_tb");
		TumblrSessionStore.saveTumblrAuthToken(me, token[0], token[1], context);
		String[] other = NetworksStub.link("tumblr", "cy");
		TumblrSessionStore.saveTumblrAuthToken("cy", other[0], other[1], context);
		// cy posts a photo so that there is a post of another user to like.
		long post = TumblrHelper.getInstance().postPhoto("cy", context, "hi", "http://media.example/img/1");
		// Type 6 is Tumblr, and each app id joins the post id and its owner with '&', for example
		// "<post>&cy".
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 28).putExtra("liked", true)
				.putExtra("imgUid", "1").putExtra("curUserId", me)
				.putIntegerArrayListExtra("app_types", new ArrayList<Integer>(Arrays.asList(6)))
				.putStringArrayListExtra("app_ids", new ArrayList<String>(Arrays.asList(post + "&cy"))));
		// Two recorded posts are expected: cy's photo, then the like.
		assertTrue(waitFor(() -> NetworksStub.posts().size() == 2));
		NetworksStub.Post like = NetworksStub.posts().get(1);
		assertEquals("like", like.kind);
		assertEquals("ann_tb", like.by.name);
		// The like names cy's post id as its target.
		assertEquals(String.valueOf(post), like.target);
	}

	@Test
	public void cancelledOauthLinksNothing() throws Exception {
		ShareActivity share = loggedInShareScreen();
		share.findViewById(R.id.twitter_login).performClick();
		// A null account makes oauth press back on the authorize page.
		oauth(share, null);
		assertFalse(TwitterSessionStore.isLogin(context, prefs.getString("userID", "")));
		// After a cancelled link, the latest toast contains the loginfailed text.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(share.getString(R.string.loginfailed)));
	}

	@Test
	public void refusingNetworkUnlinksTheAccount() throws Exception {
		ShareActivity share = loggedInShareScreen();
		String me = prefs.getString("userID", "");
		share.findViewById(R.id.twitter_login).performClick();
		oauth(share, "ann_tw");
		// Once Twitter refuses, the app is expected to drop the Twitter session and the associate
		// flag.
		NetworksStub.refuse("twitter");
		assertTrue(waitFor(() -> !TwitterSessionStore.isLogin(context, me)));
		assertFalse(prefs.getBoolean(me + "associate_twitter", false));
		// No post was recorded at all, so the first message was never sent.
		assertTrue(NetworksStub.posts().isEmpty());
	}

	@Test
	public void linkingSinaAndTencentPostsTheirFirstMessages() throws Exception {
		ShareActivity share = loggedInShareScreen();
		String me = prefs.getString("userID", "");
		share.findViewById(R.id.sina_login).performClick();
		oauth(share, "ann_wb");
		assertTrue(waitFor(() -> !Weibo.STATUSES.isEmpty()));
		assertTrue(prefs.getBoolean(me + "associate_sina", false));
		// The Sina link posts the app's share_msg_link text as its first status.
		assertEquals(share.getString(R.string.share_msg_link), Weibo.STATUSES.get(0).getText());
		share.findViewById(R.id.qweibo_login).performClick();
		oauth(share, "ann_qq");
		// the screen swapped the verifier for ann_qq's access token ("<account id>-...")
		assertTrue(QWeiboSessionStore.getQWeiboToken(me, context).startsWith(
				NetworksStub.account("tencent", "ann_qq").id + "-"));
		assertTrue(waitFor(() -> !T_API.POSTS.isEmpty()));
		assertTrue(prefs.getBoolean(me + "associate_tencent", false));
		// The first recorded Tencent post also carries share_msg_link.
		assertEquals(share.getString(R.string.share_msg_link), T_API.POSTS.get(0).getString("text"));
	}

	@Test
	public void failedTencentTokenExchangeLinksNothing() throws Exception {
		ShareActivity share = loggedInShareScreen();
		share.findViewById(R.id.qweibo_login).performClick();
		// The page is built by hand because the test has to call refuse between authorize and the
		// callback, and oauth() runs those two steps back to back.
		Activity page = Robolectric.buildActivity(QWeiboOauthActivity.class,
				shadowOf(share).getNextStartedActivityForResult().intent).setup().get();
		assertTrue(waitFor(() -> shadowOf(page).getContentView() instanceof WebView));
		WebView web = (WebView) shadowOf(page).getContentView();
		String callback = NetworksStub.authorize(shadowOf(web).getLastLoadedUrl(), "ann_qq");
		// refuse comes after authorize and before the callback, so only the token exchange fails.
		NetworksStub.refuse("tencent"); // the exchange fails
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback);
		// The page finishes straight after the callback, without any waitFor.
		assertTrue(page.isFinishing());
		assertFalse(QWeiboSessionStore.isLogin(context, prefs.getString("userID", "")));
	}

	@Test
	public void loginWithTwitterSinaOrTencentRegistersTheAccount() throws Exception {
		// The fourth, first and second icons are tried in turn: Twitter, Sina and Tencent.
		for (int icon : new int[] {R.id.fourthLoginIcon, R.id.firstLoginIcon, R.id.secondLoginIcon}) {
			// Clearing preferences makes each round start logged out.
			prefs.edit().clear().commit();
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login.findViewById(icon).performClick();
			// Adding the icon id gives each network a different account name, so every round
			// registers a new account.
			oauth(login, "dan" + icon);
			assertTrue(waitFor(() -> login.isFinishing()));
			assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
			// A non-empty sessionID shows that the backend login completed after the registration.
			assertFalse(prefs.getString("sessionID", "").isEmpty());
		}
	}

	@Test
	public void commentIsForwardedToTheLinkedNetworks() throws Exception {
		loggedInShareScreen();
		String me = prefs.getString("userID", "");
		// ann_tw is linked to the app user, and cy is the author whose tweet gets the comment.
		String[] tw = NetworksStub.link("twitter", "ann_tw"), cy = NetworksStub.link("twitter", "cy");
		TwitterSessionStore.saveTwitterAuthToken(me, tw[0], tw[1], context);
		TwitterSessionStore.saveTwitterAuthToken("cy", cy[0], cy[1], context);
		TwitterHelper cyTwitter = new TwitterHelper(context);
		cyTwitter.loadInstance("cy");
		// cy's tweet is the status that the comment is forwarded to.
		long tweet = cyTwitter.updateStatus("my photo").getId();
		SinaSessionStore.saveSinaAuthToken(me, "wb", "swb", context);
		QWeiboSessionStore.saveQWeiboAuthToken(me, "qq", "sqq", context);
		String[] tb = NetworksStub.link("tumblr", "ann_tb"), cyTb = NetworksStub.link("tumblr", "cy");
		TumblrSessionStore.saveTumblrAuthToken(me, tb[0], tb[1], context);
		TumblrSessionStore.saveTumblrAuthToken("cy", cyTb[0], cyTb[1], context);
		// cy's blog post is the target the comment is forwarded to on Tumblr.
		long blogPost = TumblrHelper.getInstance().postPhoto("cy", context, "hi", "http://media.example/img/1");
		String[] fl = NetworksStub.link("flickr", "ann_fl");
		OAuth flickr = new OAuth();
		// Flickr takes an OAuth object holding the token pair and a User.
		flickr.setToken(new OAuthToken(fl[0], fl[1]));
		flickr.setUser(new User());
		FlickrSessionStore.saveFlickAuthToken(me, flickr, context);
		List<Bundle> results = new ArrayList<Bundle>();
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent intent) {
				results.add(intent.getExtras());
			}
		}, new IntentFilter(UploadService.ACTION_GOPHOTO_UPLOAD_COMMENT));
		// what the comment screen sends for the checked networks: Twitter, Sina, Tencent, Tumblr, Flickr
		context.startService(new Intent(context, UploadService.class).putExtra("upload_type", 27)
				.putExtra("transfer_content", "nice").putExtra("transfer_curuserid", me).putExtra("transfer_commentid", 9)
				.putIntegerArrayListExtra("transfer_types", new ArrayList<Integer>(Arrays.asList(1, 4, 7, 6, 5)))
				.putStringArrayListExtra("transfer_statusids", new ArrayList<String>(Arrays.asList("" + tweet, "3001", "5001",
						blogPost + "&cy", "7001"))));
		// One broadcast arrives per network, five in all with upload_status 1, and a sixth closes
		// the run with upload_comment_type -1.
		assertTrue(waitFor(() -> results.size() == 6));
		for (int i = 0; i < 5; i++)
			assertEquals(1, results.get(i).getInt("upload_status"));
		assertEquals(-1, results.get(5).getInt("upload_comment_type"));
		// Posts 0 and 1 are cy's tweet and blog post; the forwarded comment added posts 2 to 4, on
		// Twitter, Tumblr and Flickr in that order.
		List<NetworksStub.Post> posts = NetworksStub.posts();
		// On Twitter the comment becomes a reply that mentions the tweet's author and targets the
		// tweet id.
		assertEquals("@cy nice", posts.get(2).text);
		assertEquals(String.valueOf(tweet), posts.get(2).target);
		// On Tumblr the comment is forwarded as a reblog of cy's post by ann_tb.
		assertEquals("reblog ann_tb " + blogPost, posts.get(3).kind + " " + posts.get(3).by.name + " " + posts.get(3).target);
		// On Flickr it is a comment by ann_fl on photo 7001 with the text "nice".
		assertEquals("comment ann_fl 7001 nice", posts.get(4).kind + " " + posts.get(4).by.name + " " + posts.get(4).target
				+ " " + posts.get(4).text);
		assertEquals("nice", Weibo.COMMENTS.get(0).getText());
		// On Tencent the comment is posted with status 5001 as its root.
		assertEquals("5001", T_API.POSTS.get(0).getString("root"));
	}

	@Test
	public void friendsFromTwitterFillTheFindPeopleList() throws Exception {
		// cy logs in through Twitter first, so cy is already an app user when ann searches.
		logIn(R.id.fourthLoginIcon, "cy"); // cy uses the app through Twitter
		loggedInShareScreen();
		// ann_tw and cy are friends on Twitter, which makes cy the one friend expected in the
		// list.
		NetworksStub.addFriends("twitter", "ann_tw", "cy");
		LookforFriendsActivity look = Robolectric.buildActivity(LookforFriendsActivity.class).setup().get();
		ListView menu = (ListView) look.findViewById(R.id.friends_list);
		// Row 1 of the friends menu asks for the Twitter account, which oauth then links.
		menu.performItemClick(null, 1, 1);
		oauth(look, "ann_tw");
		// The friends screen is built from the intent that the find-people screen started.
		FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class,
				shadowOf(look).getNextStartedActivity()).setup().get();
		// linked (funId 22), then the Twitter friends that use the app (funId 25)
		assertTrue(waitFor(() -> friends.getListAdapter() != null && friends.getListAdapter().getCount() == 1));
		// Finding friends also linked the account, shown by the associate_twitter flag.
		assertTrue(prefs.getBoolean(prefs.getString("userID", "") + "associate_twitter", false));
		// Linking also posted a message as ann_tw.
		assertTrue(waitFor(() -> NetworksStub.posts().stream().anyMatch(p -> p.by.name.equals("ann_tw"))));
	}

	@Test
	public void followersFromTumblrFillTheFindPeopleList() throws Exception {
		// ann5 and cy5 are friends on Tumblr, and the oauth call below turns who into the account
		// name who + 5.
		NetworksStub.addFriends("tumblr", "ann5", "cy5");
		for (String who : new String[] {"cy", "ann"}) { // cy uses the app and linked Tumblr first
			logIn(R.id.fourthLoginIcon, who);
			String me = prefs.getString("userID", "");
			LookforFriendsActivity look = Robolectric.buildActivity(LookforFriendsActivity.class).setup().get();
			((ListView) look.findViewById(R.id.friends_list)).performItemClick(null, 5, 5);
			oauth(look, who + 5);
			ActivityController<FriendsActivity> screen = Robolectric.buildActivity(FriendsActivity.class,
					shadowOf(look).getNextStartedActivity()).setup();
			FriendsActivity friends = screen.get();
			// The wait ends only after the backend has accepted the Tumblr link.
			assertTrue(waitFor(() -> prefs.getBoolean(me + "associate_tumblr", false)));
			if (who.equals("ann")) // linked (funId 22), then the followers that use the app (funId 25)
				assertTrue(waitFor(() -> friends.getListAdapter() != null && friends.getListAdapter().getCount() == 1));
			screen.pause().stop().destroy(); // left, so that its receivers hear no more
		}
	}
	/** Logs in afresh with the network behind icon as who, and returns the network's account id. */
	private String logIn(int icon, String who) throws Exception {
		// Clearing preferences logs out the previous person.
		prefs.edit().clear().commit();
		ReflectionHelpers.setStaticField(QWeiboHelper.class, "instance", null); // a new process per person
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		screen.get().findViewById(icon).performClick();
		oauth(screen.get(), who);
		// A non-empty sessionID means the backend login after the network sign-in has completed.
		assertTrue(waitFor(() -> !prefs.getString("sessionID", "").isEmpty()));
		// The login screen is destroyed so that its receivers do not act on later logins.
		screen.pause().stop().destroy();
		// acid is the network's account id, which callers use to set up friends and fans.
		return prefs.getString("acid", "");
	}

	/** cy uses the app through Facebook, then Tencent; ann's friends and fans there find her. */
	@Test
	public void friendsFromFacebookAndTencentFillTheFindPeopleList() throws Exception {
		// cy's Facebook account id becomes the one friend of token "Tann", the token that oauth
		// builds for ann.
		AsyncFacebookRunner.FRIENDS.put("Tann", Arrays.asList(logIn(R.id.thirdLoginIcon, "cy")));
		logIn(R.id.thirdLoginIcon, "ann");
		assertTrue(prefs.getString("nickname", "").contains("ann")); // her own name, not cy's
		// cy's Tencent account id is kept so that it can be set as ann's only fan.
		String cy = logIn(R.id.secondLoginIcon, "cy");
		// Logging in as ann on Tencent returns her account id, and cy is registered as her fan.
		Friends_API.FANS.put(logIn(R.id.secondLoginIcon, "ann"), Arrays.asList(cy));
		for (int row : new int[] {6, 2}) { // Tencent, Facebook
			LookforFriendsActivity look = Robolectric.buildActivity(LookforFriendsActivity.class).setup().get();
			((ListView) look.findViewById(R.id.friends_list)).performItemClick(null, row, row);
			oauth(look, "ann"); // linking asks for the account again
			ActivityController<FriendsActivity> screen = Robolectric.buildActivity(FriendsActivity.class,
					shadowOf(look).getNextStartedActivity()).setup();
			FriendsActivity friends = screen.get();
			// Each network must list exactly one app user, namely cy.
			assertTrue(waitFor(() -> friends.getListAdapter() != null && friends.getListAdapter().getCount() == 1));
			screen.pause().stop().destroy();
		}
	}
}
