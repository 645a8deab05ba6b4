/*
 * Robolectric tests of the app's launch flow and the hot screen, run against a stub server.
 * startApp walks from the splash screen through MainActivity and returns the intent for the next
 * screen. Most tests then build HotActivity from that intent. Started services are not run
 * automatically: runDownloadService picks up the pending DownloadService start and runs it, and
 * waitFor idles the main looper until the result shows on the activity. Tests that store a
 * sessionID preference build MainActivity directly and check its tabs. Other tests cover the
 * version-check dialog, the back-key confirmation, offline toasts and which broadcast action a
 * message download uses.
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import com.go.stub.StubServer;
import com.go.util.DownloadService;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: splash → main → hot pictures (not logged in) or the tabs; the version check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // The stub server is reset before every test, so photos or version offers from an earlier
        // test do not carry over.
        server.reset();
        StubServer.pointApp(app);
    }

    /** Splash → MainActivity → (nobody logged in) the intent MainActivity starts. */
    private Intent startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calling create() on MainActivity is enough here, because the intent under test has
        // already been started by then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).create().get();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the DownloadService start that the screen asked for. */
    private void runDownloadService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // The check makes sure the screen started a download and not some other service; otherwise
        // the test would be running the wrong work.
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 300 times, 30 ms apart (about 9 seconds), idling the main looper each
        // round. After that it asserts the condition, so a slow result fails here rather than
        // later.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void notLoggedInTheHotGridListsTheServersPicturesAndFetchesTheirImages() throws Exception {
        for (int i = 0; i < 2; i++) server.addPhoto("ann", "photo " + i, new byte[] {1, 2, 3});
        Intent hotIntent = startApp();
        assertEquals(HotActivity.class.getName(), hotIntent.getComponent().getClassName());
        HotActivity hot = Robolectric.buildActivity(HotActivity.class, hotIntent).setup().get();

        // The reload button replaces the bundled pictures with a fetch from the server. isAssets
        // turns false once the server's data is in the adapter.
        hot.findViewById(R.id.reloadButton).performClick();
        runDownloadService();
        waitFor(() -> hot.photoGrid.getAdapter() != null && !hot.imageAdapter.isAssets);
        assertEquals(2, hot.imageAdapter.getCount()); // two server pictures, no bundled one left over

        // The loop adds 15 more photos and the next line adds one, so with the first two there are
        // 18, a full page. Grid position 0 must then be the newest photo. For example, an id of 18
        // would give the image name "m_18.jpg".
        for (int i = 2; i < 17; i++) server.addPhoto("ann", "photo " + i, new byte[] {1, 2, 3});
        int id = server.addPhoto("ann", "newest", new byte[] {1, 2, 3}); // a full page of 18, the newest first
        hot.findViewById(R.id.reloadButton).performClick();
        runDownloadService();
        waitFor(() -> hot.imageAdapter.getCount() == 18
                && ("m_" + id + ".jpg").equals(((WeakHashMap) hot.imageAdapter.getItem(0)).get("img")));
        assertEquals(id, ((WeakHashMap) hot.imageAdapter.getItem(0)).get("pic_id"));
        // Tapping a photo opens its detail screen with the photo id in PIC_ID. The favorite
        // button, with nobody logged in, opens the login screen instead.
        hot.imageAdapter.getView(0, null, hot.photoGrid).findViewById(R.id.photo_content).performClick();
        assertEquals(id, shadowOf(hot).getNextStartedActivity().getIntExtra("PIC_ID", 0));
        hot.findViewById(R.id.favoriteButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMostLikedListLoadsMoreUntilTheEnd() throws Exception {
        // 19 photos: the first page of 18 fills 6 rows of 3. Tapping the footer loads the 19th
        // photo into a 7th row, after which reachedEnd is true.
        for (int i = 0; i < 19; i++) server.addPhoto("ann", "photo " + i, new byte[] {1, 2, 3});
        HotActivity hot = Robolectric.buildActivity(HotActivity.class, startApp()).setup().get();

        hot.findViewById(R.id.retryButton).performClick();
        runDownloadService();
        waitFor(() -> hot.listAdapter != null && hot.gridRows.size() == 6); // 18 a page, 3 a row
        hot.footerView.performClick();
        runDownloadService();
        waitFor(() -> hot.gridRows.size() == 7);
        assertTrue(hot.reachedEnd);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        // External storage must report as mounted for the downloaded apk to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[3000];
        apk[2999] = 7;
        server.offerVersion(2, "01.70.00", "Version 2 is out", "GOPhoto2.apk", apk); // the phone's own version
        Intent hotIntent = startApp();
        Robolectric.buildActivity(HotActivity.class, hotIntent).setup();
        // Every version-check thread is joined before the assertion. Without this, the null check
        // could pass only because the check had not run yet.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof HotVersionCheckThread) t.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The offered version string is higher this time, so a second hot screen shows the upgrade
        // prompt.
        server.offerVersion(2, "01.80.00", "Version 2 is out", "GOPhoto2.apk", apk);
        Robolectric.buildActivity(HotActivity.class, hotIntent).setup();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2 is out", shadowOf(prompt).getMessage().toString());
        // "don't ask again" is kept
        ((CheckBox) ((LinearLayout) shadowOf(prompt).getView()).getChildAt(0)).setChecked(true);
        // Checking the box writes prompt = true to the preferences at once, before any button is
        // pressed.
        assertTrue(app.getSharedPreferences("com.go.photo.gophoto_preferences", 0).getBoolean("prompt", false));

        // The positive button downloads the apk and then starts an installer intent with the
        // package-archive MIME type. The loop drains started activities until it finds that one.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        List<Intent> installer = new ArrayList<>();
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "application/vnd.android.package-archive".equals(next.getType())) installer.add(next);
            return !installer.isEmpty();
        });
        // The 3000-byte payload with its last byte set to 7 makes the comparison fail on a
        // truncated or empty file.
        assertArrayEquals(apk, Files.readAllBytes(new File(installer.get(0).getData().getPath()).toPath()));
    }

    /** A volume key on a kind 1 upgrade prompt leaves the screen under it open. */
    @Test
    public void aVolumeKeyOnTheUpgradePromptKeepsTheScreen() throws Exception {
        Intent hotIntent = startApp();
        // The offer is made after startApp but before the hot screen is built, because the version
        // check runs when that screen is set up.
        server.offerVersion(1, "01.80.00", "Version 2 is out", "GOPhoto2.apk", new byte[] {1});
        HotActivity hot = Robolectric.buildActivity(HotActivity.class, hotIntent).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!hot.isFinishing());
    }

    @Test
    public void backOnTheHotScreenAsksBeforeItCloses() {
        HotActivity hot = Robolectric.buildActivity(HotActivity.class, startApp()).setup().get();
        // Both key down and key up are sent. The screen stays open until the confirmation dialog's
        // "yes" is pressed and the main looper has run.
        hot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(hot.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "yes" closes
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hot.isFinishing());
    }

    @Test
    public void withoutNetworkTheHotScreenSaysSo() {
        // With no active network, building the hot screen shows the uable_to_connect toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HotActivity.class, startApp()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.uable_to_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMostLikedListOpenedTwiceOfflineShowsOnceOnline() throws Exception {
        // Four photos make two rows of three, 3 + 1.
        for (int i = 0; i < 4; i++) server.addPhoto("ann", "photo " + i, new byte[] {1, 2, 3});
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HotActivity hot = Robolectric.buildActivity(HotActivity.class, startApp()).setup().get();
        hot.retryButton.performClick(); // the list, the grid, the list again: each offline try adds the footer
        hot.navButton.performClick();
        hot.retryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The network info saved before going offline is put back, so the next retry reaches the
        // stub server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        hot.navButton.performClick();
        hot.retryButton.performClick();
        runDownloadService();
        waitFor(() -> hot.listAdapter != null);
        // The list has no child views until it is measured and laid out. A 480 × 800 area is
        // enough for two rows and a footer, so a count of 3 shows the footer appears only once
        // after the offline tries.
        hot.photoList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        hot.photoList.layout(0, 0, 480, 800);
        assertEquals(3, hot.photoList.getChildCount()); // two rows and the footer
    }

    @Test
    public void loggedInTheTabsOpenAndTheShareTabOpensTheCamera() {
        // commit() writes synchronously, so MainActivity reads the sessionID when it is created.
        app.getSharedPreferences("com.go.photo.gophoto_preferences", 0).edit().putString("sessionID", "s1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost keeps the tab specs (it starts no tab activities)
        String[] tags = {"subscribe", "hot", "share", "message", "account"};
        Class<?>[] screens = {SubscribeActivity.class, HotActivity.class, NullActivity.class, MessageActivity.class, AccountActivity.class};
        for (int i = 0; i < 5; i++) {
            Intent content = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tags[i])).getContentAsIntent();
            assertEquals(screens[i].getName(), content.getComponent().getClassName());
        }

        // Selecting the share tab (index 2) starts TakePhotoActivity and leaves the current tab on
        // "subscribe".
        main.getTabHost().setCurrentTab(2);
        assertEquals("subscribe", main.getTabHost().getCurrentTabTag());
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInExtrasWithoutAKeyOpenTheTabs() {
        app.getSharedPreferences("com.go.photo.gophoto_preferences", 0).edit().putString("sessionID", "s1").commit();
        Intent other = new Intent(app, MainActivity.class).putExtra("from", 2);
        // newIntent delivers the same extras a second time. "from" = 2 with no other key still
        // lands on the subscribe tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, other).setup().newIntent(other).get();
        assertEquals("subscribe", main.getTabHost().getCurrentTabTag());
    }

    /** UserHistory asks for own messages with actionType 3 and listens on its own action. */
    @Test
    public void ownMessagesGoToTheScreenThatAsked() throws Exception {
        List<String> actions = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        // Listening for both actions lets the test record which one each download broadcasts.
        IntentFilter filter = new IntentFilter("android.intent.action.gophoto.download.message");
        filter.addAction("android.intent.action.gophoto.download.message_1");
        app.registerReceiver(receiver, filter);
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
                .putExtra("download_type", 2).putExtra("actionType", 3)).create().startCommand(0, 1);
        waitFor(() -> actions.size() == 1);
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
                .putExtra("download_type", 2)).create().startCommand(0, 2);
        waitFor(() -> actions.size() == 2);
        assertEquals("android.intent.action.gophoto.download.message_1", actions.get(0));
        assertEquals("android.intent.action.gophoto.download.message", actions.get(1));
    }
}
