/*
 * Drives user pages, follower and following lists, people search, recommendations, both message
 * tabs, the history screen and the new-message notification through Robolectric against
 * StubServer. Users join by linking an account with ThirdPartyRegist and then log in. login also
 * copies the new userID into SubscribeActivity.UserID, as the feed tab would, so whoever joined or
 * logged in last is the acting user. Waits go through MainLoop.runUntil. The tap helper fires a
 * text link the way a touch would, and next checks which screen a click started and returns its
 * intent.
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.go.connections.FreintManagePost;
import com.go.connections.LoginPost;
import com.go.connections.ThirdPartyRegist;
import com.go.stub.StubServer;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.NotifyHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's page, follow and unfollow, find people, messages and the new-message notification, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * The application the screens and connection classes are built with. Its preferences file
     * holds the logged-in user and counters such as following_num.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test starts from an empty server with no users, photos or follows.
        StubServer.start().reset();
        StubServer.pointApp(app);
        // A static value in GoPhotoUtil survives between tests in one JVM, so it is cleared before
        // each test.
        GoPhotoUtil.ip = null;
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
    }

    /** Joins with a linked network account and logs in with it; returns the user id. */
    private String join(String acid, String name) {
        // The F account id doubles as the login key. join always logs in afterwards, so the new
        // user becomes the acting one.
        new ThirdPartyRegist(app, ThirdPartyType.F, acid, name, null, null, null, null).getInfo();
        return login(acid);
    }

    private String login(String acid) {
        // The login reply must start with "1:". Otherwise the test stops here, before any screen
        // is built on a missing user.
        assertTrue(new LoginPost(app, null, null, ThirdPartyType.F, acid).getInfo(false).startsWith("1:"));
        // Assigned as the feed tab would after log-in. The screens below read this static, not
        // preferences.
        SubscribeActivity.UserID = prefs.getString("userID", "");
        return SubscribeActivity.UserID;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the page of userId and waits until its user info has arrived from the server.
     */
    private FocusActivity page(String userId) throws Exception {
        FocusActivity page = Robolectric.buildActivity(FocusActivity.class,
                new Intent(app, FocusActivity.class).putExtra("userid", userId)).setup().get();
        MainLoop.runUntil(() -> page.userInfo != null);
        return page;
    }

    @Test
    public void followShowsInTheCountsAndTheFollowingListAndUnfollowRemovesIt() throws Exception {
        // bob joins first and ann last, so ann is the one who follows.
        String bob = join("f2", "bob");
        join("f1", "ann");
        FocusActivity bobsPage = page(bob);
        // Before the follow, bob has no fans.
        assertEquals("0", text(bobsPage.getWindow().getDecorView(), R.id.fans_count));
        bobsPage.followButton.performClick();
        // The default of 0 keeps the wait going until the follow has been written as 1.
        MainLoop.runUntil(() -> prefs.getInt("following_num", 0) == 1);
        assertEquals(app.getString(R.string.followed_notice), bobsPage.statusView.getText().toString());
        // A fresh page reloads the counts from the server, so the follow is counted there, not
        // only on the old screen.
        FocusActivity bobsPageAgain = page(bob);
        assertEquals("1", text(bobsPageAgain.getWindow().getDecorView(), R.id.fans_count));
        bobsPageAgain.findViewById(R.id.fans_layout).performClick();
        PraisedActivity followers = Robolectric.buildActivity(PraisedActivity.class,
                shadowOf(bobsPageAgain).getNextStartedActivity()).setup().get();
        // More than one row means ann's row plus the footer.
        MainLoop.runUntil(() -> followers.getListView().getAdapter() != null && followers.getListView().getAdapter().getCount() > 1);
        assertEquals("ann", text(followers.getListView().getAdapter().getView(0, null, followers.getListView()), R.id.nickName));

        // ann's own page shows how many she follows.
        FocusActivity mine = page(prefs.getString("userID", ""));
        assertEquals("1", text(mine.getWindow().getDecorView(), R.id.mine_focus_count));
        mine.findViewById(R.id.focus_counts).performClick();
        PraisedActivity following = Robolectric.buildActivity(PraisedActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ListView list = following.getListView();
        MainLoop.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1); // bob and the footer
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("bob", text(row, R.id.nickName));
        row.findViewById(R.id.follow_button).performClick(); // it reads "followed": this unfollows
        // The default of 1 keeps a missing value from ending the wait. Only a written 0 does.
        MainLoop.runUntil(() -> prefs.getInt("following_num", 1) == 0);
        // The unfollow reaches the server too: bob's fan count is back to 0.
        assertEquals("0", text(page(bob).getWindow().getDecorView(), R.id.fans_count));
    }

    @Test
    public void aNextPageOfFollowersThatFailedLoadsOnTheNextTap() throws Exception {
        String bob = join("f2", "bob");
        // Eleven fans, one more than a page, each joining and then following bob as the acting
        // user.
        for (int i = 0; i < 11; i++) {
            join("g" + i, "fan " + i);
            new FreintManagePost(app, 1, bob).getInfo();
        }
        // The followers screen takes the user whose followers to list from a Bundle under
        // focuedList.
        android.os.Bundle list = new android.os.Bundle();
        list.putString("focuedUserId", bob);
        PraisedActivity followers = Robolectric.buildActivity(PraisedActivity.class,
                new Intent(app, PraisedActivity.class).putExtra("focuedList", list)).setup().get();
        ListView shown = followers.getListView();
        // Ten fans plus the footer row make eleven.
        MainLoop.runUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 11); // ten and the footer
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Position 10, after the ten fans, is the footer that loads the next page.
        View footer = shown.getAdapter().getView(10, null, shown);
        footer.performClick();
        // Offline, the footer tap fails with the no-network toast and keeps the page unloaded.
        MainLoop.runUntil(() -> app.getString(R.string.nonetwork).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        footer.performClick();
        // Eleven fans plus the footer.
        MainLoop.runUntil(() -> shown.getAdapter().getCount() == 12);
        assertEquals("fan 10", text(shown.getAdapter().getView(10, null, shown), R.id.nickName)); // the one the first page left out
    }

    /** A followers list whose reply breaks off after its status fails like an offline load, with the no-network message. */
    @Test
    public void aFollowersListCutShortFailsLikeAnOfflineLoad() throws Exception {
        android.os.Bundle list = new android.os.Bundle();
        list.putString("focuedUserId", join("f2", "bob"));
        // Port 0 lets the system pick a free port. The address keeps this server apart from
        // StubServer.
        var cut = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.3", 0), 0);
        cut.createContext("/", ex -> StubServer.send(ex, "application/octet-stream", new byte[] {0, 0, 0, 1})); // status 1, then nothing
        cut.start();
        // The app's action URL is redirected to the cut-off server. Only the followers load below
        // goes there.
        app.getSharedPreferences("ServiceUrlist_preferences", Context.MODE_PRIVATE).edit()
                .putString("actionUrl", "127.0.0.3:" + cut.getAddress().getPort()).commit();
        try {
            Robolectric.buildActivity(PraisedActivity.class, new Intent(app, PraisedActivity.class).putExtra("focuedList", list)).setup();
            MainLoop.runUntil(() -> app.getString(R.string.nonetwork).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopped in finally, so the server and its port are released even when the wait times
            // out.
            cut.stop(0);
        }
    }

    @Test
    public void searchFindsARegisteredUserAndTheFirstTapFollows() throws Exception {
        join("f2", "bob");
        join("f1", "ann");
        LookforFriendsActivity look = Robolectric.buildActivity(LookforFriendsActivity.class).setup().get();
        // The search dialog is shown directly, as the screen's search button would.
        look.showInputDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Bo");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button posts its work. Idling lets it start the results screen.
        shadowOf(Looper.getMainLooper()).idle();
        FriendsActivity found = Robolectric.buildActivity(FriendsActivity.class,
                shadowOf(look).getNextStartedActivity()).setup().get();
        MainLoop.runUntil(() -> found.friendsAdapter != null);
        assertEquals(1, found.friendsAdapter.getCount());
        assertEquals("Didn't find them? See who we recommend", text(found.getWindow().getDecorView(), R.id.friends_add).trim());
        View row = found.friendsAdapter.getView(0, null, found.getListView());
        assertEquals("bob", text(row, R.id.status_text)); // the adapter puts the nickname there
        Button follow = (Button) row.findViewById(R.id.action_button);
        // Someone not yet followed shows the follow label.
        assertEquals(app.getString(R.string.btn_follow), follow.getText().toString());
        follow.performClick();
        // The label switches within the click, before the server answers. The count is polled
        // after.
        assertEquals(app.getString(R.string.btn_followed), follow.getText().toString());
        MainLoop.runUntil(() -> prefs.getInt("following_num", 0) == 1);
    }

    @Test
    public void recommendedUsersShowTheirPhotosAndCanBeFollowed() throws Exception {
        join("f2", "bob");
        // bob gets one photo and carl none, so their rows differ in what they show.
        StubServer.start().addPhoto("bob", "sea", new byte[] {1});
        join("f3", "carl");
        join("f1", "ann");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        MainLoop.runUntil(() -> recommend.adapter != null);
        // The user list holds imgsize as a String, so bob's one photo reads as "1".
        assertEquals("1", ((java.util.Map<?, ?>) recommend.userList.get(0)).get("imgsize"));
        View carlsRow = recommend.adapter.getView(1, null, recommend.listView); // no photos: none shows
        assertEquals(View.GONE, carlsRow.findViewById(R.id.img1).getVisibility());
        // Reuses carl's row as convertView. The adapter must make img1 visible again for bob, not
        // keep carl's hidden state.
        View bobsRowAgain = recommend.adapter.getView(0, carlsRow, recommend.listView);
        assertEquals(View.VISIBLE, bobsRowAgain.findViewById(R.id.img1).getVisibility());
        View row = recommend.adapter.getView(0, null, recommend.listView);
        assertEquals("bob", text(row, R.id.name));
        row.findViewById(R.id.follow).performClick();
        // The button text changes at the click, ahead of the server reply polled below.
        assertEquals(app.getString(R.string.following), ((Button) row.findViewById(R.id.follow)).getText().toString());
        MainLoop.runUntil(() -> prefs.getInt("following_num", 0) == 1);
    }

    @Test
    public void anEmptySearchKeepsTheDialogAndHints() throws Exception {
        join("f1", "ann");
        LookforFriendsActivity look = Robolectric.buildActivity(LookforFriendsActivity.class).setup().get();
        look.showInputDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Nothing was typed, so the search must not run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.friends_input_hint), ShadowToast.getTextOfLatestToast());
        // No results screen is started, and the hint toast asks for input instead.
        assertEquals(null, shadowOf(look).getNextStartedActivity());
    }

    @Test
    public void theMessagesListShowsAFollowEvent() throws Exception {
        String ann = join("f1", "ann");
        join("f2", "bob");
        // Made while bob is the acting user, since he joined last.
        new FreintManagePost(app, 1, ann).getInfo(); // bob follows ann
        // Back to ann, the user whose messages are listed.
        login("f1");
        com.go.photo.Util.EmoTool.initEmoList(app.getResources()); // the subscribe tab does this at the app's start
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLoop.runUntil(() -> messages.selfAdapter != null);
        // One event: bob's follow.
        assertEquals(1, messages.selfAdapter.getCount());
        View row = messages.selfAdapter.getView(0, null, messages.messageList);
        assertEquals("bob is now following you", text(row, R.id.message_content)); // the name once
        // Back on the messages tab asks before leaving, the same as on the feed tab.
        messages.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK)); // the exit dialog; "yes" closes
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void aNewMessageBringsTheNotificationThatOpensTheMessages() throws Exception {
        String ann = join("f1", "ann");
        // Set before anything happens, so any message the server later reports is newer than the
        // last one seen.
        prefs.edit().putInt("lastMsgid", 0).commit(); // the messages screen keeps the newest id it showed
        join("f2", "bob");
        new FreintManagePost(app, 1, ann).getInfo();
        login("f1");
        java.lang.reflect.Field kept = NotifyHelper.class.getDeclaredField("instance"); // one per process on a phone;
        kept.setAccessible(true); // here an earlier test's application may have made it
        // Clearing the static instance makes getInstance build a helper bound to this test's
        // application.
        kept.set(null, null);
        // Scheduling happens through AlarmManager, which Robolectric records but does not fire.
        NotifyHelper.getInstance(app).startNotifyService(900000L, 0L);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent intent is taken and the service is run with it by hand, as the
        // alarm would.
        Intent check = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(com.go.util.NotifyService.class, check).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification for bob's follow.
        MainLoop.runUntil(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The notification opens MainActivity with a KEY that tells it to show the messages.
        assertEquals("messageUpgread", open.getStringExtra("KEY"));
    }

    @Test
    public void noNotificationBeforeTheMessagesWereSeen() throws Exception {
        // Only ann joins. lastMsgid is never written, unlike in the test above.
        join("f1", "ann");
        com.go.util.NotifyService service = Robolectric.buildService(com.go.util.NotifyService.class).create().get();
        // Started directly with an empty intent instead of through the alarm.
        service.onStartCommand(new Intent(), 0, 1);
        // The check runs in the background. The sleep and idle give it time to post any
        // notification before counting.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    /** Taps the link on word as LinkMovementMethod does: the first clickable span there. */
    private static void tap(View row, int id, String word) {
        TextView view = (TextView) row.findViewById(id);
        android.text.Spanned text = (android.text.Spanned) view.getText();
        // If word is absent, at is -1 and the span lookup finds nothing.
        int at = text.toString().indexOf(word);
        // getSpans(at, at) returns the spans covering offset at. [0] throws if the word carries no
        // link, which fails the test.
        text.getSpans(at, at, android.text.style.ClickableSpan.class)[0].onClick(view);
    }

    private Intent next(android.app.Activity from, Class<?> to) {
        // Fails if the last started screen is another class. It consumes that intent, so each
        // click is checked once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void ownHistoryListsWhatOthersDidAndOpensTheUserThePictureAndOnesOwnPage() throws Exception {
        String ann = join("f1", "ann");
        int sea = StubServer.start().addPhoto("ann", "sea", new byte[] {1});
        String bob = join("f2", "bob");
        // bob is the acting user now.
        new com.go.connections.PraisePost(app, "" + sea, true).getStatus(); // bob likes ann's photo
        // Back to ann, whose history is shown.
        login("f1");
        com.go.photo.Util.EmoTool.initEmoList(app.getResources());
        UserHistory history = Robolectric.buildActivity(UserHistory.class).setup().get();
        MainLoop.runUntil(() -> history.adapter != null);
        assertEquals(1, history.adapter.getCount());
        View row = history.adapter.getView(0, null, history.listView);
        // The name inside the text is a link to that user's page.
        tap(row, R.id.textview_message_system_showmessage, "bob");
        assertEquals(bob, next(history, FocusActivity.class).getStringExtra("userid"));
        row.findViewById(R.id.imageview_message_system_showpic).performClick();
        assertEquals(sea, next(history, SinglePicActivity.class).getIntExtra("PIC_ID", 0));
        // The logo opens the acting user's own page.
        history.findViewById(R.id.ivLogo).performClick();
        assertEquals(ann, next(history, FocusActivity.class).getStringExtra("userid"));
    }

    @Test
    public void bothMessageTabsOpenTheUserOrThePictureOfARow() throws Exception {
        // ann's tab gets bob's like, and the followed tab gets bob's share.
        String ann = join("f1", "ann");
        int sea = StubServer.start().addPhoto("ann", "sea", new byte[] {1});
        String bob = join("f2", "bob");
        new com.go.connections.PraisePost(app, "" + sea, true).getStatus(); // ann's own tab: bob liked it
        login("f1");
        new FreintManagePost(app, 1, bob).getInfo(); // ann follows bob, who then shares a photo
        int hill = StubServer.start().addPhoto("bob", "hill", new byte[] {1});
        com.go.photo.Util.EmoTool.initEmoList(app.getResources());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLoop.runUntil(() -> messages.selfAdapter != null);
        // ann's own tab lists what others did to her photos.
        View own = messages.selfAdapter.getView(0, null, messages.messageList);
        assertEquals("bob liked your photo", text(own, R.id.message_content));
        own.findViewById(R.id.message_photo).performClick();
        assertEquals(sea, next(messages, SinglePicActivity.class).getIntExtra("PIC_ID", 0));
        tap(own, R.id.message_content, "bob");
        assertEquals(bob, next(messages, FocusActivity.class).getStringExtra("userid"));

        // The followed tab loads into its own adapter.
        messages.focusTabButton.performClick();
        MainLoop.runUntil(() -> messages.focusAdapter != null);
        // Row 0 is bob's share.
        View theirs = messages.focusAdapter.getView(0, null, messages.messageList);
        assertEquals("bob shared a photo", text(theirs, R.id.message_content));
        theirs.findViewById(R.id.avatar_view).performClick();
        // In this tab the avatar view opens the shared picture, not a user page.
        assertEquals(hill, next(messages, SinglePicActivity.class).getIntExtra("PIC_ID", 0));
        tap(theirs, R.id.message_content, "bob");
        assertEquals(bob, next(messages, FocusActivity.class).getStringExtra("userid"));
        View liked = messages.focusAdapter.getView(1, null, messages.messageList); // the other name links too
        assertEquals("bob liked a photo of ann", text(liked, R.id.message_content));
        tap(liked, R.id.message_content, "ann");
        assertEquals(ann, next(messages, FocusActivity.class).getStringExtra("userid"));
    }

    @Test
    public void aFollowedMessageNamingSomeoneWithALessThanSignShows() throws Exception {
        // The nickname is stored with the entity, as the register screen would store it.
        join("f2", "Jo &lt;3"); // the register screen keeps "<" as "&lt;"
        int sea = StubServer.start().addPhoto("Jo &lt;3", "sea", new byte[] {1});
        String bob = join("f3", "bob");
        new com.go.connections.PraisePost(app, "" + sea, true).getStatus();
        join("f1", "ann");
        new FreintManagePost(app, 1, bob).getInfo();
        com.go.photo.Util.EmoTool.initEmoList(app.getResources());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLoop.runUntil(() -> messages.selfAdapter != null);
        messages.focusTabButton.performClick();
        MainLoop.runUntil(() -> messages.focusAdapter != null);
        View liked = messages.focusAdapter.getView(0, null, messages.messageList);
        // The message shows the entity decoded back to "<" rather than the raw "&lt;".
        assertEquals("bob liked a photo of Jo <3", text(liked, R.id.message_content));
    }

    @Test
    public void theFollowedTabShowsItsKeptMessagesWholeOnTheNextVisit() throws Exception {
        // The name carries an "&", which must come through the kept copy unchanged.
        String bob = join("f2", "Bob & Co");
        join("f1", "ann");
        new FreintManagePost(app, 1, bob).getInfo(); // ann follows bob, who then shares a photo
        StubServer.start().addPhoto("Bob & Co", "hill", new byte[] {1});
        com.go.photo.Util.EmoTool.initEmoList(app.getResources());
        MessageActivity first = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLoop.runUntil(() -> first.selfAdapter != null);
        first.focusTabButton.performClick();
        // The first visit loads the tab and keeps its messages.
        MainLoop.runUntil(() -> first.focusAdapter != null); // the tab keeps what it loaded
        MessageActivity next = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MainLoop.runUntil(() -> next.selfAdapter != null);
        // The second screen shows what the first kept, before any reload.
        next.focusTabButton.performClick(); // shows the kept messages
        MainLoop.runUntil(() -> next.focusAdapter != null);
        View row = next.focusAdapter.getView(0, null, next.messageList);
        assertEquals("Bob & Co shared a photo", text(row, R.id.message_content));
    }

    @Test
    public void aUsersPageLoadsTheNextPageOfThumbnailsAndOfTheExpandedPhotos() throws Exception {
        String bob = join("f2", "bob");
        // Thirteen photos: a full first page of 12 and one more for the footer.
        for (int i = 0; i < 13; i++) StubServer.start().addPhoto("bob", "photo " + i, new byte[] {1});
        join("f1", "ann");
        FocusActivity bobsPage = page(bob);
        View footer = (View) bobsPage.loadMoreLayout.getParent();
        assertEquals(View.VISIBLE, bobsPage.loadMoreLayout.getVisibility()); // a full first page of 12
        // 12 thumbnails in 4 rows means 3 per row. After the thirteenth, ceil(13 / 3) gives 5
        // rows.
        assertEquals(4, bobsPage.thumbAdapter.getCount());
        footer.performClick();
        MainLoop.runUntil(() -> bobsPage.thumbAdapter.getCount() == 5);
        // A short page marks the end of the thumbnails.
        assertTrue(bobsPage.thumbEnd);

        // Cleared so the wait below sees the expanded tab's new adapter, not an old one.
        bobsPage.picAdapter = null;
        bobsPage.backButton.performClick(); // the expanded tab
        // The expanded tab's first page holds 12 photos, one per row.
        MainLoop.runUntil(() -> bobsPage.picAdapter != null && bobsPage.picAdapter.getCount() == 12);
        footer.performClick();
        MainLoop.runUntil(() -> bobsPage.picAdapter.getCount() == 13);
        // Newest first, so row 12 is photo 0, the first one added.
        assertEquals("photo 0", text(bobsPage.picAdapter.getView(12, null, bobsPage.listView), R.id.des));
        assertTrue(bobsPage.expandEnd);
        // At the end, the load-more footer is hidden.
        assertEquals(View.GONE, bobsPage.loadMoreLayout.getVisibility());
    }
}
