package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.go.connections.LoginPost;
import com.go.connections.ThirdPartyRegist;
import com.go.connections.UploadPicture;
import com.go.photo.Util.MyGallery;
import com.go.stub.StubServer;
import com.go.util.GoPhotoUtil;
import com.go.util.GoPhotoUtil.ThirdPartyType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Make a photo: camera, filters, share and upload. Robolectric's camera shadow is the device. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = new File(Environment.getExternalStorageDirectory(), "GOPhoto");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir.mkdirs();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    private static final int RED = Color.rgb(200, 40, 40);

    private static byte[] jpeg(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The pixel has the colour (JPEG may shift each channel a little). */
    private static void assertColour(int want, int got) {
        for (int shift = 0; shift < 24; shift += 8)
            assertTrue(Integer.toHexString(got), Math.abs((want >> shift & 0xFF) - (got >> shift & 0xFF)) < 6);
    }

    /** TakePhotoActivity once its preview surface is ready (the device calls surfaceChanged). */
    private TakePhotoActivity cameraScreen() {
        TakePhotoActivity shoot = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = shoot.findViewById(R.id.camera_preview);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            c.surfaceChanged(preview.getHolder(), 0, 320, 240);
        return shoot;
    }

    /** Shutter: autofocus, then the shot is cropped, turned, scaled to 480 wide, saved in /GOPhoto/tmp; FilterActivity opens. */
    @Test
    public void shotIsSavedAndFilterActivityOpens() {
        TakePhotoActivity shoot = cameraScreen();
        Camera camera = shoot.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        shoot.findViewById(R.id.shutter).performClick();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // the device delivers the JPEG to the callback the app gave takePicture
        Camera.PictureCallback jpegCallback = ReflectionHelpers.getField(camera, "mJpegCallback");
        jpegCallback.onPictureTaken(jpeg(640, 480), camera);

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertNotNull(saved);
        assertEquals(480, saved.getWidth());
        assertEquals(480, saved.getHeight()); // the square crop, turned and scaled
        assertColour(RED, saved.getPixel(240, 240));
        assertEquals(FilterActivity.class.getName(),
                shadowOf(shoot).getNextStartedActivity().getComponent().getClassName());
    }

    /** The focus key (held) focuses; the camera key then shoots at once and FilterActivity opens. */
    @Test
    public void cameraKeyShootsAfterAHeldFocus() {
        TakePhotoActivity shoot = cameraScreen();
        Camera camera = shoot.camera;
        shoot.onKeyDown(KeyEvent.KEYCODE_FOCUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FOCUS));
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shoot.onKeyDown(KeyEvent.KEYCODE_CAMERA, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
        Camera.PictureCallback jpegCallback = ReflectionHelpers.getField(camera, "mJpegCallback");
        jpegCallback.onPictureTaken(jpeg(640, 480), camera);
        assertEquals(FilterActivity.class.getName(),
                shadowOf(shoot).getNextStartedActivity().getComponent().getClassName());
    }

    /** A 480x480 photo of one colour as the camera leaves it in /GOPhoto/tmp; FilterActivity opens on it. */
    private FilterActivity filterScreen() throws Exception {
        Bitmap photo = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(10, 100, 200));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(app, FilterActivity.class).putExtra("from", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    /** The phone's part of the tab host (Robolectric's TabHost starts no tab activities): the tab holds this activity. */
    @SuppressWarnings("unchecked")
    private static void hostTab(MainActivity main, String tag, Activity tab) throws Exception {
        Object record = ReflectionHelpers.callConstructor(Class.forName("android.app.LocalActivityManager$LocalActivityRecord"),
                ClassParameter.from(String.class, tag), ClassParameter.from(Intent.class, tab.getIntent()));
        ReflectionHelpers.setField(record, "activity", tab);
        ((Map<String, Object>) ReflectionHelpers.getField(main.getLocalActivityManager(), "mActivities")).put(tag, record);
    }

    /** Item 10 of the filter row: it runs off the main thread and shows its own result. */
    private static void tapItem10(FilterActivity filter, int row) throws Exception {
        MyGallery gallery = filter.findViewById(R.id.imageGallery);
        filter.findViewById(row).performClick();
        gallery.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        gallery.performItemClick(gallery.getSelectedView(), 10, 10);
        MainLoop.runUntil(() -> filter.currentBitmap != null);
    }

    /** Item 10 of the second filter row (a frame), then of the third ("invert"): the photo shows the last one. */
    @Test
    public void tappedFilterChangesThePhoto() throws Exception {
        FilterActivity filter = filterScreen();
        tapItem10(filter, R.id.filterType1);
        tapItem10(filter, R.id.filterType2);
        assertEquals(Color.rgb(245, 155, 55), filter.currentBitmap.getPixel(3, 2));
        assertEquals(View.GONE, filter.progressBar.getVisibility());
    }

    /** Logged in: next → ShareActivity → Share → MainActivity queues the upload → funId 3 → the photo is in the feed. */
    @Test
    public void sharedPhotoIsUploadedAndShownInTheFeed() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        StubServer.pointApp(app);
        GoPhotoUtil.ip = null;
        new ThirdPartyRegist(app, ThirdPartyType.F, "c1", "snapper", null, null, null, null).getInfo();
        assertTrue(new LoginPost(app, null, null, ThirdPartyType.F, "c1").getInfo(false).startsWith("1:"));
        SubscribeActivity.picAdapter = null;
        SubscribeActivity.UserID = app.getSharedPreferences("com.go.photo.gophoto_preferences", 0).getString("userID", "");
        app.getSharedPreferences("com.go.photo.gophoto_preferences", 0).edit()
                .putBoolean(SubscribeActivity.UserID + "neverQueryPraised", true).commit();

        FilterActivity filter = filterScreen();
        tapItem10(filter, R.id.filterType2); // invert
        MainLoop.assertOnScreen(filter.findViewById(R.id.filterSelect)); // "next"
        filter.findViewById(R.id.filterSelect).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainLoop.assertOnScreen(share.findViewById(R.id.share_button));
        ((EditText) share.findViewById(R.id.share_msg)).setText("my shot");
        share.findViewById(R.id.share_button).performClick();
        Intent upload = shadowOf(share).getNextStartedActivity();
        assertEquals("upload", upload.getStringExtra("KEY"));
        // "save to SD" is on by default: a copy goes to the album
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/GOPhoto/" + share.saveBitmapPath).exists());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SubscribeActivity feed = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        hostTab(main.get(), "subscribe", feed);
        MainLoop.runUntil(() -> !feed.needsReload); // the first, empty load is done: the upload's reload is not skipped
        main.newIntent(upload);
        MainLoop.runUntil(() -> SubscribeActivity.picAdapter != null && SubscribeActivity.picAdapter.getCount() == 1);
        Map<?, ?> shown = (Map<?, ?>) SubscribeActivity.picAdapter.getItem(0);
        assertEquals("my shot", shown.get("des"));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL("http://media.example/img/m_" + shown.get("id") + ".jpg").openStream());
        assertColour(Color.rgb(245, 155, 55), uploaded.getPixel(3, 2)); // the filtered photo reached the stand-in
    }

    /** Gallery: the picked photo is scaled to 480 wide, turned by its EXIF orientation, saved; FilterActivity opens. */
    @Test
    public void galleryPickIsTurnedAndFilterActivityOpens() throws Exception {
        File picked = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg(240, 160));
        }
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        SeclectPhotoActivity pick = Robolectric.buildActivity(SeclectPhotoActivity.class).setup().get();
        Intent request = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertEquals(320, saved.getWidth());
        assertEquals(480, saved.getHeight());
        assertColour(RED, saved.getPixel(160, 240));
        assertEquals(FilterActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }

    /** A gallery app's own provider: it serves the picture but has no file path (_data) column. */
    public static class PathlessPictures extends android.content.ContentProvider {
        static File picture;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {"_display_name"});
            rows.addRow(new Object[] {picture.getName()});
            return rows;
        }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(picture, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void galleryPickWithoutAFilePathIsTakenUnturned() throws Exception {
        PathlessPictures.picture = new File(dir, "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(PathlessPictures.picture)) {
            out.write(jpeg(240, 160));
        }
        Robolectric.buildContentProvider(PathlessPictures.class).create("pictures.example");
        SeclectPhotoActivity pick = Robolectric.buildActivity(SeclectPhotoActivity.class).setup().get();
        Intent request = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures.example/1")));

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertEquals(480, saved.getWidth());
        assertEquals(320, saved.getHeight());
        assertEquals(FilterActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }

    /** Edit: the 1:1 ratio, then ok writes the square crop to /GOPhoto/tmp and closes the editor. */
    @Test
    public void editCropsWithARatioAndSaves() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp_edit"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View image = edit.findViewById(R.id.imgview); // the screen draws it once
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        edit.findViewById(R.id.cut_scale).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        edit.findViewById(R.id.ok).performClick();

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertTrue(saved.getWidth() + "x" + saved.getHeight(), saved.getWidth() < 600 && Math.abs(saved.getWidth() - saved.getHeight()) <= 2);
        assertTrue(edit.isFinishing());
    }

    /** Edit: the crop box's bottom edge dragged down past the photo's, so the box holds it all; ok saves the photo whole. */
    @Test
    public void editSavesThePhotoWholeWhenTheBoxHoldsItAll() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp_edit"))) {
            out.write(jpeg(90, 60)); // this small, the box starts round the whole photo, its bottom edge just inside
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View image = edit.findViewById(R.id.imgview);
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = image.getWidth() / 2f, y = (image.getHeight() + image.getWidth() * 60 / 90f) / 2 - 5; // the box's bottom edge
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + 50, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 50, 0));
        edit.findViewById(R.id.ok).performClick();

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertEquals("90x60", saved.getWidth() + "x" + saved.getHeight());
        assertTrue(edit.isFinishing());
    }

    /** Edit: a quarter turn, then the screen locked and unlocked; ok saves the turned photo. */
    @Test
    public void editKeepsATurnAcrossAPause() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp_edit"))) {
            out.write(jpeg(90, 60));
        }
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class).setup();
        EditActivity edit = controller.get();
        edit.findViewById(R.id.rotation).performClick();
        edit.findViewById(R.id.btn_right_rot).performClick();
        controller.pause().stop().restart().start().resume();
        edit.findViewById(R.id.ok).performClick();

        Bitmap saved = BitmapFactory.decodeFile(new File(dir, "tmp").getPath());
        assertEquals("60x90", saved.getWidth() + "x" + saved.getHeight());
    }

    /** Edit: straightened by 9°, back, then flipped; ok saves the photo as the screen shows it. */
    @Test
    public void editSavesAStraightenedAndFlippedPhotoAsShown() throws Exception {
        Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(0, 0, 45, 60, blue); // the left half
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tmp_edit"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        edit.findViewById(R.id.rotation).performClick();
        SeekBar slider = (SeekBar) edit.findViewById(R.id.seekbar);
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 60, true);
        edit.findViewById(R.id.rot_back).performClick();
        edit.findViewById(R.id.btn_horizontal_rot).performClick();
        Bitmap shown = edit.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
        edit.findViewById(R.id.ok).performClick();

        assertTrue(BitmapFactory.decodeFile(new File(dir, "tmp").getPath()).sameAs(shown));
    }

    /** Flash cycles off → auto and reaches the camera at the next focus; the zoom bar zooms; switch opens the front camera. */
    @Test
    public void flashZoomAndSwitchReachTheCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Camera device = Camera.open(0);
        device.getParameters().set("zoom-supported", "true");
        device.getParameters().set("max-zoom", "10");
        device.release();
        TakePhotoActivity shoot = cameraScreen();

        shoot.findViewById(R.id.flash_button).performClick();
        shoot.findViewById(R.id.shutter).performClick();
        assertEquals("auto", shoot.camera.getParameters().getFlashMode());

        View zoom = shoot.findViewById(R.id.zoom_seekbar);
        zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0)); // the top of the bar
        assertEquals(10, shoot.camera.getParameters().getZoom());

        shoot.findViewById(R.id.switch_camera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.GONE, shoot.findViewById(R.id.zoom_layout).getVisibility());
    }

    /** Montage: save → "next" puts the photo in border 1; frame 1 makes the 480x360 collage; a tap on border 2 opens the camera for it;
     *  "done" makes the montage once every border has a picture, and counts its frame once. */
    @Test
    public void montageFrameIsDrawnAndABorderOpensTheCamera() throws Exception {
        UploadPicture.uploadmergeName = "";
        FilterActivity filter = filterScreen();
        filter.findViewById(R.id.filterSave).performClick();
        GridView choices = filter.selectionDialog.findViewById(R.id.corpus_grid_view);
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, "tmp_borderid_1").exists());

        MyGallery frames = filter.findViewById(R.id.mainviewMergeModel);
        frames.performItemClick(frames.getSelectedView(), 0, 0);
        assertEquals(480, filter.mergedBitmap.getWidth());
        assertEquals(360, filter.mergedBitmap.getHeight());
        assertColour(Color.rgb(10, 100, 200), filter.mergedBitmap.getPixel(80, 180)); // the photo in border 1

        View canvas = filter.findViewById(R.id.canvasView);
        float top = (canvas.getHeight() - canvas.getWidth() * 480 / 640) / 2f;
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                canvas.getWidth() / 2f, top + 10, 0));
        Intent shoot = shadowOf(filter).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals(2, shoot.getIntExtra("mergeId", 0));

        filter.findViewById(R.id.mergeEdit).performClick(); // "done" is refused: borders 2 and 3 are empty
        for (int i = 2; i <= 3; i++)
            Files.copy(new File(dir, "tmp_borderid_1").toPath(), new File(dir, "tmp_borderid_" + i).toPath());
        frames.performItemClick(frames.getSelectedView(), 0, 0);
        filter.findViewById(R.id.mergeEdit).performClick();
        assertEquals("frame01", UploadPicture.uploadmergeName); // what funId 3 sends as imgpackty
    }
}
