/*
 * Shows a map centred on a place given in the launching intent's extras, with that place's photos
 * listed underneath it. onCreate reads the name and coordinates and builds a MapView inside a
 * LinearLayout that becomes the ListView header. It then registers a DownloadReceiver for the
 * location download action, shows a loading dialog and starts DownloadService with the
 * coordinates. Results arrive through setExpandView, which fills expandItems with one map per
 * photo for picItemAdapter, and setThumbnailView, which packs thumbnails three per row for
 * photoAdapter. expandMode decides which of the two becomes the list's adapter and dismisses the
 * dialog. The UpdateListener callbacks edit the like and comment keys of one row map in place and
 * refresh picItemAdapter.
 */
package com.go.GOPhoto;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.photo.Util.PhotoAdapter;
import com.go.photo.Util.PicItemAdapter;
import com.go.photo.Util.UpdateListener;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class LocationActivity extends MapActivity implements UpdateListener {
	// Fields
	private double longitude;
	private double latitude;
	private String locationName;
	GeoPoint centerPoint;

	private MapController mapController;
	private MapView mapView;
	private ProgressDialog progressDialog;

	private ImageView locateIcon;
	private TextView locationText;
	private LinearLayout mapContainer;
	/**
	 * Row maps for the detailed photo list. picItemAdapter is built on this same list object, so
	 * setExpandView clears and refills it rather than assigning a new list.
	 */
	ArrayList expandItems = new ArrayList();
	/**
	 * Row maps for the thumbnail grid, shared in the same way with photoAdapter; setThumbnailView
	 * clears and refills it.
	 */
	ArrayList thumbnailItems = new ArrayList();
	/**
	 * False by default, so the thumbnail grid is the one installed unless this is set to true
	 * before results arrive.
	 */
	boolean expandMode = false;
	ListView listView;

	private UpdateListener updateListener;
	PicItemAdapter picItemAdapter;
	PhotoAdapter photoAdapter;

	// Constants
	private final int maxPreviewItems = 3;
	private final String mapApiKey = "YOUR_MAPS_API_KEY";
	/**
	 * Static, so it is shared by every instance; notifyComment records the row it changed here and
	 * notifyBack writes lastItemSnapshot back to that row.
	 */
	private static int selectedIndex = 0;

	// Receivers
	private DownloadReceiver downloadReceiver;

	private SharedPreferences preferences;
	ImageButton zoomInButton;
	ImageButton refreshButton;
	/**
	 * Receives the messages posted by removeOneItem and updateDes; it is created together with the
	 * activity.
	 */
	private Handler messageHandler = new LocationMessageHandler(this);

	/**
	 * Creates a new dialog on every call and stores it in progressDialog. setExpandView and
	 * setThumbnailView call isShowing on it without a null check, so this must run before either
	 * of them.
	 */
	void showLoadingDialog() {
		String msg = getString(R.string.waiting);
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				(R.drawable.loading)));

		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.locate_layout);
		locationText = (TextView) findViewById(R.id.locate_text);
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		// Created in code rather than inflated, so it can be wrapped in mapContainer and added to
		// the list as a header row.
		mapView = new MapView(LocationActivity.this, mapApiKey);

		mapView.setBuiltInZoomControls(true);
		mapView.setSatellite(false);
		listView = (ListView) this.findViewById(R.id.location_listview);
		listView.setDivider(null);
		// The row adapter receives this activity as its UpdateListener, so its callbacks land in
		// notifyLike, notifyComment and the other methods below.
		updateListener = this;
		preferences = getSharedPreferences("com.go.photo.gophoto_preferences",
				MODE_PRIVATE);

		// Handle clicking the locate icon
		locateIcon = (ImageView) findViewById(R.id.locate_icon);
		locateIcon
				.setOnClickListener(new LocationRefreshClickListener(this));

		zoomInButton = (ImageButton) findViewById(R.id.location_firsttab);
		zoomInButton.setOnClickListener(new LocationFirstTabListener(this));

		refreshButton = (ImageButton) findViewById(R.id.location_secondtab);
		refreshButton.setOnClickListener(new LocationSecondTabListener(this));

		// Handling download requests
		downloadReceiver = new DownloadReceiver(this);
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or
		// unregisterReceiver throws.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.download.location");
		this.registerReceiver(downloadReceiver, filter);

		// Get the location name and lat/lon
		Bundle bundle = getIntent().getExtras();
		// getExtras is dereferenced without a check, so the launching intent must carry extras; a
		// missing longitude or latitude reads as 0.0.
		locationName = bundle.getString("location"); // POI name
		locationText.setText(locationName);
		longitude = bundle.getDouble("longitude");
		latitude = bundle.getDouble("latitude");
		// GeoPoint takes integer microdegrees. For example, latitude 31.2304 becomes 31230400, and
		// the cast truncates any digits past the sixth decimal place.
		centerPoint = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
		// Configure the map view
		mapController = mapView.getController();
		mapController.animateTo(centerPoint);
		mapController.setZoom(18);
		LocationOverlay overlay = new LocationOverlay(this);

		List<Overlay> overlays = mapView.getOverlays();
		// The overlay list is cleared first so the LocationOverlay is the only overlay drawn.
		overlays.clear();
		overlays.add(overlay);
		mapContainer = new LinearLayout(this);

		// The map height is 200 density-independent pixels; on a screen with density 1.5 the
		// header is 300 px tall.
		mapContainer.addView(mapView, new LayoutParams(LayoutParams.FILL_PARENT,
				(int) (200 * dm.density)));
		mapContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		// The header is added before any adapter is set, which older ListView versions require for
		// header views.
		listView.addHeaderView(mapContainer);
		mapView.invalidate();

		// Both adapters are created now over the empty lists. Later callbacks fill those lists and
		// only then set one of them on listView.
		picItemAdapter = new PicItemAdapter(LocationActivity.this, expandItems,
				listView, updateListener);
		photoAdapter = new PhotoAdapter(LocationActivity.this, thumbnailItems,
				listView);
		// Show loading dialog
		showLoadingDialog();
		// The dialog is shown first so it exists by the time a result callback dismisses it. The
		// type value is passed through unchanged as download_type.
		startDownloadService(9);
	}

	/**
	 * Sends the type and this activity's coordinates to DownloadService as the extras
	 * download_type, longitude and latitude. It only starts the service and returns nothing.
	 */
	void startDownloadService(int downloadType) {
		Intent intent = new Intent(this, DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", downloadType);
		bundle.putDouble("longitude", longitude);
		bundle.putDouble("latitude", latitude);
		intent.putExtras(bundle);
		startService(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(downloadReceiver);
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map.
		return false;
	}

	/**
	 * Posts to messageHandler instead of changing the list directly, with what set to 6 and the
	 * row index in arg1.
	 */
	public void removeOneItem(int removeIndex) {
		Message msg = new Message();
		msg.what = 6;
		msg.arg1 = removeIndex;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Same hand-off as removeOneItem, with what set to 7, the row in arg1 and the new text in obj.
	 */
	public void updateDes(int i, String newdes) {
		Message msg = new Message();
		msg.what = 7;
		msg.arg1 = i;
		msg.obj = newdes;
		messageHandler.sendMessage(msg);
	}

	public void getUpOrDown(int top, int bottom) {

	}

	/**
	 * Applies a like or unlike to row i locally and refreshes the list. like_count is stored as a
	 * string, so it is parsed, changed and written back. The two liker slots hold the most recent
	 * likers. On a like, a count of 1 puts the current user in liker1, and a count of 2 first
	 * moves liker1 to liker2; at 3 or more no slot changes. Example: count 1 with liker1 A; a like
	 * gives count 2, liker2 A and liker1 the current user.
	 */
	public void notifyLike(int i, boolean isLike) {
		String cache;
		WeakHashMap<String, Object> maps = (WeakHashMap<String, Object>) picItemAdapter
				.getItem(i);
		// Integer.valueOf throws NumberFormatException if like_count is absent or not numeric.
		int like_count = Integer.valueOf((String) maps.get("like_count"));
		if (isLike) {
			like_count++;
			maps.put("like_count", like_count + "");
			if (like_count == 1) {
				maps.put("liker1",
						preferences.getString("nickname", ""));
				maps.put("liker1_id", SubscribeActivity.UserID);
			} else if (like_count == 2) {
				String temp = (String) maps.get("liker1");
				String temp_id = (String) maps.get("liker1_id");
				maps.put("liker2", temp);
				maps.put("liker2_id", temp_id);
				maps.put("liker1",
						preferences.getString("nickname", ""));
				maps.put("liker1_id", SubscribeActivity.UserID);

			}
		} else {
			// On an unlike that drops the count to 1, liker2 moves up only when the current user
			// held liker1. A drop to 2 writes the literal cache value into liker2 instead of a
			// name.
			like_count--;
			maps.put("like_count", like_count + "");
			if (like_count == 1) {
				String name = (String) maps.get("liker1_id");
				if (name.equals(SubscribeActivity.UserID)) {
					maps.put("liker1", (String) maps.get("liker2"));
					maps.put("liker1_id", (String) maps.get("liker2_id"));
				}
			} else if (like_count == 2) {
				cache = "gophotoliker3to2";
				maps.put("liker2", cache);
			}

		}
		picItemAdapter.notifyDataSetChanged();

	}

	/**
	 * Copy of one row taken by notifyComment before it edits that row; notifyBack restores it.
	 * Only the most recent row is kept.
	 */
	WeakHashMap lastItemSnapshot = null;

	/**
	 * Undoes the last notifyComment by putting the snapshot back at selectedIndex. It requires
	 * notifyComment to have run first, since that call sets both values.
	 */
	public void notifyBack() {
		picItemAdapter.getMaps().set(selectedIndex, lastItemSnapshot);
		picItemAdapter.notifyDataSetChanged();
	}

	public void update() {

	}

	public void updateOne(int i) {

	}

	public void updateByOne(int n) {

	}

	public void notifyText(List mText) {

	}

	public void notifyit() {

	}

	/**
	 * Adds a comment to row index locally: it increments comment_count and shifts the three shown
	 * comment slots down by one. The new comment goes in slot 1 with the given userID and the
	 * saved nickname. Example: count 2 with slots A and B, plus new comment C, gives count 3 and
	 * slots C, A, B; any old third comment is dropped.
	 */
	public void notifyComment(String content, int index, String userID) {
		String cache1 = "", cache2 = "", cache1_name = "", cache2_name = "", cache1_id = "", cache2_id = "";
		WeakHashMap<String, Object> cache = (WeakHashMap<String, Object>) this.picItemAdapter
				.getItem(index);
		// A shallow copy taken before any change, so notifyBack can restore the row as it was.
		lastItemSnapshot = new WeakHashMap<String, Object>(cache);
		selectedIndex = index;
		int comment_count = Integer.valueOf((String) cache.get("comment_count"))
				+ 1;// Growing 1
		cache.put("comment_count", comment_count + "");
		// The old slots are read before they are overwritten so the shift moves the right values;
		// absent keys read as null and are copied as null.
		try {
			cache1_id = (String) cache.get("comment_content1_userid");
			cache1_name = (String) cache.get("comment_name1");
			cache1 = (String) cache.get("comment_content1");

			cache2_id = (String) cache.get("comment_content2_userid");
			cache2_name = (String) cache.get("comment_name2");
			cache2 = (String) cache.get("comment_content2");
		} catch (Exception e) {
		}

		// Shift the shown comments down by one and put the new one first
		if (comment_count > 0) {
			cache.put("comment_content1_userid", userID);
			cache.put("comment_name1", preferences.getString("nickname", ""));
			cache.put("comment_content1", content);
		}
		// Slot n is filled only when at least n comments now exist, so a first comment leaves
		// slots 2 and 3 untouched.
		if (comment_count > 1) {
			cache.put("comment_content2_userid", cache1_id);
			cache.put("comment_name2", cache1_name);
			cache.put("comment_content2", cache1);
		}
		if (comment_count > 2) {
			cache.put("comment_content3_userid", cache2_id);
			cache.put("comment_name3", cache2_name);
			cache.put("comment_content3", cache2);
		}

		picItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds expandItems from a list of PhotoDetails, one map per photo, keyed by the names the
	 * row adapter and the like and comment callbacks read. picItemAdapter is installed, and the
	 * dialog dismissed, only in expand mode; otherwise only the list content is replaced.
	 */
	public void setExpandView(ArrayList photos) {
		expandItems.clear();

		for (int i = 0; i < photos.size(); i++) {
			PhotoDetails details = (PhotoDetails) photos.get(i);
			PhotoInfo photoInfo = details.getPhotoInfo();

			WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();

			map.put("page", 1);
			map.put("userid", String.valueOf(details.getUserID()));
			map.put("icon", details.getIcon());
			map.put("local", photoInfo.getPosition());
			map.put("name", details.getNickname());

			map.put("time", photoInfo.getImg_share_date());

			map.put("img", photoInfo.getB_imgid());
			map.put("id", "" + photoInfo.getImgUid());
			map.put("des", photoInfo.getImg_des());
			List<UserBin> bins = details.getUserBins();

			// Joins at most the first three liker nicknames with " , ". Example: likers A, B, C, D
			// give "A , B , C".
			int j = 0;
			String temp = "";
			while (j < bins.size() && j < 3) {
				switch (j) {
				case 0:
					temp += bins.get(j).getNickname();
					break;
				case 1:
					temp += " , ";
					temp += bins.get(j).getNickname();
					break;
				case 2:
					temp += " , ";
					temp += bins.get(j).getNickname();
					break;
				}

				j++;
			}
			map.put("like_list", temp);
			// like_count comes from the total praise count, not from the size of the liker list.
			map.put("like_count", details.getTotal_praise() + "");
			List<UserBin> userBins = details.getUserBins();
			// Only the first two likers get named slots; notifyLike later shifts these slots.
			if (userBins.size() > 0) {
				map
						.put("liker1", userBins.get(0).getNickname());
				map.put("liker1_id", userBins.get(0).getUserID() + "");
			}
			if (userBins.size()>1) {
				map.put("liker2", userBins.get(1).getNickname()
						);
				map.put("liker2_id", userBins.get(1).getUserID() + "");

			}
			map.put("comment_count", details.getTotal_comment() + "");
			List<CommentInfo> comments = details.getCommentInfos();

			int len = comments.size();
			
			// For each of the first three comments, a reply (non-zero replier uid) is shown under
			// the replier's name and id; otherwise it is shown under the commenter's.
			if (len > 0) {
				CommentInfo tempInfo = comments.get(0); 
				
				if (tempInfo.getReplyer_uid() == 0) {
					map.put("comment_name1", tempInfo.getNickname());
					map.put("comment_content1_userid", tempInfo.getUserID() + "");
				} else {
					map.put("comment_name1", tempInfo.getReplyer_name());
					map.put("comment_content1_userid", tempInfo.getReplyer_uid() + "");

				}
				map.put("comment_content1", comments.get(0).getContent());
			}

			if (len > 1) {
				CommentInfo tempInfo = comments.get(1); 
				if (tempInfo.getReplyer_uid() == 0) {
					map.put("comment_name2", tempInfo.getNickname());
					map.put("comment_content2_userid", tempInfo.getUserID() + "");
				} else {
					map.put("comment_name2", tempInfo.getReplyer_name());
					map.put("comment_content2_userid", tempInfo.getReplyer_uid() + "");
				}
				map.put("comment_content2", comments.get(1).getContent());

			}
			if (len > 2) {
				CommentInfo tempInfo = comments.get(2); 
				if (tempInfo.getReplyer_uid() == 0) {
					map.put("comment_name3", tempInfo.getNickname());
					map.put("comment_content3_userid", tempInfo.getUserID() + "");
				} else {
					map.put("comment_name3", tempInfo.getReplyer_name());
					map.put("comment_content3_userid", tempInfo.getReplyer_uid() + "");
				}
				map.put("comment_content3", comments.get(2).getContent());

			}

			// liked is stored as a Boolean that is true only when isPraised equals 1.
			map.put("liked", details.getPhotoInfo().getIsPraised() == 1);
			map.put("nologin", false);
			map.put("single", true);

			map.put("appreciating", 0);

			expandItems.add(map);
		}
		if (expandMode) {
			listView.setAdapter(picItemAdapter);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/*
	 * Groups the thumbnails into rows of three (left, middle, right).
	 */
	public void setThumbnailView(ArrayList thumbnails, ArrayList thumbnail_ids) {
		// thumbnail_ids must be at least as long as thumbnails, because each index is read from
		// both lists.
		thumbnailItems.clear();

		int photoCount = thumbnails.size();
		// The row count is the ceiling of photoCount / 3; for example, 7 photos give 3 rows.
		int pageCount = photoCount % 3 == 0 ? photoCount / 3
				: (photoCount / 3 + 1);

		// index advances once in the loop header and up to twice inside, so each pass uses three
		// photos. A short last row breaks out after adding a map that has only left, or only left
		// and middle, keys. Example with 5 photos: row 1 uses 0, 1, 2, and row 2 uses 3, 4 and
		// stops before the right slot.
		for (int i = 0, index = 0; i < pageCount && index < photoCount; i++, index++) {
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("leftimg", thumbnails.get(index));
			map.put("left_pic_id", thumbnail_ids.get(index));
			if (++index >= photoCount) {
				thumbnailItems.add(map);
				break;
			}

			map.put("midimg", thumbnails.get(index));
			map.put("mid_pic_id", thumbnail_ids.get(index));
			if (++index >= photoCount) {
				thumbnailItems.add(map);
				break;
			}
			
			map.put("rightimg", thumbnails.get(index));
			map.put("right_pic_id", thumbnail_ids.get(index));

			thumbnailItems.add(map);
		}
		// Installed only outside expand mode. With zero thumbnails the adapter is still set over
		// an empty list and the dialog is dismissed.
		if (!expandMode) {
			listView.setAdapter(photoAdapter);
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
