package com.go.connections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import com.go.GOPhoto.RegisterActivity;
import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.Userlist;
import com.go.stub.StubServer;
import com.go.util.DownloadService;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's requests (com.go.connections) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private Context app;
    private SharedPreferences prefs;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        server.reset();
        StubServer.pointApp(app);
        GoPhotoUtil.ip = null;
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
    }

    /** Joins with a linked network account (accounts Reg.aspx, funId 34) and logs in with it (funId 35). */
    private String join(String acid, String name) {
        assertTrue(new ThirdPartyRegist(app, ThirdPartyType.F, acid, name, null, null, null, null).getInfo().startsWith("1:"));
        assertTrue(new LoginPost(app, null, null, ThirdPartyType.F, acid).getInfo(false).startsWith("1:"));
        return prefs.getString("userID", "");
    }

    /** Registers as RegisterActivity does (captcha, passport Reg.aspx, funId 1); returns what reaches its handler. */
    private String register(String email, String nick, String psw) throws Exception {
        new UserSystemConnection(app).doPost("http://passport.example/Vacode.aspx"); // the image the user reads
        String[] shown = new String[1];
        RegisterActivity.mainHandler = new RegisterActivity.MainHandler(null) {
            @Override
            public void handleMessage(Message m) {
                shown[0] = m.getData().getString("status") + ":" + m.getData().getString("info");
            }
        };
        RegistPost post = new RegistPost(app, email, psw, nick, null, null);
        post.setLicenseCode(server.lastCaptcha());
        Thread t = new Thread(post);
        t.start();
        t.join(30000);
        shadowOf(Looper.getMainLooper()).idle();
        return shown[0];
    }

    private String upload(String des) throws Exception {
        File jpeg = new File(app.getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        UploadPicture up = new UploadPicture(app, des, jpeg, 0, 0, "beach", null);
        assertTrue(up.getImgUrl().endsWith("/m_" + up.getImguid() + ".jpg"));
        return up.getImguid();
    }

    @Test
    public void registerThenLogInStoresTheSession() throws Exception {
        assertTrue(register("ann@example.com", "ann", "secret1").startsWith("1:"));
        prefs.edit().clear().commit(); // another phone: the passport is asked first
        assertTrue(new LoginPost(app, "ann@example.com", "secret1", null, null).getInfo(false).startsWith("1:"));
        assertEquals(32, prefs.getString("sessionID", "").length());
        assertEquals("ann", prefs.getString("nickname", ""));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        register("ann@example.com", "ann", "secret1");
        prefs.edit().clear().commit();
        assertTrue(new LoginPost(app, "ann@example.com", "secret2", null, null).getInfo(false).startsWith("401:"));
        assertEquals("", prefs.getString("sessionID", ""));
    }

    @Test
    public void aLinkedNetworkAccountJoinsAndLogsIn() {
        join("f1", "ann");
        assertEquals(32, prefs.getString("sessionID", "").length());
        assertEquals("ann", prefs.getString("nickname", ""));
    }

    @Test
    public void anUploadShowsInTheHotListAndItsBytesComeBack() throws Exception {
        join("f1", "ann");
        String id = upload("sunset");
        HotImages hot = new HotImages(app, 18, 1, 0);
        assertNull(hot.getInfo1());
        assertEquals(List.of(Integer.valueOf(id)), hot.getImgUids());

        String name = (String) hot.getMimgids().get(0);
        new GetImgs(app).getBitmap(name);
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "photo.jpg").toPath()),
                Files.readAllBytes(new File(GoPhotoUtil.getCacheDir(app), name).toPath()));
    }

    @Test
    public void aCommentShowsInTheCommentList() throws Exception {
        join("f1", "ann");
        String id = upload("sunset");
        assertEquals((byte) 1, new CommentPost(app, id, "nice light", null).getStatus());
        List<CommentInfo> comments = (List<CommentInfo>) new GetImgComment(app, id, 10, 1).getCommentInfos();
        assertEquals("nice light", comments.get(0).getContent());
        assertEquals("ann", comments.get(0).getNickname());
    }

    @Test
    public void aFollowShowsInTheFollowingList() {
        String ann = join("f1", "ann");
        String bob = join("f2", "bob");
        assertEquals("success", new FreintManagePost(app, 1, ann).getInfo());
        Userlist following = (Userlist) new GetFollowsingUser(app, Integer.parseInt(bob), 10, 1).getUserlist();
        assertEquals("ann", following.getUserInfos().get(0).getNickname());
        assertEquals(1, following.getUserInfos().get(0).getStatus());
    }

    /** An unknown session gets code 0x66; the page fetch logs in again once with the saved account and retries. */
    @Test
    public void anExpiredSessionIsRenewedOnceAndTheRequestRepeated() throws Exception {
        String ann = join("f1", "ann");
        prefs.edit().putString("sessionID", "expired").commit();
        Intent start = new Intent(app, DownloadService.class).putExtra("download_type", 5)
                .putExtra("download_focus_uid", ann).putExtra("focus_current_page", 1);
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        Intent done = null;
        for (int i = 0; i < 300 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                if ("android.intent.action.gophoto.download.focus".equals(sent.getAction())) done = sent;
            Thread.sleep(20);
        }
        assertNotEquals("expired", prefs.getString("sessionID", ""));
        assertNull(done.getStringExtra("network_fail_msg"));
        assertEquals("ann", ((UserHome) done.getParcelableExtra("send_focus_thumbnail")).getUserInfo().getNickname());
    }

    @Test
    public void withoutNetworkNoRequestIsMade() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HotImages hot = new HotImages(app, 18, 1, 0);
        assertEquals(app.getString(com.go.GOPhoto.R.string.uable_to_connect), hot.getInfo1());
        assertNull(hot.getImgUids());
    }
}
