/*
 * Runs the account screens end to end in Robolectric against StubServer. The screens do their
 * network work on real background threads, so the tests poll with waitFor, which repeatedly runs
 * the paused main looper's queued tasks until a condition holds or 20 seconds pass. The
 * preferences file the app writes is read back to check session, user id, nickname, counts and
 * setting flags. Dialog buttons are pressed on the latest AlertDialog, and started screens are
 * detected from the shadow activity's queued intents.
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.go.stub.StubServer;
import com.go.util.GoPhotoUtil;

import java.io.File;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, retrieve password, log out, account screen, edit profile and settings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private StubServer server;
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Resetting right after start means each test begins from the server's initial state,
        // whatever start returned.
        server.reset();
        StubServer.pointApp(app);
        // The same file the app writes, so assertions here see the app's commits.
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
    }

    private static void waitFor(BooleanSupplier done) {
        // 20 s deadline; fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Toasts, handler messages and UI updates posted by worker threads run only when the
            // paused main looper is idled, so without this the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits for the account screens' load threads (funId 33 and the avatar) to end. */
    private static void joinAccountLoads() throws InterruptedException {
        // getAllStackTraces is a snapshot, so only load threads alive at this moment are joined.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof AccountLoadThread) t.join();
    }

    private void waitForToast(int stringId) {
        String text = app.getString(stringId);
        // Compares only the latest toast, so an earlier matching toast followed by another does
        // not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the registration form (with the code shown in the captcha) and submits it. */
    private static void submit(RegisterActivity reg, String email, String nick, String pass, String code) {
        reg.accountEdit.setText(email);
        reg.nickNameEdit.setText(nick);
        reg.passwordEdit.setText(pass);
        // The confirmation field gets the same password, so only the field under test can cause a
        // refusal.
        reg.confirmPasswordEdit.setText(pass);
        reg.verifyCodeEdit.setText(code);
        reg.registerButton.performClick();
    }

    private RegisterActivity openRegister() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The captcha image loads on a worker thread; waiting for it makes lastCaptcha the code
        // for the image now shown.
        waitFor(() -> reg.captchaView.getDrawable() != null);
        return reg;
    }

    /** Registers through the registration screen; afterwards the user is logged in. Returns the screen it opened. */
    private Intent register(String email, String nick, String pass) {
        RegisterActivity reg = openRegister();
        submit(reg, email, nick, pass, server.lastCaptcha());
        // peek leaves the intent queued, so the following getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        return shadowOf(reg).getNextStartedActivity();
    }

    private static <T extends Activity> boolean started(Activity from, Class<T> target) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        // Intents without an explicit component, or aimed at another class, count as not started.
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName());
    }

    private static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
    }

    @Test
    public void registerThenLoggedIn() {
        // A successful registration opens LookforFriendsActivity with key "login" and stores a
        // session and the nickname without a separate login.
        Intent next = register("ann@example.com", "ann", "secret1");
        assertEquals(LookforFriendsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("key"));
        assertFalse(prefs.getString("sessionID", "").isEmpty());
        assertEquals("ann", prefs.getString("nickname", ""));
    }

    /** Submits the form and waits for the message; a refused registration shows a new captcha. */
    private void refused(RegisterActivity reg, String email, String nick, String code, String message) {
        Drawable shown = reg.captchaView.getDrawable();
        submit(reg, email, nick, "other12", code == null ? server.lastCaptcha() : code);
        // Waiting for a new drawable as well as the toast ensures the next submit uses the fresh
        // captcha's code.
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()) && reg.captchaView.getDrawable() != shown);
    }

    @Test
    public void registerErrors() {
        register("ann@example.com", "ann", "secret1");
        RegisterActivity reg = openRegister();
        // The malformed e-mail is rejected before any request, so the toast is already there
        // without waiting.
        submit(reg, "not-an-email", "bob", "secret1", server.lastCaptcha());
        assertEquals(app.getString(R.string.register_account_wrong), ShadowToast.getTextOfLatestToast());
        // The three refusals in turn are a wrong code, a nickname already taken with the right
        // code, and an e-mail already registered, whose server text is shown as it is.
        refused(reg, "bob@example.com", "bob", "wrong", app.getString(R.string.verification_wrong_hint));
        refused(reg, "bob@example.com", "ann", null, app.getString(R.string.nickname_already_token_hint));
        refused(reg, "ann@example.com", "bob", null, "e-mail already registered");
        assertFalse(started(reg, LookforFriendsActivity.class));
    }

    /** Registers a user and logs out locally, forgetting the passport id too. */
    private void registeredLoggedOut() {
        register("ann@example.com", "ann", "secret1");
        // clear() empties the whole preferences file, so the next login must go through the
        // server.
        prefs.edit().clear().commit();
    }

    private LoginActivity login(String name, String pass) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.nameInput.setText(name);
        login.passwordInput.setText(pass);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginStoresSessionAndOpensTabs() {
        registeredLoggedOut();
        LoginActivity login = login("ann@example.com", "secret1");
        // A successful login starts MainActivity and stores session, user id and nickname.
        waitFor(() -> started(login, MainActivity.class));
        assertFalse(prefs.getString("sessionID", "").isEmpty());
        assertFalse(prefs.getString("userID", "").isEmpty());
        assertEquals("ann", prefs.getString("nickname", ""));
    }

    @Test
    public void loginWrongPasswordAndUnknownAccount() {
        registeredLoggedOut();
        LoginActivity login = login("ann@example.com", "wrong12");
        // The wrong password and the unknown account give different toasts, and neither stores a
        // session.
        waitForToast(R.string.auth_failed);
        login.passwordInput.setText("secret1");
        login.nameInput.setText("nobody@example.com");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast(R.string.user_not_found);
        assertFalse(started(login, MainActivity.class));
        assertEquals("", prefs.getString("sessionID", ""));
    }

    @Test
    public void retrievePassword() {
        registeredLoggedOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.nameInput.setText("ann@example.com");
        login.forgotPasswordText.performClick();
        // The positive button confirms the retrieval for the name typed in the field.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast(R.string.settings_retrieved_password_success);
        login.nameInput.setText("nobody@example.com");
        login.forgotPasswordText.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForToast(R.string.settings_retrieved_password_fail_wrong_hint);
    }

    @Test
    public void savePasswordIsKeptAndRestored() {
        registeredLoggedOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.savePasswordId).performClick();
        // The tap writes the flag at once and swaps the check image to the selected drawable.
        assertTrue(prefs.getBoolean("savepassword", false));
        assertEquals(R.drawable.save_password_selected, checkImage(login));
        login.nameInput.setText("ann@example.com");
        login.passwordInput.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> started(login, MainActivity.class));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_logout_layout).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Logout ends on HotActivity; the saved name and password survive it, as the new login
        // screen shows.
        waitFor(() -> started(account, HotActivity.class));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ann@example.com", again.nameInput.getText().toString());
        assertEquals("secret1", again.passwordInput.getText().toString());
        assertEquals(R.drawable.save_password_selected, checkImage(again));
        again.findViewById(R.id.savePasswordId).performClick();
        assertEquals(R.drawable.save_password_unselected, checkImage(again));
    }

    private static int checkImage(LoginActivity login) {
        // getCreatedFromResId identifies which drawable resource the check image was created from.
        return shadowOf(((ImageView) login.findViewById(R.id.savePswCheck)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void accountShowsInfoAndLogoutClearsSession() throws Exception {
        register("ann@example.com", "ann", "secret1");
        // Stale intro and count and an icon name not in the cache, so the screen must replace them
        // with the server's answer and download the avatar.
        prefs.edit().putString("user_des", "stale").putInt("img_num", 5).putString("icon", "uncached.jpg").commit();
        AccountActivity account;
        synchronized (server) { // the avatar download waits until onResume has shown the stored counts
            account = Robolectric.buildActivity(AccountActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the block releases the server, the load threads can finish and are joined before
        // their posted updates run.
        joinAccountLoads();
        shadowOf(Looper.getMainLooper()).idle(); // the load thread read funId 33 all the same
        assertEquals("ann", ((TextView) account.findViewById(R.id.account_nickname)).getText().toString());
        // The server's 0 replaces the stored 5, and the empty intro shows the account_no_intro
        // text instead of "stale".
        assertEquals("0 " + app.getString(R.string.share_photo), account.photoCountView.getText().toString());
        assertEquals(app.getString(R.string.account_no_intro), account.introView.getText().toString());
        ViewGroup screen = (ViewGroup) account.findViewById(R.id.account_logout_layout).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) // every view a person taps here
            if (screen.getChildAt(i).hasOnClickListeners())
                MainLoop.assertOnScreen(screen.getChildAt(i));
        // The cache row confirms with the setting_update_info toast.
        account.findViewById(R.id.account_cache_layout).performClick();
        waitForToast(R.string.setting_update_info);
        // Kept so that, after logout, the old session can be tried again against the server.
        String sid = prefs.getString("sessionID", "");
        account.findViewById(R.id.account_logout_layout).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> started(account, HotActivity.class));
        assertEquals("", prefs.getString("sessionID", ""));
        assertEquals("", prefs.getString("userID", ""));
        assertTrue(account.isFinishing());
        prefs.edit().putString("sessionID", sid).commit(); // the server ended that session too
        // getInfo1 returns null for the session the logout ended.
        assertEquals(null, new com.go.connections.GetUserDetails(app).getInfo1());
    }

    @Test
    public void theCountsOfFunId33StayWhenTheyComeBeforeOnResume() throws Exception {
        register("ann@example.com", "ann", "secret1");
        prefs.edit().putInt("img_num", 5).putInt("following_num", 1).commit();
        // Only create runs here, so the load thread's answer arrives before onResume.
        org.robolectric.android.controller.ActivityController<AccountActivity> screen =
                Robolectric.buildActivity(AccountActivity.class).create();
        joinAccountLoads();
        AccountActivity account = screen.start().resume().get(); // onResume reads the stored counts after the answer
        shadowOf(Looper.getMainLooper()).idle();
        // Both counts show the server's 0, not the stored 5 and 1 that onResume read after the
        // answer came in.
        assertEquals("0 " + app.getString(R.string.share_photo), account.photoCountView.getText().toString());
        assertEquals("0 " + app.getString(R.string.following_man), account.followingView.getText().toString());
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get(); // shows the stored counts
        joinAccountLoads();
        shadowOf(Looper.getMainLooper()).idle();
        // The first screen's answer also stored the new counts, so a fresh screen shows 0 from
        // preferences.
        assertEquals("0 " + app.getString(R.string.following_man), again.followingView.getText().toString());
    }

    @Test
    public void changeAvatarUploadsIt() {
        register("ann@example.com", "ann", "secret1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // needUpdate turns false once the screen's own load has finished, so the icon read next is
        // the loaded one.
        waitFor(() -> !account.needUpdate);
        String icon = prefs.getString("icon", "");
        // An 85×85 bitmap stands in as the crop result delivered with request code 3.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(85, 85, Bitmap.Config.ARGB_8888));
        account.onActivityResult(3, Activity.RESULT_OK, cropped);
        waitForToast(R.string.avatar_changed);
        // A successful upload stores a different icon name.
        assertNotEquals(icon, prefs.getString("icon", ""));
    }

    @Test
    public void exitTrimsCachesAndCloses() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        File hot = new File(GoPhotoUtil.getCacheDir(app), "hot");
        hot.mkdirs();
        // 25 files in the hot cache; after the exit dialog only 20 remain.
        for (int i = 0; i < 25; i++) new File(hot, "p" + i).createNewFile();
        account.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> account.isFinishing() && hot.list().length == 20);
    }

    @Test
    public void backAsksFirstAndNoKeepsTheScreen() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // A full down-and-up Back press is what brings up the exit question.
        account.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        account.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(account.isFinishing());
    }

    @Test
    public void editProfileLoadsAndSaves() {
        register("ann@example.com", "ann", "secret1");
        prefs.edit().putString("sessionID", "expired").commit(); // one silent re-login on 0x66
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The screen shows the nickname only after it has re-logged in and loaded the profile.
        waitFor(() -> "ann".equals(edit.nicknameEdit.getText().toString()));
        assertEquals("ann@example.com", edit.emailEdit.getText().toString());
        edit.nicknameEdit.setText("annie");
        edit.introEdit.setText("hello");
        edit.homepageEdit.setText("http://ann.example");
        edit.findViewById(R.id.saveProfile).performClick();
        waitForToast(R.string.edit_success);
        assertTrue(edit.isFinishing());
        // Saving finishes the editor with RESULT_OK and updates the stored nickname.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("annie", prefs.getString("nickname", ""));
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A new editor reads the saved values back from the server.
        waitFor(() -> "http://ann.example".equals(again.homepageEdit.getText().toString()));
        assertEquals("hello", again.introEdit.getText().toString());
    }

    @Test
    public void editProfileSendsTheNewAvatarAfterARelogin() {
        register("ann@example.com", "ann", "secret1");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> "ann".equals(edit.nicknameEdit.getText().toString()));
        String icon = prefs.getString("icon", "");
        prefs.edit().putString("sessionID", "expired").commit(); // the save logs in again on 0x66
        edit.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(85, 85, Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.saveProfile).performClick();
        waitForToast(R.string.edit_success);
        // The cropped avatar is sent with the save after the re-login, and the stored icon name
        // changes.
        assertNotEquals(icon, prefs.getString("icon", ""));
    }

    @Test
    public void settingsFlipAndAreKept() {
        // User id "7" makes every setting key below carry the prefix "7".
        prefs.edit().putString("userID", "7").commit();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.share_com_button).performClick();
        // The share-comments switch turns on the combined flag and the per-network comment flags,
        // of which the Tumblr one is checked.
        assertTrue(prefs.getBoolean("7_shareCom", false) && prefs.getBoolean("7comment_tumblr", false));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The new screen reads the flag back and shows the switch's text in opaque black.
        assertEquals(0xFF000000, ((TextView) again.findViewById(R.id.share_com_text)).getCurrentTextColor());
        setting.findViewById(R.id.setting_rows_layout).performClick();
        // The rows entry opens a screen with "toShare" set to 2.
        assertEquals(2, shadowOf(setting).getNextStartedActivity().getIntExtra("toShare", 0));
        setting.findViewById(R.id.scan_window_top_banner).performClick();
        assertTrue(started(setting, AboutActivity.class));

        CommentSettingActivity comments = Robolectric.buildActivity(CommentSettingActivity.class).setup().get();
        ListView list = comments.findViewById(R.id.comment_share_list);
        list.performItemClick(null, 0, 0); // twitter off: no longer all six
        assertFalse(prefs.getBoolean("7comment_twitter", true));
        assertFalse(prefs.getBoolean("7_shareCom", true));

        PraiseSettingActivity praise = Robolectric.buildActivity(PraiseSettingActivity.class,
                new Intent().putExtra("from", PraiseSettingActivity.FROM_SUBSCRIBE_TO_PRAISE)).setup().get();
        ((ListView) praise.findViewById(R.id.praise_setting_list)).performItemClick(null, 2, 0);
        // Item 2 of the praise list is the Sina switch.
        assertTrue(prefs.getBoolean("7praised_sina", false));
        praise.findViewById(R.id.praise_back_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(praise).getResultCode());
        // Leaving through back returns RESULT_OK and shows the thank-you toast.
        assertEquals(app.getString(R.string.toast_praise_app_thanks), ShadowToast.getTextOfLatestToast());
    }
}
