/*
 * Runs a full-screen camera screen that previews, shoots and passes the picture on to
 * FilterActivity. When the preview surface changes, openCamera opens the camera chosen by
 * cameraId, picks preview and picture sizes and starts the preview, and surfaceChanged then sizes
 * the preview panel and places rule-of-thirds guide lines around it. A shot goes from autoFocus or
 * the camera key through the autofocus callback to takePicture, which sets capturing so that
 * repeated presses do nothing while the shot is in progress. saveTmp rotates and scales
 * capturedBitmap, writes it as a PNG named tmp in saveDir and opens FilterActivity, releasing the
 * camera first; on failure it makes the camera ready to shoot again instead. camera and
 * cameraParameters are shared by all these steps, and flash or other parameter changes reach the
 * device only at the next setParameters call.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.go.photo.Util.VerticalSeekBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class TakePhotoActivity extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener {
    RelativeLayout topBar;
    int screenHeight;// 屏高
    int screenWidth;// 屏宽
    int previewHeight = 0;// 拍照界面高度
    /**
     * Static, and overwritten in onCreate with the longer screen side; saveTmp uses it to choose a
     * 700 px or a 640 px height cap.
     */
    public static int maxScreenSize = 800;
    int previewWidth = 0;// 拍照界面宽度
    ImageView topGuide;// 九宫格 上
    ImageView bottomGuide;// 九宫格 下
    ImageView leftGuide;// 九宫格 左
    ImageView rightGuide;// 九宫格 右
    private RelativeLayout focusOverlay;

    SurfaceHolder surfaceHolder;

    // 自定义控制的组件
    VerticalSeekBar zoomSeekBar;
    ImageButton shutterButton;
    ImageButton switchCameraButton;
    ImageButton flashButton;

    // 背景布局层
    private View sidePanel;
    private View previewPanel;

    Resources resources;
    // 控制面板
    RelativeLayout controlPanel;
    ImageView focusButton;
    ImageView zoomButton;
    RelativeLayout zoomLayout;
    ImageButton filterButton;
    RelativeLayout bottomBar;
    RelativeLayout flashLayout;
    DisplayMetrics displayMetrics;
    /**
     * Created in onCreate; both autoFocus and the focus key pass this same instance to the camera,
     * which is why it reads focusRequested to tell the two apart.
     */
    TakePhotoActivity$AutoFocusCallback autoFocusCallback;
    // 系统定义组件
    SurfaceView surfaceView;
    Camera camera;

    OrientationEventListener orientationListener;
    /**
     * Working copy read from the open camera in openCamera; edits such as the flash mode stay
     * local until setParameters is called.
     */
    Camera.Parameters cameraParameters;
    LayoutInflater layoutInflater;

    /**
     * cropSquare, cropRect and saveTmp each replace this with a new mutable ARGB_8888 copy of
     * their result.
     */
    Bitmap capturedBitmap = null;
    int leftGuideOffset = 0;
    int rightGuideOffset = 0;
    // 布局相关变量
    int leftPanelWidth = 0;
    int rightPanelWidth = 0;
    int thirdHeight = 0;
    int zoomLevel = 50;
    String tag = "HIPPO";

    Boolean debugMode = false;// 测试模式
    String saveDir = Environment.getExternalStorageDirectory() + "/GOPhoto/";

    boolean controlsVisible = true;// 控制面板显隐
    private ImageView settingsButton;
    // 拍照控制变量
    boolean capturing = false;
    /**
     * Copied into cameraParameters by applyFlashMode, and only when the SDK level is above 7.
     */
    String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Stays 0 until onCreate parses Build.VERSION.SDK; openCamera and switchCamera compare it with
     * 8 to decide whether camera ids can be used.
     */
    int sdkVersion = 0;
    /**
     * Passed to Camera.open(int); computeRotation tests it against the literal 1 rather than
     * FRONT_CAMERA_ID.
     */
    int cameraId = 0;
    boolean hasFrontCamera = false;
    boolean autoFocusEnabled = true;
    int sidePanelWidth = 0;
    int maxZoom = 0;
    int zoomStep = 0;
    float zoomSeekMax = 0;
    boolean pendingShutter = false;
    float lastTouchX = 0;
    float lastTouchY = 0;
    /**
     * Static defaults of 0 and 1, overwritten in onCreate with the ids the system reports for each
     * facing on SDK 9 and later.
     */
    public static int BACK_CAMERA_ID = 0;
    public static int FRONT_CAMERA_ID = 1;
    int frameCount = 0;
    /**
     * focusRequested marks a focus started by the focus key, so the callback only stores the result.
     * focusSuccess then lets the camera key shoot without focusing again.
     */
    boolean focusSuccess = false;
    boolean focusRequested = false;

    /**
     * Passed as the first argument of Camera.takePicture in takePicture.
     */
    private Camera.ShutterCallback shutterCallback = new ShutterListener(this);

    /**
     * Maps a device orientation in degrees to an image rotation: 45 to 134 gives 180 and 225 to
     * 314 gives 0; any other value, negative ones included, gives 270 when cameraId is 1 and 90
     * otherwise. Example: 100 gives 180, and 10 with the back camera gives 90.
     */
    int computeRotation(int orientation) {
        if ((orientation >= 45) && (orientation < 135)) {
            return 180;
        }
        if ((orientation >= 225) && (orientation < 315)) {
            return 0;
        }

        if (cameraId == 1) {
            return 270;
        }
        return 90;
    }

    /**
     * Returns the preview size with count as width and total as height. Width and height are
     * maximised separately over the sizes that fit within screenWidth + 20 by screenHeight.
     * Example: on an 800x480 screen with 1280x720, 640x480 and 320x240, the first is skipped as
     * wider than 820 and the result is 640x480.
     */
    private TakePhotoHelper chooseOptimalPreviewSize(
            List<Camera.Size> supportedPreviewSizes) {
        TakePhotoHelper size = new TakePhotoHelper(this);
        size.count = 0;
        size.total = 0;
        // With no sizes to choose from, the whole screen size is returned unchanged.
        if (supportedPreviewSizes == null || supportedPreviewSizes.size() == 0) {
            size.count = screenWidth;
            size.total = screenHeight;
            return size;
        }
        // minW starts high so that the first entry narrower than 10000 sets it; minH keeps the
        // height that belongs to the narrowest entry.
        int minW = 10000, minH = 0;

        for (int i = 0; i < supportedPreviewSizes.size(); i++) {
            Camera.Size tmpPreSize = supportedPreviewSizes.get(i);
            if (minW > tmpPreSize.width) {
                minW = tmpPreSize.width;
                minH = tmpPreSize.height;
            }
            if ((tmpPreSize.width > (screenWidth + 20))
                    || (tmpPreSize.height > (screenHeight)))
                continue;
            size.count = size.count > tmpPreSize.width ? size.count
                    : tmpPreSize.width;
            size.total = size.total > tmpPreSize.height ? size.total
                    : tmpPreSize.height;
        }
        // 最小预览尺寸仍超出屏幕时按比例缩小
        if (minW > screenWidth) {

            float ratio1 = (float) screenHeight / (float) minH;
            float ratio2 = (float) screenWidth / (float) minW;
            float ratio = ratio1 < ratio2 ? ratio1 : ratio2;
            size.count = (int) (minW * ratio);
            size.total = (int) (minH * ratio);
        }
        return size;
    }

    /**
     * Pushes cameraParameters first, so a pending flash change takes effect, then starts a focus
     * whose callback, with focusRequested false, goes on to takePicture. Does nothing while a shot
     * is in progress or no camera is open.
     */
    final void autoFocus() {
        if ((capturing) || (camera == null))
            return;

        camera.setParameters(cameraParameters);
        camera.autoFocus(autoFocusCallback);
    }

    /**
     * Crops capturedBitmap to a square. In landscape the side is height - 2 * top and the image is
     * drawn shifted by (-left, -top), so a 1600x1200 image with top 0 and left 200 keeps x 200 to
     * 1400. In portrait the region starts at x = top, y = left with side width - 2 * top; a region
     * past the bitmap edge makes createBitmap throw.
     */
    final void cropSquare(int left, int top) {
        Bitmap tmpBitmap;
        int capatureWidth = capturedBitmap.getWidth();
        int capatureHeight = capturedBitmap.getHeight();
        if (capatureWidth > capatureHeight) {
            int edgeSize = capatureHeight - 2 * top;
            tmpBitmap = Bitmap.createBitmap(edgeSize, edgeSize,
                    Bitmap.Config.ARGB_8888);
            Canvas mcanvas = new Canvas(tmpBitmap);
            mcanvas.translate(-left, -top);
            mcanvas.drawBitmap(capturedBitmap, 0, 0, null);
            // The mutable copy lets the temporary bitmap be recycled at once.
            capturedBitmap = tmpBitmap
                    .copy(Bitmap.Config.ARGB_8888, true);
            tmpBitmap.recycle();
        } else {
            tmpBitmap = Bitmap.createBitmap(capturedBitmap, top, left,
                    capatureWidth - 2 * top, capatureWidth - 2 * top);

            capturedBitmap = tmpBitmap
                    .copy(Bitmap.Config.ARGB_8888, true);
            tmpBitmap.recycle();
        }

    }
    /**
     * Trims width from the long side and 2 * left from the short side. Example: 1600x1200 with top
     * 100, width 200 and left 50 keeps the 1400x1100 region at x 100, y 50; in portrait the
     * offsets swap to x = left, y = top.
     */
    final void cropRect(int top, int width, int left) {
        Bitmap tmpBitmap;
        int capatureWidth = capturedBitmap.getWidth();
        int capatureHeight = capturedBitmap.getHeight();
        if (capatureWidth > capatureHeight) {
            tmpBitmap = Bitmap.createBitmap(capturedBitmap, top, left,
                    capatureWidth - width, capatureHeight - 2 * left);

            capturedBitmap = tmpBitmap
                    .copy(Bitmap.Config.ARGB_8888, true);
            tmpBitmap.recycle();
        } else {
            tmpBitmap = Bitmap.createBitmap(capturedBitmap, left, top,
                    capatureWidth - 2 * left, capatureHeight - width);

            capturedBitmap = tmpBitmap
                    .copy(Bitmap.Config.ARGB_8888, true);
            tmpBitmap.recycle();
        }

    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount or a missing card both give false.
     */
    final boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED))
            return false;
        else
            return true;
    }

    /**
     * Starts from the first listed size and looks for the first 4:3 size, with height / width
     * within 0.01 of 0.75, so 2048x1536 matches and 1920x1080 (0.5625) does not. An empty or null
     * list throws, which openCamera catches before calling setParameters.
     */
    private TakePhotoHelper chooseOptimalPictureSize(
            List<Camera.Size> supportedPictureSizes) {
        TakePhotoHelper size = new TakePhotoHelper(this);
        int idx = 0;
        size.count = supportedPictureSizes.get(idx).width;
        size.total = supportedPictureSizes.get(idx).height;
        float ratio = 0.75f;
        if (cameraId == this.FRONT_CAMERA_ID) {
            for (int i = idx; i < supportedPictureSizes.size(); i++) {
                Camera.Size tmpPicSize = supportedPictureSizes.get(i);
                float picRatio = (float) tmpPicSize.height
                        / (float) tmpPicSize.width;
                if (picRatio < (ratio + 0.01f) && picRatio > (ratio - 0.01f)) {
                    size.count = tmpPicSize.width;
                    size.total = tmpPicSize.height;
                    break;
                }
            }
        } else {
            // For cameras other than the front one the search starts at index 3, so the first
            // three entries are never picked unless they are the default at index 0; with three or
            // fewer entries the first size is kept.
            for (int i = 3; i < supportedPictureSizes.size(); i++) {
                Camera.Size tmpPicSize = supportedPictureSizes.get(i);
                float picRatio = (float) tmpPicSize.height
                        / (float) tmpPicSize.width;
                if (picRatio < (ratio + 0.01f) && picRatio > (ratio - 0.01f)) {
                    size.count = tmpPicSize.width;
                    size.total = tmpPicSize.height;
                    break;
                }
            }
        }

        return size;
    }

    /**
     * GONE, unlike INVISIBLE, also removes the panel from layout.
     */
    final void toggleControls() {
        controlsVisible = !controlsVisible;
        if (controlsVisible) {
            controlPanel.setVisibility(View.VISIBLE);
        } else {
            controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Stopping first keeps at most one listener enabled, since surfaceChanged calls this again on
     * every surface change.
     */
    final void startOrientationListener() {
        stopOrientationListener();
        orientationListener = new TakePhotoOrientationListener(this,
                getApplicationContext());
        orientationListener.enable();

    }

    /**
     * The overlay is shown before the capturing check, so a repeated call still shows it.
     * capturing stays true until saveTmp fails, and it is set even when no camera is open; while
     * it is true, autoFocus and both camera keys do nothing and onResume does not restart the
     * preview.
     */
    final void takePicture() {
        focusOverlay.setVisibility(View.VISIBLE);
        // 是否已经拍照
        if (this.capturing)
            return;

        this.capturing = true;
        stopOrientationListener();
        // 开始获取照片
        if (camera != null) {
            camera.takePicture(shutterCallback, rawCallback, null, jpegCallback);
        }
    }

    /**
     * Nulling the field makes later null checks skip the camera and prevents a second release.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Hides the focus overlay and opens the camera; every failure is swallowed and leaves camera
     * null or with partly applied parameters, and the flash mode is staged on every return path.
     */
    final void openCamera() {
        focusOverlay.setVisibility(View.INVISIBLE);
        try {
            // Camera.open(int) exists from SDK 9, so older systems fall back to the default
            // camera.
            if (sdkVersion > 8)
                camera = Camera.open(cameraId);
            else
                camera = Camera.open();
        } catch (Exception e) {
        }
        // Also reached when Camera.open threw; cameraParameters may still hold the previous
        // camera's values here.
        if (camera == null) {
            applyFlashMode();
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            cameraParameters = camera.getParameters();

            // The zoom controls are shown only when the camera reports zoom support, and maxZoom
            // is read only in that case.
            if (cameraParameters.isZoomSupported()) {
                zoomLayout.setVisibility(View.VISIBLE);
                maxZoom = cameraParameters.getMaxZoom();
            } else {
                zoomLayout.setVisibility(View.GONE);
            }

            cameraParameters.setPictureFormat(ImageFormat.JPEG);
        } catch (Exception e) {
            camera.release();
            camera = null;
            applyFlashMode();
            return;
        }

        try {

            List<Camera.Size> supportedPreviewSizes = cameraParameters
                    .getSupportedPreviewSizes();
            for (int idx = 0; idx < supportedPreviewSizes.size(); idx++) {
                Camera.Size tmpSize = supportedPreviewSizes.get(idx);
            }
            // The surface view is resized to the chosen preview size, and previewHeight is kept
            // for the layout done in surfaceChanged.
            TakePhotoHelper size = chooseOptimalPreviewSize(supportedPreviewSizes);
            cameraParameters.setPreviewSize(size.count,size.total);
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            params.width = size.count;
            params.height = size.total;
            previewHeight = size.total;
            previewWidth = size.count;
            surfaceView.setLayoutParams(params);
            TakePhotoHelper pictureSize = chooseOptimalPictureSize(cameraParameters
                    .getSupportedPictureSizes());
            cameraParameters.setPictureSize(pictureSize.count,pictureSize.total);

            // Applies the preview size, picture size and JPEG format together; if this throws, the
            // empty catch leaves the preview unstarted.
            camera.setParameters(cameraParameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
        }

        // This only edits cameraParameters. The camera sees it at the next setParameters, in
        // autoFocus or on the camera key.
        applyFlashMode();
    }

    /**
     * Stops orientation updates and releases the camera before launching FilterActivity, and
     * records from = 2 both in MainActivity and in the intent, along with the current frameId and
     * merge_id. This activity is not finished.
     */
    private void openFilterActivity() {
        stopOrientationListener();
        releaseCamera();

        Intent cameraItent = null;
        cameraItent = new Intent();
        cameraItent.setClass(this.getApplicationContext(), FilterActivity.class);
        MainActivity.from = 2;
        cameraItent.putExtra("from", 2);
        cameraItent.putExtra("frameId", MainActivity.frameId);
        cameraItent.putExtra("mergeId", MainActivity.merge_id);
        startActivity(cameraItent);
    }

    /**
     * Disabling and nulling the listener lets startOrientationListener and later calls see that
     * none is running.
     */
    final void stopOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * Only flips cameraId; the other camera is opened the next time openCamera runs. Without SDK 9
     * or a front camera, a toast is shown and nothing changes.
     */
    final void switchCamera() {
        if (this.sdkVersion > 8 && this.hasFrontCamera) {
            if (cameraId == this.BACK_CAMERA_ID) {
                cameraId = this.FRONT_CAMERA_ID;
            } else
                cameraId = this.BACK_CAMERA_ID;
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.msgnomulticamera), Toast.LENGTH_LONG).show();
    }

    /**
     * Skipped when the SDK level is 7 or lower or no parameters have been read yet.
     */
    final void applyFlashMode() {
        if (this.sdkVersion > 7 && cameraParameters != null)
            cameraParameters.setFlashMode(flashMode);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        layoutInflater = LayoutInflater.from(this.getApplicationContext());
        resources = this.getApplicationContext().getResources();

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);

        displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The longer screen side, read later by saveTmp to choose its height cap.
        maxScreenSize = screenHeight>screenWidth?screenHeight:screenWidth;

        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        previewPanel = (View) findViewById(R.id.preview_panel);
        focusOverlay = (RelativeLayout) findViewById(R.id.rlFocusOverlay);
        focusOverlay.setVisibility(View.INVISIBLE);

        controlPanel = (RelativeLayout) findViewById(R.id.control_panel);

        topGuide = (ImageView) findViewById(R.id.guideline_horiz_two);
        bottomGuide = (ImageView) findViewById(R.id.guideline_horiz_one);

        leftGuide = (ImageView) findViewById(R.id.guideline_vert_one);
        rightGuide = (ImageView) findViewById(R.id.guideline_vert_two);

        flashLayout = (RelativeLayout) findViewById(R.id.flash_layout);
        flashLayout.setOnClickListener(new EmptyClickListener(this));

        zoomButton = (ImageView) findViewById(R.id.zoom_button);
        zoomButton.setOnClickListener(new BottomButtonClickListener(this));

        zoomLayout = (RelativeLayout) findViewById(R.id.zoom_layout);
        zoomSeekBar = (VerticalSeekBar) findViewById(R.id.zoom_seekbar);
        zoomSeekMax = zoomSeekBar.getMax();
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));

        // 布局 左侧边及其相关布局参数设置
        this.sidePanel = (View) findViewById(R.id.side_panel);
        ViewGroup.LayoutParams params0 = this.sidePanel.getLayoutParams();

        // 120 px when the screen is wider than 480 px, otherwise 52 px.
        params0.width = screenWidth>480?120:52; // 左侧边宽度

        params0.height = screenHeight; // 左侧边高度为屏高
        this.sidePanel.setLayoutParams(params0);
        this.settingsButton = (ImageView) findViewById(R.id.settings_button);
        this.settingsButton.setOnClickListener(new LayoutToggleClickListener(this));

        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);

        // If several cameras face the same way, the last one found wins, and cameraId ends up on
        // the back camera. Below SDK 9 the defaults 0 and 1 stay, and hasFrontCamera stays false.
        if (Build.VERSION.SDK_INT >= 9) {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);

                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    FRONT_CAMERA_ID = i;
                    hasFrontCamera = true;
                }
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    BACK_CAMERA_ID = i;
                    cameraId = BACK_CAMERA_ID;
                }
            }
        }

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // Camera preview on older Android versions needs a push-buffer surface; newer versions
        // ignore this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        shutterButton = (ImageButton) findViewById(R.id.shutter);

        switchCameraButton = (ImageButton) findViewById(R.id.switch_camera);

        flashButton = (ImageButton) findViewById(R.id.flash_button);

        focusButton = (ImageView) findViewById(R.id.reset_button);

        filterButton = (ImageButton) findViewById(R.id.filter);

        // Build.VERSION.SDK is a string and is parsed to an int here.
        sdkVersion = Integer.valueOf(Build.VERSION.SDK);

        File gophotoDir = new File(this.saveDir);

        // mkdir creates only the last directory level and its result is ignored; if the directory
        // is missing, saveTmp's write fails and it takes its recovery path.
        if (!gophotoDir.exists())
            gophotoDir.mkdir();

        this.shutterButton.setOnClickListener(new CaptureClickListener(this));

        this.autoFocusCallback = new TakePhotoActivity$AutoFocusCallback(this);

        this.switchCameraButton.setOnClickListener(new CameraResetClickListener(this));

        this.flashButton.setOnClickListener(new FlashModeClickListener(this));

        this.focusButton.setOnClickListener(new SelectPhotoClickListener(this));

        this.filterButton.setOnClickListener(new PanelToggleClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The centre key focuses, and the callback then shoots. The camera key shoots directly after
     * a successful focus-key focus and focuses otherwise. The focus key focuses and only records the result. Other keys
     * return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            autoFocus();
        }

        else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            // The key is still reported as handled even when it is ignored.
            if ((this.capturing) || (camera == null))
                return true;

            if (this.focusSuccess) {
                // This path skips autoFocus, so the parameters are pushed here before shooting;
                // the stored focus result is used once and cleared.
                camera.setParameters(cameraParameters);
                this.focusSuccess = false;
                this.takePicture();
            } else {
                autoFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // A stored focus success blocks another focus, so holding the focus key does not
            // refocus.
            if ((this.capturing) || (this.focusSuccess) || (camera == null))
                return true;
            this.focusRequested = true;
            camera.autoFocus(autoFocusCallback);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // && binds tighter than ||: from == 1, or from == 2 with merge_id not -1, opens
            // FilterActivity with from set to 1; any other case opens MainActivity. Returning true
            // suppresses the default back action, so this activity is not finished.
            if (MainActivity.from == 1
                    || (MainActivity.from == 2)
                    && (MainActivity.merge_id != -1)) {
                Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("frameId", MainActivity.frameId);
                bundle.putInt("from", 1);
                bundle.putInt("mergeId", MainActivity.merge_id);
                i.putExtras(bundle);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }

        } else
            handled = false;
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Releasing the focus key drops the focus result, so the camera key shoots directly only
        // while the focus key is held.
        if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            this.focusRequested = false;
            this.focusSuccess = false;
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Copies the extras into MainActivity's static fields; a missing key is read as 0 by
        // getInt.
        Bundle extras = intent.getExtras();
        if (extras != null) {

            MainActivity.from = extras.getInt("from");
            MainActivity.frameId = extras.getInt("frameId");
            MainActivity.merge_id = extras.getInt("mergeId");
        }
    }

    @Override
    protected void onPause() {
        // Only the preview is stopped; the camera stays open until surfaceDestroyed releases it.
        super.onPause();
        focusOverlay.setVisibility(View.INVISIBLE);
        if (camera != null)
            camera.stopPreview();

    }

    @Override
    protected void onResume() {

        super.onResume();
        // The seek bar is reset to 0, and the preview is restarted only when no shot is in
        // progress.
        zoomSeekBar.setProgress(0);
        if (!this.capturing && camera != null)
            camera.startPreview();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Field initialisers run at construction, so both callbacks are set before takePicture can use
     * them.
     */
    private Camera.PictureCallback jpegCallback = new TakePhotoPictureCallback(this);

    private Camera.PictureCallback rawCallback = new PictureCallbackListener(this);

    /**
     * Rotates, then scales to 480 px wide, with height capped at 700 (or 640 on small screens).
     * Example: a 1080x1920 result gives scale 0.444 and height 853, which is over 700, so scale
     * becomes 700/1920 and the image is 394x700. On any failure FilterActivity is not opened and
     * the camera screen is made ready to shoot again.
     */
    public void saveTmp(int rotation) {
        try {
            Matrix tempmatrix = new Matrix();
            tempmatrix.postRotate(rotation);
            int capatureWidth = capturedBitmap.getWidth();
            int capatureHeight = capturedBitmap.getHeight();
            // For 90 and 270 the sides are swapped, so the 480 px target applies to the width of
            // the rotated image.
            if (rotation == 90 || rotation == 270) {
                capatureWidth = capturedBitmap.getHeight();
                capatureHeight = capturedBitmap.getWidth();
            }
            float scale = 480.0F / (capatureWidth * 1.0f);
            float imageSize = scale * capatureHeight;
            // The 700 px cap applies when the longer screen side is over 480 px, otherwise 640 px;
            // when the scaled height fits, the 480 px width scale is kept.
            if(maxScreenSize>480) scale = (700 < imageSize ? 700F / capatureHeight : scale);
            else scale = (640 < imageSize ? 640F / capatureHeight : scale);

            tempmatrix.postScale(scale, scale);
            // The matrix rotates and then scales in a single filtered createBitmap call on the
            // unrotated source.
            Bitmap scaled = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(),
                    capturedBitmap.getHeight(), tempmatrix, true);
            capturedBitmap = scaled
                    .copy(Bitmap.Config.ARGB_8888, true);
            scaled.recycle();
            File pictureFile;
            // The same file name is used every time, so each capture overwrites the previous one.
            pictureFile = new File(saveDir + "tmp");
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(pictureFile));
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; the
                // exception still reaches the outer catch.
                bos.close();
            }
            // Reached only after the file was written, and this is where the camera is released.
            this.openFilterActivity();
        } catch (Exception e) {
            this.capturing = false;
            focusOverlay.setVisibility(View.INVISIBLE);
            startOrientationListener();
            if (camera != null)
                camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder sh, int format, int w, int h) {

        // Runs on every surface change; it opens the camera before the layout below, because
        // previewHeight comes from openCamera.
        startOrientationListener();
        openCamera();
        sidePanelWidth = sidePanel.getWidth();
        ViewGroup.LayoutParams params = previewPanel.getLayoutParams();// 设置预览页面的尺寸。
        // Example: on an 800x480 screen with a 120 px side panel and a 480 px preview height, the
        // height becomes 432, the panel width 800 - 120 - 432 = 248, the vertical guides sit at
        // 264 and 408, and thirdHeight is 160.
        if (previewHeight >= screenHeight)
                previewHeight = (int) (previewHeight * 0.9f);
        params.width = screenWidth - sidePanelWidth - previewHeight;
        params.height = screenHeight;
        previewPanel.setLayoutParams(params);
        leftGuideOffset = sidePanelWidth + previewHeight / 3;
        rightGuideOffset = sidePanelWidth + previewHeight * 2 / 3;
        leftPanelWidth = this.sidePanelWidth;
        rightPanelWidth = (int)(screenWidth-sidePanelWidth-previewHeight);
        thirdHeight = screenHeight/3;
        leftGuide.setPadding(leftGuideOffset, 0, 0, 0);
        // The horizontal guides are padded to the span between the side panel and the right panel,
        // and offset by a third of the screen height from one edge.
        topGuide.setPadding(leftPanelWidth, 0, rightPanelWidth, thirdHeight);
        bottomGuide.setPadding(leftPanelWidth, thirdHeight, rightPanelWidth, 0);
        rightGuide.setPadding(rightGuideOffset, 0, 0, 0);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // The camera is released when the surface goes away, so the next surfaceChanged opens it
        // again.
        releaseCamera();
        stopOrientationListener();
    }
}
