package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.go.stub.StubServer;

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
public class AccountsScratchTest {
    private StubServer server;
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        server.reset();
        StubServer.pointApp(app);
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private void waitForToast(int stringId) {
        String text = app.getString(stringId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }


    private void register(String email, String nick, String pass) {
        try {
            java.net.URL u = new java.net.URL("http://passport.example/Vacode.aspx");
            u.openStream().readAllBytes();
            String md5 = com.go.util.GoPhotoUtil.pswToMD5(pass);
            String r = new String(new java.net.URL("http://passport.example/JsonApi/Reg.aspx?FT_USER_FRID=1032&FT_USER_MAIL=" + java.net.URLEncoder.encode(email, "utf-8") + "&FT_USER_PASS=" + md5 + "&FT_USER_CODE=" + server.lastCaptcha() + "&FT_USER_NAME=" + nick).openStream().readAllBytes());
            String ggid = r.replaceAll(".*ID.....([0-9]+).*", "$1");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://media.example/gophoto/entrance?funid=1").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("email=" + java.net.URLEncoder.encode(email, "utf-8") + "&passw=" + pass + "&name=" + nick + "&ggid=" + ggid).getBytes());
            c.getInputStream().readAllBytes();
            prefs.edit().putString("ggid", ggid).commit();
            String res = new com.go.connections.LoginPost(app, email, pass, null, null).getInfo(false);
            System.out.println("REG " + r + " LOGIN " + res);
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    @Test
    public void editProfileLoadsAndSaves() {
        register("ann@example.com", "ann", "secret1");
        prefs.edit().putString("sessionID", "expired").commit(); // one silent re-login on 0x66
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> "ann".equals(edit.nicknameEdit.getText().toString()));
        assertEquals("ann@example.com", edit.emailEdit.getText().toString());
        edit.nicknameEdit.setText("annie");
        edit.introEdit.setText("hello");
        edit.homepageEdit.setText("http://ann.example");
        edit.findViewById(R.id.saveProfile).performClick();
        waitForToast(R.string.edit_success);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("annie", prefs.getString("nickname", ""));
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> "http://ann.example".equals(again.homepageEdit.getText().toString()));
        assertEquals("hello", again.introEdit.getText().toString());
    }

    @Test
    public void settingsFlipAndAreKept() {
        prefs.edit().putString("userID", "7").putBoolean("7comment_twitter", true).commit();
        CommentSettingActivity comments = Robolectric.buildActivity(CommentSettingActivity.class).setup().get();
        ListView list = comments.findViewById(R.id.comment_share_list);
        list.performItemClick(null, 0, 0); // twitter off: no longer all six
        assertFalse(prefs.getBoolean("7comment_twitter", true));
        assertFalse(prefs.getBoolean("7_shareCom", true));

        PraiseSettingActivity praise = Robolectric.buildActivity(PraiseSettingActivity.class,
                new Intent().putExtra("from", PraiseSettingActivity.FROM_SUBSCRIBE_TO_PRAISE)).setup().get();
        ((ListView) praise.findViewById(R.id.praise_setting_list)).performItemClick(null, 2, 0);
        assertTrue(prefs.getBoolean("7praised_sina", false));
        praise.findViewById(R.id.praise_back_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(praise).getResultCode());
        assertEquals(app.getString(R.string.toast_praise_app_thanks), ShadowToast.getTextOfLatestToast());
    }
}
