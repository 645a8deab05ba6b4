/*
 * Activity with two photo views: a grid filled from a cached item list (or bundled asset ids when
 * the cache is empty) and a list with a load-more footer filled page by page. Downloads run in
 * DownloadService, and results come back through the public initHotData and initNewData methods.
 * initHotData rebuilds photoItems and writes it to the cache; initNewData groups results into
 * three-slot rows in gridRows. Progress is signalled by posting integer codes to uiHandler.
 * pendingState carries the code a later download should answer with, and the
 * loadingLocal/loadingRemote flags keep a load from being started twice.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.go.photo.Util.ImageAdapter;
import com.go.photo.Util.PhotoAdapter;
import com.go.photo.cache.HotCacheUtil;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.go.util.GoPhotoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class HotActivity extends Activity implements OnScrollListener {
    private final int initialPage = 0;
    private final int initialMode = 1;
    
    
    private DownloadReceiver downloadReceiver;
    
    Button menuButton;
    Button favoriteButton;
    /**
     * Set to the activity in onCreate and cleared in onDestroy only while it still points at that
     * activity.
     */
    public static HotActivity instance;
    ImageAdapter imageAdapter;
    List photoItems = new ArrayList();
    List gridRows = new ArrayList();
    private List pictureIds;

    ArrayList imageNames;
    int pageIndex = 0;
    private boolean isLandscape;

    Handler uiHandler = new HotActivityHandler(this);

    TextView titleView;

    PhotoAdapter listAdapter;
    /**
     * Message codes posted to uiHandler. pendingState holds one of them and is posted as-is at the
     * end of initNewData.
     */
    final private int dataReadyCode = 2;
    final private int emptyCode = 1;
    final private int warningCode = 3;
    final private int networkCode = 4;
    final private int retryCode = 5;
    final private int newDataCode = 6;
    final private int loadingCode = 7;
    final private int finishCode = 8;
    int pendingState;
    private ArrayList latestIds = null;
    /**
     * Used to count rows in initNewData, but each row map there has exactly three slots: left, mid
     * and right.
     */
    private int columnCount = 3;
    ProgressBar footerProgress;
    TextView footerText;

    
    ImageButton reloadButton;
    private ProgressBar loadingBar;
    ListView photoList;
    RelativeLayout loginPrompt;
    LinearLayout loggedInLayout;
    private LinearLayout footerRow;
    GridView photoGrid;
    LinearLayout footerView;
    boolean loadingLocal = false;
    boolean loadingRemote = false;
    int currentPage = 1;
    boolean reachedEnd = false;
    boolean allowPaging = true;
    Button retryButton;
    Button navButton;
    SharedPreferences prefs;
    private LinearLayout.LayoutParams progressParams;
    private LinearLayout.LayoutParams wrapParams;
    ImageButton sessionButton;
    /**
     * Id of the last photo in the latest list batch, or -1 before any batch. It is sent as
     * "praisedimage_curpage" with the next list download.
     */
    int lastPhotoId = -1;
    
    public void setNetWorkMsg(String msg) {
        // Posts 5, the value of retryCode.
        uiHandler.sendEmptyMessageDelayed(5,0);
    }

    /**
     * Each asset id string must parse as a decimal integer, or Integer.parseInt throws
     * NumberFormatException. The item keeps the raw string under "img", not "img1", and is never
     * marked new.
     */
    private List buildAssetList() {
        List v = new ArrayList();
        int count = GoPhotoUtil.assetsIds.length;
        for (int i = 0; i < count; i++) {
            WeakHashMap item = new WeakHashMap();
            item.put("img", GoPhotoUtil.assetsIds[i]);
            item.put("pic_id", Integer.parseInt(GoPhotoUtil.assetsIds[i]));
            item.put("newPhoto", false);
            v.add(item);
        }
        return v;
    }

    /**
     * showLoading and showReloadButton toggle the spinner and the reload button so that only one
     * of them is visible.
     */
    final void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.GONE);

    }

    /**
     * Returns true if the text contains the "just" string, or if the text before the minute marker
     * parses to under 30. For example, "12" followed by the marker gives true and "45" gives
     * false. Text with neither string gives false.
     */
    private boolean isNewPhoto(String taken) {
        boolean result = false;
        String min = getString(R.string.new_photo_min);
        if (taken.contains(getString(R.string.ago_just))) {
            result = true;
        } else {
            int minPos = taken.indexOf(min);
            if (minPos != -1) {
                String minStr = taken.substring(0, minPos).trim();
                int minVal = Integer.parseInt(minStr);
                if (minVal < 30) {
                    result = true;
                }
            }
        }
        return result;
    }

    final void showReloadButton() {
        reloadButton.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * The page counter is advanced before the request. initNewData rolls it back if the reply
     * carries no images while pendingState is still networkCode. When offline, no download starts
     * and only retryCode is posted.
     */
    final void loadMore() {
        showLoading();
        currentPage++;
        pendingState = networkCode;
        if (GoPhotoUtil.getNetworkType(this) == -1) {
            uiHandler.sendEmptyMessageDelayed(retryCode, 0);
        } else {
            downloadPraisedImages();
        }
    }

    /**
     * Requests the next batch after lastPhotoId. Results arrive through initNewData.
     */
    final void downloadPraisedImages() {
      
        Intent i = new Intent(this, DownloadService.class);
        Bundle data = new Bundle();
        data.putInt("download_type", 15);
        data.putInt("praisedimage_curpage", lastPhotoId);
        i.putExtras(data);
        this.startService(i);

    }

    final void downloadScreenImages() {
        Intent i = new Intent(this, DownloadService.class);
        Bundle data = new Bundle();
        data.putInt("download_type", 14);
        // initHotData drops any result whose orientation flag differs from isLandscape at that
        // time.
        data.putBoolean("screen_mode", isLandscape);
        i.putExtras(data);
        this.startService(i);
    }

    private void showExitDialog() {
        new AlertDialog.Builder(HotActivity.this)
                .setTitle(R.string.quit_photo_application)
                .setPositiveButton(R.string.mm_dialog_yes,
                        new ClearCacheDialogListener2(this))
                .setNegativeButton(R.string.mm_dialog_no,
                        new HotDialogNoopListener(this)).setIcon(
                        android.R.drawable.ic_menu_help).show();
    }

    /**
     * progressParams and wrapParams must exist before this runs, because both addView calls use
     * them. The spinner starts hidden, with only the "more" text shown.
     */
    private void buildFooter() {
        footerRow = new LinearLayout(this);
        footerRow.setOrientation(LinearLayout.HORIZONTAL);
        footerProgress = new ProgressBar(this);
        footerProgress.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progress_large));
        footerProgress.setVisibility(View.GONE);
        footerRow.addView(footerProgress, progressParams);
        footerText = new TextView(this);
        footerText.setText(R.string.mm_app_more);
        footerText.setTextColor(Color.argb(255, 59, 59, 59));
        footerText.setPadding(10, 3, 0, 0);
        footerRow.addView(footerText, wrapParams);
        footerRow.setPadding(0, 20, 0, 20);

        footerView = new LinearLayout(this);
        footerView.addView(footerRow, wrapParams);
        footerView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The whole footer, not just its text, takes the load-more click.
        footerView.setOnClickListener(new HotLoadMoreClickListener(this));
    }

    final void loadCachedPhotos() {
        photoGrid.setVisibility(View.VISIBLE);
        photoList.setVisibility(View.GONE);
        // Runs only while the grid has no items and no local load is pending, so repeated calls do
        // not read the cache again.
        if (photoItems.size() == 0 && !loadingLocal) {
            loadingLocal = true;
            showLoading();
            pendingState = emptyCode;
            photoItems = HotCacheUtil.doRead(getApplicationContext());
            if (photoItems == null || photoItems.size() == 0) {
                if (photoItems == null) {
                    photoItems = new ArrayList();
                }
                // fall back to the bundled asset images
                photoItems = buildAssetList();
                Message done = new Message();
                done.what = emptyCode;
                // The "isAssets" tag lets the handler tell bundled assets apart from a cache hit,
                // which posts the same code without an object.
                done.obj = "isAssets";
                uiHandler.sendMessage(done);
              
                // Offline, the flag is cleared so a later call can retry. Online, it stays set,
                // and initHotData's no-data branch clears it.
                if (GoPhotoUtil.getNetworkType(this) == -1) {
                    uiHandler.sendEmptyMessageDelayed(retryCode, 0);
                    loadingLocal = false;
                }
             
            } else {
                // load from cache
                int cachedListSize = photoItems.size();
                // pictureIds and imageNames are built in the same order as photoItems from their
                // "pic_id" and "img1" keys. In the asset branch pictureIds stays null, so
                // initHotData's same-data shortcut cannot fire and the assets are replaced.
                pictureIds = new ArrayList();
                imageNames = new ArrayList();
                for (int i = 0; i < cachedListSize; i++) {
                    pictureIds.add((Integer) ((WeakHashMap) photoItems.get(i))
                            .get("pic_id"));
                    imageNames.add((String) ((WeakHashMap) photoItems.get(i))
                            .get("img1"));
                }
                uiHandler.sendEmptyMessageDelayed(emptyCode, 0);
            }
        }
    }

    final void showListPhotos() {
        photoGrid.setVisibility(View.GONE);
        photoList.setVisibility(View.VISIBLE);
        // Mirrors loadCachedPhotos, using gridRows and loadingRemote for the list.
        if (gridRows.size() == 0 && !loadingRemote) {
            loadingRemote = true;
            showLoading();
            footerRow.setVisibility(View.VISIBLE);
            // The footer is attached only once, since addFooterView would otherwise stack
            // duplicate footers.
            if (photoList.getFooterViewsCount() == 0) {
                photoList.addFooterView(footerView);
            }
            if (GoPhotoUtil.getNetworkType(this) == -1) {
                uiHandler.sendEmptyMessageDelayed(retryCode, 0);
                loadingRemote = false;
            } else {
                // warningCode marks this as a first or refreshed load, so initNewData compares the
                // ids with latestIds before adding rows.
                pendingState = warningCode;
                downloadPraisedImages();
            }
        }
    }

    public void initHotData(ArrayList screenImages, ArrayList screenImageNames,
            ArrayList screenImageIds, boolean isLandscape) {

        // A result for the other orientation is ignored entirely: no message is posted and no flag
        // is reset.
        if (isLandscape == this.isLandscape) {
        	
            if (screenImages != null) {
            	
                // check if is same with current data
                if (pictureIds != null
                        && (screenImageNames == null
                                || screenImageNames.size() == 0 || GoPhotoUtil
                                .completeImgUids(pictureIds, screenImageIds))) {
                    // Nothing is rebuilt or cached, and the grid is told its current data stands.
                    uiHandler.sendEmptyMessageDelayed(dataReadyCode, 0);
                    return;
                }

                // A new list is made and filled, so later changes to screenImageIds do not affect
                // pictureIds.
                pictureIds = new ArrayList();
                pictureIds.addAll(screenImageIds);
                imageNames = screenImageNames;
                // build photo item list
                int totalSize = screenImages.size();
                // Each screenImages entry is a text passed to isNewPhoto to set the "newPhoto"
                // flag. Names and ids are read at the same index, so all three lists must be at
                // least as long as screenImages.
                photoItems = new ArrayList();
                for (int i = 0; i < totalSize; ++i) {

                    WeakHashMap item = new WeakHashMap();
                    item.put("img1", screenImageNames.get(i));
                    item
                            .put("newPhoto", isNewPhoto((String) screenImages
                                    .get(i)));
                    item.put("pic_id", screenImageIds.get(i));
                    // photoItems is rebuilt from the server's answer, with no bundled asset entry
                    // (without "img1") left behind. The three lists are read in parallel by index.
                    photoItems.add(item);
                }
                // save to cache file
                HotCacheUtil.doWrite(getApplicationContext(), photoItems);
                uiHandler.sendEmptyMessageDelayed(emptyCode, 0);
                
            } else {// no hot data

                // With no server data, existing items are kept if present. Otherwise the retry
                // state is shown.
                if (photoItems.size() > 0) {
                    uiHandler.sendEmptyMessageDelayed(dataReadyCode, 0);
                } else {
                    uiHandler.sendEmptyMessageDelayed(retryCode, 0);
                }
                loadingLocal = false;
            }
            
        }

    }

    public void initNewData(ArrayList screenImages, ArrayList screenImageNames,
            ArrayList screenImageIds, int totalPage) {
    	
        if (screenImages == null) {
        	
            // On the first page an empty reply posts loadingCode. On later pages the footer and
            // reload button are reset instead.
            if (currentPage == 1) {
            	
                uiHandler.sendEmptyMessageDelayed(loadingCode, 0);
            } else {
            	
                if (pendingState == networkCode) {
                    pendingState = 0;
                    // Only a loadMore request incremented the page counter, so only that case
                    // undoes it.
                    currentPage--;
                    showReloadButton();
                    footerText.setText(R.string.mm_app_more);
                    footerProgress.setVisibility(View.GONE);
                } else {
                    pendingState = 0;
                    showReloadButton();
                    footerText.setText(R.string.mm_app_more);
                    footerProgress.setVisibility(View.GONE);
                }

            }

            return;
        }
        // Reaching or passing the last page sets reachedEnd and clamps currentPage to totalPage.
        if (this.currentPage >= totalPage) {
            reachedEnd = true;
            currentPage = totalPage;
        }

        if (pendingState == warningCode) {
            
            // For a warningCode load whose ids differ from the last recorded set, the rows are
            // cleared and rebuilt from this reply. When GoPhotoUtil.completeImgUids reports a
            // match, only lastPhotoId moves on, and newDataCode is posted with no rows added.
            if (!GoPhotoUtil.completeImgUids(latestIds, screenImageIds)) {
                latestIds = screenImageIds;
                gridRows.clear();
                
            } else {
            	
                lastPhotoId=(Integer) screenImageIds.get(screenImageIds.size()-1);
                uiHandler.sendEmptyMessageDelayed(newDataCode, 0);
                return;
            }
        }
     
        int amount = screenImages.size();
        if (amount != 0) {
        	 lastPhotoId=(Integer) screenImageIds.get(amount-1);
        }
        // Ceiling division: 7 images with 3 columns gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows.
        int rows = amount % columnCount == 0 ? amount / columnCount : amount
                / columnCount + 1;
        // Each pass takes up to three images: two inner ++i steps plus the loop's i++. For 7
        // images, rows take indices 0–2 and 3–5. The third row gets only index 6, then i reaches
        // 7, so that partial row is added and the loop breaks.
        for (int i = 0, j = 0; j < rows && i < amount; i++, j++) {
            HashMap item = new HashMap();
            item.put("leftimg", screenImageNames.get(i));
            item.put("left_pic_id", screenImageIds.get(i));
            ++i;
            if (i < amount) {
                item.put("midimg", screenImageNames.get(i));
                item.put("mid_pic_id", screenImageIds.get(i));
                ++i;
                if (i < amount) {
                    item.put("rightimg", screenImageNames.get(i));
                    item.put("right_pic_id", screenImageIds.get(i));
                    gridRows.add(item);
                } else {
                    gridRows.add(item);
                    break;
                }
            } else {
                gridRows.add(item);
                break;
            }
        }
    
        // Answers with whatever code the caller left in pendingState, such as warningCode from
        // showListPhotos or networkCode from loadMore.
        uiHandler.sendEmptyMessageDelayed(pendingState, 0);
    }

    /**
     * 网络异常
     */
    public void isNetWorkingFail() {
        // Same retry state as an offline check.
        uiHandler.sendEmptyMessage(retryCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait or landscape leave the flag unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The preferences load here, and the version-check thread starts before any view exists.
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
      new HotVersionCheckThread(this).start();
       
        // The window feature must be requested before setContentView, and every findViewById below
        // depends on that layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hot);
        instance = this;
        DisplayMetrics dm = new DisplayMetrics();
        dm = getApplicationContext().getResources().getDisplayMetrics();
        // The starting orientation comes from the display size. onConfigurationChanged keeps it
        // current afterwards.
        isLandscape = dm.widthPixels > dm.heightPixels;
        Intent intent = getIntent();
        String key = "";
        if (intent.getExtras() != null) {
            Bundle data = intent.getExtras();
            key = data.getString("KEY");

        } else {
            // Without extras the key stays empty, so the title is left as laid out.
            pendingState = emptyCode;
        }
        if ("you_like".equals(key)) {
            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText(R.string.mm_app_title_secondpage);
        }

        titleView = (TextView) findViewById(R.id.title);
        loggedInLayout = (LinearLayout) findViewById(R.id.loggedInBar);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        loadingBar.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.progress_large));
        photoGrid = (GridView) findViewById(R.id.hotGrid);
        photoGrid.setClickable(true);
        photoGrid.setFocusable(true);
        photoGrid.setOnScrollListener(this);

        photoList = (ListView) findViewById(R.id.hotlist);
        navButton = (Button) findViewById(R.id.navButton);
        navButton.setOnClickListener(new HotTabClickListener(this));
        retryButton = (Button) findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new HotGridSelectListener(this));

        reloadButton = (ImageButton) findViewById(R.id.reloadButton);
        reloadButton.setOnClickListener(new HotRefreshClickListener(this));

        sessionButton = (ImageButton) findViewById(R.id.sessionButton);
        sessionButton.setOnClickListener(new HotTakePhotoClickListener(this));
        favoriteButton = (Button) findViewById(R.id.favoriteButton);
        favoriteButton.setOnClickListener(new HotLoginClickListener(this));
        menuButton = (Button) findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new HotRegisterClickListener(this));
        
        loginPrompt = (RelativeLayout) findViewById(R.id.loginPrompt);

        // downloadReceiver
        downloadReceiver = new DownloadReceiver(this);
        // Registered here and unregistered in onDestroy. The pair must stay balanced, or
        // unregisterReceiver throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.gophoto.download.images");
        registerReceiver(downloadReceiver, filter);

        progressParams = new LinearLayout.LayoutParams(35, 35);
        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The footer must exist before loadCachedPhotos, because showListPhotos later reads
        // footerRow and footerView.
        buildFooter();
        loadCachedPhotos();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // Clears the static reference only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed so the activity is not finished directly. Leaving goes through the exit
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences mPhotoPrefs = getSharedPreferences(
                "com.go.photo.gophoto_preferences", 0);
        String sessionId = mPhotoPrefs.getString("sessionID", "");
        // An empty stored "sessionID" counts as logged out: the login prompt and capture button
        // show, and the logged-in bar hides.
        if (sessionId.equals("")) {
			try {
				loginPrompt.setVisibility(View.VISIBLE);
				sessionButton.setVisibility(View.VISIBLE);
				titleView.setVisibility(View.VISIBLE);
				loggedInLayout.setVisibility(View.GONE);
			} catch (Exception e) {
			}

		} else {
			loginPrompt.setVisibility(View.GONE);
			sessionButton.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
		}
	

    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
