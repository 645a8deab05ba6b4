/*
 * Drives the picture screen, its comment screen and the subscription feed through Robolectric
 * while the app talks to StubServer over HTTP. setUp gives every test the same start: bob is
 * registered and owns one photo with one comment of his own, then me is registered, logged in and
 * follows bob. Tests click views and then poll with MainLoop.runUntil, which pumps the main looper
 * and any services the app started until a condition holds. The details helper asks the server
 * directly about a photo, so a test can check what a click changed without going through a screen.
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.go.connections.CommentPost;
import com.go.connections.FreintManagePost;
import com.go.connections.GetImgDetails;
import com.go.connections.LoginPost;
import com.go.connections.PraisePost;
import com.go.connections.UploadPicture;
import com.go.connections.bin.PhotoDetails;
import com.go.stub.NetworksStub;
import com.go.stub.StubServer;
import com.go.tumblr.TumblrHelper;
import com.go.tumblr.TumblrSessionStore;
import com.go.util.GoPhotoUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One picture (details, like, comment, reply, delete) and the subscription feed, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Every screen and connection class is built with this application. Its preferences carry the
     * logged-in user that the tests read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reset in setUp, so the counts asserted below start from setUp's photo, comment and follow.
     */
    private StubServer server;
    /**
     * LoginPost leaves the user's id under userID here, and several tests poll this file for side
     * effects such as isRefresh.
     */
    private SharedPreferences prefs;
    /**
     * Server id of bob's "sunset" photo. deletedPictureClosesTheScreen adds 1000 to it to get an
     * id with no photo.
     */
    private int bobPhoto;
    /**
     * An 8x8 RGB image encoded as JPEG, for uploads that need a real image. Tests that only need a
     * photo record pass a single byte instead.
     */
    private byte[] jpeg;
    /**
     * The screen last opened by openPicture. row reads this screen's adapter, so openPicture must
     * run before row.
     */
    private SinglePicActivity pic;

    @Before
    public void setUp() throws Exception {
        // The server is reset right after it is started, so data from an earlier test in the same
        // JVM does not change the counts.
        server = StubServer.start();
        server.reset();
        StubServer.pointApp(app);
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", 0);
        // Static fields outlive a test in the same JVM. The feed tests wait for picAdapter to
        // become non-null, so a leftover adapter would end their wait before the feed has loaded.
        SubscribeActivity.picAdapter = null;
        // Logged in as bob first, so the CommentPost below is written as bob.
        account("bob");
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        jpeg = out.toByteArray();
        bobPhoto = server.addPhoto("bob", "sunset", jpeg);
        // Gives the photo one comment by bob. The comment screen therefore opens with bob's
        // comment as row 0, which the comment tests reply to or count from.
        new CommentPost(app, "" + bobPhoto, "nice", "").getStatus();
        // Read before switching accounts, because the next login overwrites userID.
        String bob = prefs.getString("userID", "");
        account("me");
        // me follows bob, which is what puts bob's photo into me's subscription feed.
        new FreintManagePost(app, 1, bob).getInfo();
        // the feed tab (SubscribeActivity) has run once after log-in, as in the app
        SubscribeActivity.UserID = prefs.getString("userID", "");
        // With this flag true, the first like skips its question dialog.
        // backFromTheLikeSettingsKeepsThePicture sets it back to false. The key starts with the
        // user id, so UserID must be assigned first.
        prefs.edit().putBoolean(SubscribeActivity.UserID + "neverQueryPraised", true).commit();
    }

    /** Registers at the passport and the backend, then logs in with the app's LoginPost. */
    private void account(String nick) throws Exception {
        // The captcha page is fetched first so that server.lastCaptcha has a code to hand to the
        // registration request below.
        new URL("http://passport.example/Vacode.aspx").openStream().readAllBytes();
        String email = nick + "@x.example";
        String reg = new String(new URL("http://passport.example/JsonApi/Reg.aspx?FT_USER_MAIL=" + email + "&FT_USER_PASS="
                + GoPhotoUtil.pswToMD5("pw") + "&FT_USER_CODE=" + server.lastCaptcha() + "&FT_USER_NAME=" + nick)
                .openStream().readAllBytes());
        // Keeps the run of digits that follows "ID" plus any five characters. With a greedy
        // leading .*, the last such match in the reply wins.
        String ggid = reg.replaceAll(".*ID.....([0-9]+).*", "$1");
        // The backend has its own account record, posted as a form with the passport id.
        HttpURLConnection c = (HttpURLConnection) new URL("http://media.example/gophoto/entrance?funid=1").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("email=" + email + "&passw=pw&name=" + nick + "&ggid=" + ggid).getBytes());
        // Reading the response sends the POST and waits for the server to finish before the login
        // below.
        c.getInputStream().readAllBytes();
        // Written before LoginPost runs, next to the account it belongs to.
        prefs.edit().putString("ggid", ggid).commit();
        // getInfo(false) logs in on the calling thread. When it returns, prefs hold this account's
        // userID and session.
        new LoginPost(app, email, "pw", null, null).getInfo(false);
    }

    /**
     * Builds SinglePicActivity for PIC_ID and blocks until it has either loaded the picture or
     * closed itself. It records the result in pic.
     */
    private SinglePicActivity openPicture(int id) throws Exception {
        SinglePicActivity a = Robolectric.buildActivity(SinglePicActivity.class,
                new Intent(app, SinglePicActivity.class).putExtra("PIC_ID", id)).setup().get();
        // Two ways out: the adapter appears once the details arrive, and isFinishing covers an id
        // the server has no photo for. Without the second, deletedPictureClosesTheScreen would hit
        // the 20 s timeout.
        MainLoop.runUntil(() -> a.isFinishing() || a.picAdapter != null);
        pic = a;
        return a;
    }

    private View row() {
        // Builds row 0 afresh with no recycled view, so every call reflects the adapter's current
        // data.
        return pic.picAdapter.getView(0, null, null);
    }

    private PhotoDetails details(int id) {
        // Asks the server directly, without any screen. The tests poll this as the source of truth
        // for likes, comments and descriptions.
        return (PhotoDetails) new GetImgDetails(app, id).getPhotoDetails();
    }

    /** Taps the comment button of the picture and returns the comment screen once its list is loaded. */
    private CommentActivity openComments() throws Exception {
        row().findViewById(R.id.comment_btn).performClick();
        // Robolectric records started activities but does not launch them, so the intent is taken
        // here and built by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next).setup().get();
        // The comment list arrives from a background load. Until the list adapter is set,
        // commentAdapter and the rows are not ready.
        MainLoop.runUntil(() -> c.getListAdapter() != null);
        return c;
    }

    private void send(CommentActivity c, String text) throws Exception {
        c.commentInput.setText(text);
        c.findViewById(R.id.commenttitlesend).performClick();
        // The comment screen closes after a successful post. Waiting for that makes the next
        // openComments read the list with the new comment.
        MainLoop.runUntil(c::isFinishing);
    }

    @Test
    public void likeIsCountedAndShown() throws Exception {
        openPicture(bobPhoto);
        row().findViewById(R.id.like_btn).performClick();
        // Polls the server count rather than the screen, because the like is posted in the
        // background.
        MainLoop.runUntil(() -> details(bobPhoto).getTotal_praise() == 1);
        // Each item of the picture adapter is a WeakHashMap of display fields. The "liked" entry
        // shows the row switched to its liked state.
        assertEquals(true, ((WeakHashMap<?, ?>) pic.picAdapter.getItem(0)).get("liked"));
    }

    /** A second picture opened on top leaves the first screen refreshing its own picture. */
    @Test
    public void pictureUnderAnotherRefreshesItsOwn() throws Exception {
        // A photo owned by me, so that it differs from bob's in id and description.
        int mine = server.addPhoto("me", "mine", new byte[] {1});
        SinglePicActivity first = openPicture(bobPhoto);
        // The second screen is opened and finished while first stays underneath. pic now points at
        // the second screen, so first is used directly below.
        openPicture(mine).finish();
        // The refresh button reloads the picture. After refreshing clears, row 0 must still
        // describe bob's photo, not the one opened on top.
        first.findViewById(R.id.actionbutton).performClick();
        MainLoop.runUntil(() -> !first.refreshing);
        assertEquals("sunset", ((WeakHashMap<?, ?>) first.picAdapter.getItem(0)).get("des"));
    }

    @Test
    public void expiredSessionLogsInOnceAndLikes() throws Exception {
        openPicture(bobPhoto);
        // An unknown session value makes the next server call fail its session check.
        prefs.edit().putString("sessionID", "expired").commit();
        row().findViewById(R.id.like_btn).performClick();
        // The app must log in again by itself and store a new session. The wait ends when the
        // value is no longer "expired".
        MainLoop.runUntil(() -> !prefs.getString("sessionID", "").equals("expired"));
        // The like must still reach the server after the re-login, counted once.
        MainLoop.runUntil(() -> details(bobPhoto).getTotal_praise() == 1);
    }

    /** The first like asks, then opens the like settings; back there returns no data and the picture stays. */
    @Test
    public void backFromTheLikeSettingsKeepsThePicture() throws Exception {
        // Turns the first-like question back on, so the dialog appears on the like tap.
        prefs.edit().putBoolean(SubscribeActivity.UserID + "neverQueryPraised", false).commit();
        SinglePicActivity a = openPicture(bobPhoto);
        row().findViewById(R.id.like_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button posts its work to the main looper, and idling runs it before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PraiseSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Cancelled with null data is the case where the settings screen returns nothing. The
        // picture screen must stay open through it.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void commentAndReplyAreListed() throws Exception {
        openPicture(bobPhoto);
        CommentActivity c = openComments();
        // reply to bob's comment (row 0)
        c.commentAdapter.getView(0, null, c.getListView()).findViewById(R.id.prefrencebutton).performClick();
        send(c, "thanks");
        c = openComments();
        // Bob's comment plus the reply.
        assertEquals(2, c.commentAdapter.getCount());
        // Comment items are HashMaps keyed by the adapter's field names. Row 1 is the reply, after
        // bob's comment.
        HashMap<?, ?> reply = (HashMap<?, ?>) c.commentAdapter.getItem(1);
        assertEquals("thanks", reply.get("commentcontent"));
        View row = c.commentAdapter.getView(1, null, c.getListView());
        String shown = ((TextView) row.findViewById(R.id.prefrencetitle)).getText().toString();
        assertTrue(shown, shown.startsWith("me ") && shown.contains("bob")); // the reply's author first
        // On one's own comment the row button reads as delete. On bob's row 0 the same button
        // started the reply.
        assertEquals(app.getString(R.string.deletecommentcontent),
                ((TextView) row.findViewById(R.id.prefrencebutton)).getText().toString()); // one's own reply
        // a plain comment
        send(c, "great light");
        // Bob's comment, the reply and this plain comment.
        assertEquals(3, openComments().commentAdapter.getCount());
    }

    /** A comment that passes 100 characters only once each '<' is escaped is refused with a message, and the screen is freed. */
    @Test
    public void commentTooLongOnceEscapedIsRefused() throws Exception {
        openPicture(bobPhoto);
        CommentActivity c = openComments();
        c.commentInput.setText("<<<" + "a".repeat(97)); // 100 typed, 109 once escaped
        // No wait follows: the refusal happens inside the click, before any request. The loading
        // layout is already hidden and the toast already shown when the asserts run.
        c.findViewById(R.id.commenttitlesend).performClick();
        assertEquals(View.GONE, c.loadingLayout.getVisibility());
        assertEquals(app.getString(R.string.content_exceed), ShadowToast.getTextOfLatestToast());
    }

    /** The next page of comments fails to load (no network); another tap on the footer loads it. */
    @Test
    public void failedCommentPageLoadsOnRetry() throws Exception {
        // Ten more comments, eleven in all, so the first page (ten rows) leaves one for the footer
        // to load.
        for (int i = 0; i < 10; i++) new CommentPost(app, "" + bobPhoto, "more " + i, "").getStatus();
        openPicture(bobPhoto);
        CommentActivity c = openComments();
        assertEquals(10, c.commentAdapter.getCount());
        // The footer view is the grandparent of its progress bar, and the click is handled there.
        View footer = (View) c.footerProgress.getParent().getParent();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored after the failed attempt.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network the next-page load fails, which the toast below reports.
        shadowOf(cm).setActiveNetworkInfo(null);
        footer.performClick();
        MainLoop.runUntil(() -> app.getString(R.string.requestdatafailed).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(cm).setActiveNetworkInfo(connected);
        footer.performClick();
        // The retry on the same footer adds the eleventh comment.
        MainLoop.runUntil(() -> c.commentAdapter.getCount() == 11);
    }

    @Test
    public void ownPictureIsDeleted() throws Exception {
        int mine = server.addPhoto("me", "mine", new byte[] {1});
        SinglePicActivity a = openPicture(mine);
        // The more menu only acts on one's own picture. Item 0 asks to delete and item 1 edits the
        // description.
        row().findViewById(R.id.more_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen closes after the server confirms the delete.
        MainLoop.runUntil(a::isFinishing);
        GetImgDetails check = new GetImgDetails(app, mine);
        // getIsimgexist is read after getPhotoDetails has run the request.
        check.getPhotoDetails();
        assertEquals(1, check.getIsimgexist());
    }

    @Test
    public void deletedPictureClosesTheScreen() throws Exception {
        // No photo has this id. openPicture returns as soon as the screen starts finishing,
        // without a loaded adapter.
        Activity a = openPicture(bobPhoto + 1000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedShowsFollowedUsersUpload() throws Exception {
        Robolectric.buildActivity(SubscribeActivity.class).setup();
        // Polls the static picAdapter, cleared in setUp, until the feed's first page has been
        // bound.
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter != null);
        WeakHashMap<?, ?> item = (WeakHashMap<?, ?>) SubscribeActivity.picAdapter.getItem(0);
        // Only bob is followed and he has one photo, so row 0 is his sunset photo.
        assertEquals("bob", item.get("name"));
        assertEquals("sunset", item.get("des"));
    }

    @Test
    public void likersListOpensFromThePicture() throws Exception {
        for (String nick : new String[] {"ann", "cid"}) {
            // Each account call registers and logs in the new user, so each PraisePost likes as
            // that user.
            account(nick);
            new PraisePost(app, "" + bobPhoto, true).getStatus();
        }
        // me already exists, so a plain login switches back instead of registering again.
        new LoginPost(app, "me@x.example", "pw", null, null).getInfo(false);
        new PraisePost(app, "" + bobPhoto, true).getStatus();
        openPicture(bobPhoto);
        // The first liker avatar opens the list of everyone who liked the picture.
        row().findViewById(R.id.liker1).performClick();
        PraisedActivity p = Robolectric.buildActivity(PraisedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainLoop.runUntil(() -> p.getListAdapter() != null);
        assertEquals(3, p.getListAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++) names.append(((HashMap<?, ?>) p.getListAdapter().getItem(i)).get("nickname"));
        // Only membership is checked, not the order the server lists likers in.
        assertTrue(names.toString(), names.indexOf("ann") >= 0 && names.indexOf("cid") >= 0 && names.indexOf("me") >= 0);
    }

    @Test
    public void ownDescriptionIsChanged() throws Exception {
        int mine = server.addPhoto("me", "mine", new byte[] {1});
        openPicture(mine);
        row().findViewById(R.id.more_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The edit dialog follows the menu choice. Its view is the EditText holding the new
        // description.
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(edit).getView()).setText("at dusk");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen updates its row once the server accepts. The server record is checked after
        // that.
        MainLoop.runUntil(() -> "at dusk".equals(((WeakHashMap<?, ?>) pic.picAdapter.getItem(0)).get("des")));
        assertEquals("at dusk", details(mine).getPhotoInfo().getImg_des());
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        // me's own comment, added after bob's, so the list has bob at row 0 and me at row 1.
        new CommentPost(app, "" + bobPhoto, "oops", "").getStatus();
        openPicture(bobPhoto);
        CommentActivity c = openComments();
        assertEquals(2, c.commentAdapter.getCount());
        // On me's own row the button deletes, after a confirmation dialog.
        c.commentAdapter.getView(1, null, c.getListView()).findViewById(R.id.prefrencebutton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row leaves the list as soon as the dialog's work runs, before the server answers.
        assertEquals(1, c.commentAdapter.getCount());
        // On the server only bob's comment remains.
        MainLoop.runUntil(() -> details(bobPhoto).getTotal_comment() == 1);
        // The deletion also sets isRefresh in preferences.
        MainLoop.runUntil(() -> prefs.getBoolean("isRefresh", false));
    }

    @Test
    public void emoticonIsSentAndShownAsImage() throws Exception {
        openPicture(bobPhoto);
        CommentActivity c = openComments();
        c.findViewById(R.id.commenttitleemotion).performClick();
        // The emoticon button shows the emoticon grid.
        assertEquals(View.VISIBLE, c.emoGrid.getVisibility());
        // Choosing item 0 puts that emoticon's text into the comment input, which is sent as
        // typed.
        c.emoGrid.performItemClick(null, 0, 0);
        send(c, c.commentInput.getText().toString());
        c = openComments();
        CharSequence shown = ((TextView) c.commentAdapter.getView(1, null, c.getListView()).findViewById(R.id.prefrencetitle)).getText();
        // The comment list renders the emoticon text as a single ImageSpan in the reloaded row.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void failedWeiboForwardIsToldOnThePicture() throws Exception {
        int mine = server.addPhoto("me", "mine", jpeg);
        // Records the upload of me's photo with the extra fields of UploadPicture, so the picture
        // has share data.
        new UploadPicture(app, "" + mine, "s1", null, null, null, null, null, null).getImgUrl();
        String me = prefs.getString("userID", "");
        // Both flags sit under keys prefixed by me's user id. They turn on the account link and
        // forwarding comments to it.
        prefs.edit().putBoolean(me + "associate_sina", true).putBoolean(me + "comment_weibo", true).commit();
        SinglePicActivity a = openPicture(mine);
        send(openComments(), "hi"); // no weibo session: the forward fails
        // The failure toast starts with the comment text in quotes, followed by the fixed message.
        assertTrue(ShadowToast.showedToast("\"hi\" " + a.getString(R.string.fail_to_upload_weibo_comment_t)));
    }

    @Test
    public void commentOnAnothersTumblrPostIsForwarded() throws Exception {
        // NetworksStub serves the social network's API from the same server. reset clears accounts
        // and posts from earlier tests.
        NetworksStub.mount(server);
        NetworksStub.reset();
        // Each link call returns a token pair for a new account on that network.
        String[] bobTb = NetworksStub.link("tumblr", "bob_tb"), tb = NetworksStub.link("tumblr", "me_tb");
        TumblrSessionStore.saveTumblrAuthToken("bob", bobTb[0], bobTb[1], app);
        // bob's original post. Its id is stored on bob's photo below.
        long post = TumblrHelper.getInstance().postPhoto("bob", app, "sunset", "http://media.example/img/1");
        new LoginPost(app, "bob@x.example", "pw", null, null).getInfo(false); // bob's picture names his post
        // Stored while logged in as bob, because the upload record belongs to the logged-in user.
        new UploadPicture(app, "" + bobPhoto, null, null, null, null, "" + post, "bob_tb", null).getImgUrl();
        new LoginPost(app, "me@x.example", "pw", null, null).getInfo(false);
        String me = prefs.getString("userID", "");
        // me needs tokens, a blog name and both flags set, each stored under me's user id.
        TumblrSessionStore.saveTumblrAuthToken(me, tb[0], tb[1], app);
        TumblrSessionStore.saveTumblrBlogname(me, "me_tb", app);
        prefs.edit().putBoolean(me + "associate_tumblr", true).putBoolean(me + "comment_tumblr", true).commit();
        openPicture(bobPhoto);
        send(openComments(), "lovely"); // the Tumblr switch is on by itself
        // Two posts: bob's original and the forward made when the comment is sent.
        MainLoop.runUntil(() -> NetworksStub.posts().size() == 2);
        NetworksStub.Post reblog = NetworksStub.posts().get(1);
        // The forward must be a reblog by me's blog targeting bob's post id.
        assertEquals("reblog me_tb " + post, reblog.kind + " " + reblog.by.name + " " + reblog.target);
    }

    @Test
    public void pullToRefreshShowsNewUpload() throws Exception {
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter != null);
        // Added after the first load, so only a refresh can bring it into the list.
        server.addPhoto("bob", "fresh", jpeg);
        // Calls the list's refresh callback directly instead of a pull gesture.
        a.listView.onRefresh();
        // The feed lists newest first, so the fresh upload becomes row 0.
        MainLoop.runUntil(() -> "fresh".equals(((WeakHashMap<?, ?>) SubscribeActivity.picAdapter.getItem(0)).get("des")));
    }

    @Test
    public void footerLoadsTheNextPage() throws Exception {
        // Eleven more photos, twelve in all: a page of ten, then two for the footer.
        for (int i = 0; i < 11; i++) server.addPhoto("bob", "more " + i, jpeg);
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter != null);
        assertEquals(10, SubscribeActivity.picAdapter.getCount());
        // the load thread appends to the list and the handler notifies later; a layout between the two trips
        // ListView's consistency check, so the list stays out of layout here
        a.listView.setVisibility(View.GONE);
        ((View) a.footerContainer.getParent()).performClick();
        // The second page brings the last two photos, twelve in all.
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter.getCount() == 12);
        // Newest first, so the oldest photo, setUp's sunset, ends up last at index 11.
        assertEquals("sunset", ((WeakHashMap<?, ?>) SubscribeActivity.picAdapter.getItem(11)).get("des"));
    }

    @Test
    public void queuedUploadIsCancelledAndFailedOneRetried() throws Exception {
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter != null);
        // Only second is written here, so the first upload fails when it tries to read its file.
        File first = new File(app.getCacheDir(), "first.jpg"), second = new File(app.getCacheDir(), "second.jpg");
        Files.write(second.toPath(), jpeg);
        a.addUploadContent(first.getPath(), "first", "", 0, 0); // not written yet: the upload fails
        a.addUploadContent(second.getPath(), "second", "", 0, 0);
        // The queue handles first before second. The wait ends once row 0 carries the failed
        // status.
        MainLoop.runUntil(() -> Integer.valueOf(SubscribeActivity.UPLOAD_FAILED).equals(((WeakHashMap<?, ?>) a.uploadItems.get(0)).get("upload_status")));
        // Row 1 is second, still queued, and del_btn removes it before it uploads.
        a.uploadAdapter.getView(1, null, null).findViewById(R.id.del_btn).performClick();
        assertEquals(1, a.uploadItems.size());
        // Now the file exists, so the retry on row 0 can succeed.
        Files.write(first.toPath(), jpeg);
        a.uploadAdapter.getView(0, null, null).findViewById(R.id.reup_btn).performClick();
        // A successful upload leaves the queue and appears at the top of the feed.
        MainLoop.runUntil(() -> "first".equals(((WeakHashMap<?, ?>) SubscribeActivity.picAdapter.getItem(0)).get("des")));
        assertEquals(0, a.uploadItems.size());
        // bob's sunset photo moves down to second place.
        assertEquals("sunset", ((WeakHashMap<?, ?>) SubscribeActivity.picAdapter.getItem(1)).get("des"));
    }

    @Test
    public void backAsksAndExits() throws Exception {
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Back does not close the tab at once. It asks first.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!a.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button posts its work. Idling runs it before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
