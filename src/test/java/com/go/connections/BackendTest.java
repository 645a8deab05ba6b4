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
import android.os.Looper;

import com.go.stub.StubServer;
import com.go.util.DownloadService;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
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
    /**
     * The application context that every request class and preference lookup in these tests is
     * given.
     */
    private Context app;
    /**
     * The preference file where a successful login leaves userID and sessionID; join and the
     * session test read it back from here.
     */
    private SharedPreferences prefs;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // start returns the running server, and reset clears its state, so accounts and uploads
        // from earlier tests are gone.
        server = StubServer.start();
        server.reset();
        StubServer.pointApp(app);
        // Clears this static field so no value set by an earlier test carries into this one.
        GoPhotoUtil.ip = null;
        prefs = app.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
    }

    /** Joins with a linked network account (accounts Reg.aspx, funId 34) and logs in with it (funId 35). */
    private String join(String acid, String name) {
        // Both calls report their outcome as a string that starts with a status, and "1:" is
        // success, so either step failing stops the test here.
        assertTrue(new ThirdPartyRegist(app, ThirdPartyType.F, acid, name, null, null, null, null).getInfo().startsWith("1:"));
        assertTrue(new LoginPost(app, null, null, ThirdPartyType.F, acid).getInfo(false).startsWith("1:"));
        // An empty string means the login left no userID behind.
        return prefs.getString("userID", "");
    }

    private String upload(String des) throws Exception {
        File jpeg = new File(app.getCacheDir(), "photo.jpg");
        // Writes an all-black 8x8 image as a real JPEG, so the same bytes can later be compared
        // with what the download brings back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        UploadPicture up = new UploadPicture(app, des, jpeg, 0, 0, "beach", null);
        // The reply's image URL must end in the name made from the new uid; for uid 17 that is
        // "/m_17.jpg".
        assertTrue(up.getImgUrl().endsWith("/m_" + up.getImguid() + ".jpg"));
        return up.getImguid();
    }

    /**
     * Makes the stand-in backend the app's backend address at 127.0.0.3 and a free port (nothing listens on
     * 127.0.0.3:80), passing each request on and keeping the first keep bytes of each reply.
     */
    private HttpServer backendOnAnotherPort(int keep) throws Exception {
        // Port 0 lets the system choose a free port, and getAddress().getPort() below reads the
        // port it chose.
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.3", 0), 0);
        relay.createContext("/", ex -> {
            // The relay re-sends each request to media.example with the same path and query, and
            // copies the request body across.
            HttpURLConnection to = (HttpURLConnection) new URL("http://media.example" + ex.getRequestURI()).openConnection();
            to.setDoOutput(true);
            to.getOutputStream().write(ex.getRequestBody().readAllBytes());
            byte[] reply = to.getInputStream().readAllBytes();
            // copyOf truncates the reply: with keep 4, a 20-byte reply reaches the app as its
            // first 4 bytes, and with Integer.MAX_VALUE it passes whole.
            StubServer.send(ex, "application/octet-stream", Arrays.copyOf(reply, Math.min(keep, reply.length)));
        });
        relay.start();
        app.getSharedPreferences("ServiceUrlist_preferences", Context.MODE_PRIVATE).edit()
                .putString("actionUrl", "127.0.0.3:" + relay.getAddress().getPort()).commit();
        return relay;
    }

    @Test
    public void anUploadShowsInTheHotListAndItsBytesComeBack() throws Exception {
        join("f1", "ann");
        String id = upload("sunset");
        HotImages hot = new HotImages(app, 18, 1, 0);
        // A null getInfo1 means the hot-list request reported no error.
        assertNull(hot.getInfo1());
        // The hot list holds numeric uids, so the string uid from upload is converted before it is
        // compared; exactly one photo is expected.
        assertEquals(List.of(Integer.valueOf(id)), hot.getImgUids());

        String name = (String) hot.getMimgids().get(0);
        // Fetches the image by its name into the app's cache directory, where the next line reads
        // it.
        new GetImgs(app).getBitmap(name);
        // Byte-for-byte equality shows the image is stored and served unchanged.
        assertArrayEquals(Files.readAllBytes(new File(app.getCacheDir(), "photo.jpg").toPath()),
                Files.readAllBytes(new File(GoPhotoUtil.getCacheDir(app), name).toPath()));
    }

    /** A backend address with a port ("address:port" in actionUrl) is asked on that port. */
    @Test
    public void aBackendAddressWithAPortIsAskedOnThatPort() throws Exception {
        // Nothing is cut from replies here, so join succeeding proves the app used the port from
        // actionUrl and not port 80.
        HttpServer backend = backendOnAnotherPort(Integer.MAX_VALUE);
        try {
            // The relay is stopped in finally, so a failed join does not leave a server bound for
            // later tests.
            join("f1", "ann");
        } finally {
            backend.stop(0);
        }
    }

    /** A login reply that breaks off after its status is a failure ("0:..."), which the callers can read. */
    @Test
    public void aLoginReplyCutShortIsAFailure() throws Exception {
        join("f1", "ann");
        // Keeping 4 bytes leaves the status and drops the rest of the login reply.
        HttpServer backend = backendOnAnotherPort(4);
        try {
            assertTrue(new LoginPost(app, null, null, ThirdPartyType.F, "f1").getInfo(false).startsWith("0:"));
        } finally {
            backend.stop(0);
        }
    }

    /** The server lists come from the next server of serviceUrl when the first one refuses the connection. */
    @Test
    public void theServerListComesFromTheNextServerWhenTheFirstRefuses() {
        SharedPreferences urls = app.getSharedPreferences("ServiceUrlist_preferences", Context.MODE_PRIVATE);
        String backend = urls.getString("actionUrl", "");
        urls.edit().putString("serviceUrl", "127.0.0.3:80;" + urls.getString("serviceUrl", ""))
                .putString("actionUrl", "").commit();
        new GetServiceList(app);
        // The refilled actionUrl must equal the value saved before, which only the second server
        // in the list could have returned.
        assertEquals(backend, urls.getString("actionUrl", ""));
    }

    /** An unknown session gets code 0x66; the page fetch logs in again once with the saved account and retries. */
    @Test
    public void anExpiredSessionIsRenewedOnceAndTheRequestRepeated() throws Exception {
        String ann = join("f1", "ann");
        // A session id the server has never issued gets the 0x66 reply.
        prefs.edit().putString("sessionID", "expired").commit();
        // Asks the download service for page 1 of the followed user's data, with the followed user
        // being ann herself.
        Intent start = new Intent(app, DownloadService.class).putExtra("download_type", 5)
                .putExtra("download_focus_uid", ann).putExtra("focus_current_page", 1);
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        Intent done = null;
        // Polls for at most 300 rounds of 20 ms (about 6 s), running the main looper each round so
        // the service's broadcast is delivered.
        for (int i = 0; i < 300 && done == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop stops at the first round in which the focus broadcast has been sent.
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
                if ("android.intent.action.gophoto.download.focus".equals(sent.getAction())) done = sent;
            Thread.sleep(20);
        }
        // The stored session id changed, which only the renewed login could do.
        assertNotEquals("expired", prefs.getString("sessionID", ""));
        assertNull(done.getStringExtra("network_fail_msg"));
        // The retried request returned ann's page, so the renewal also let the original request
        // finish.
        assertEquals("ann", ((UserHome) done.getParcelableExtra("send_focus_thumbnail")).getUserInfo().getNickname());
    }
}
