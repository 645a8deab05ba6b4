/*
 * Shows a paged list of users for one of three queries, chosen on first resume from the launching
 * intent: bundle "praisedList" sets type 3 with an image id, "focuedList" sets type 12 and
 * "focuingList" sets type 13, each with a user id. Each page is requested by starting
 * DownloadService with the type, target id and page number. The public methods initPraisedList,
 * setImageNotExist and setNetWorkMsg accept a page of rows, a missing-target message or a network
 * failure. A footer row asks for the next page, and curPage, loadingMore and requestPending follow
 * that request. If a request fails, setNetWorkMsg rolls them back.
 */
package com.go.GOPhoto;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.photo.Util.ListenerBox;
import com.go.photo.Util.StatusListener;
import com.go.util.DownloadReceiver;
import com.go.util.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//点赞，关注，被关注列表
public class PraisedActivity extends ListActivity implements StatusListener{
    SharedPreferences preferences;
	private PraisedActivity$PraisedAdapter adapter;
	private List dataList = new ArrayList();
	public ProgressDialog LoadDialog = null;
	/**
	 * Recomputed in onCreate from whether a non-empty sessionID is stored; the adapter reads it to
	 * hide follow buttons.
	 */
	boolean loggedIn = true;//当前是否登录账号
	/**
	 * Advanced before each next-page request, and taken back by setNetWorkMsg if that request
	 * fails.
	 */
	private int curPage = 1;
	/**
	 * Passed to setSelection before each next-page request.
	 */
	private int focusPos = -1;
	/**
	 * Stays -1 until the first page arrives, then taken from each result.
	 */
	int totalPage = -1;
	/**
	 * True from requestNextPage until that page arrives or fails; it makes initPraisedList append
	 * rows rather than replace them.
	 */
	boolean loadingMore = false;
	private boolean lastPage = false;
    private LinearLayout footerLayout;
    private LinearLayout loadMoreLayout;
    ProgressBar loadProgress;
    TextView loadText;
    private LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(35,35);
    private LinearLayout.LayoutParams wrapParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    //是否通过点击加载更多请求过下一页
    private boolean requestPending = false;
    StatusListener statusListener;
    //头部标题
    private TextView titleView;
    private Toast toast;
    /**
     * Makes onResume start the first request only once per creation, not on every return to the
     * foreground.
     */
    private boolean firstResume;
    /**
     * Holds an image id for type 3 and a user id for types 12 and 13.
     */
    private int targetId;
    private DownloadReceiver downloadReceiver;
    /**
     * Holds 3, 12 or 13 as set in onResume; it picks the service starter and filters incoming
     * results.
     */
    private int downloadType;
    //表示我关注的人列表是不是登录者自己点击进来的
    private boolean isSelf = false;
    
	//显示正在加载对话框
	private void showLoadDialog(){
		// A new dialog is made on each call; initPraisedList, setImageNotExist and setNetWorkMsg
		// dismiss it.
		String msg = getString(R.string.data_load);
		LoadDialog = new ProgressDialog(this);
		LoadDialog.setTitle(R.string.prompt);
		LoadDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_samll));
		LoadDialog.setMessage(msg);
		LoadDialog.show();
	}
    
    /**
     * The page is incremented before the switch, so the request carries the new number. Any other
     * downloadType still advances the page but starts no request.
     */
    final void requestNextPage(){
        footerLayout.setVisibility(View.VISIBLE);
        loadingMore = true;
        requestPending = true;
    	setSelection(focusPos);
    	
    	// Example: after page 1 has loaded, curPage becomes 2 and the service is sent 2.
    	curPage++;//目前加载的是第几页
        switch(downloadType){
        case 3:
        	startPraisedService();
        	break;
        case 13:
        	startFocusingService();//查看他（她）关注了
        	break;
        case 12:
        	//查看关注他的
        	startFocusedService();
        	break;
        }
    	
    }
    
    /**
     * footerLayout sits centered inside loadMoreLayout, which is the view added to the list.
     * Hiding footerLayout therefore leaves the footer row attached while its spinner and text
     * disappear.
     */
    private void initLoadFooter(){
        footerLayout = new LinearLayout(this);
        footerLayout.setOrientation(LinearLayout.HORIZONTAL);
        loadProgress = new ProgressBar(this);
        loadProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_samll));
        loadProgress.setVisibility(View.GONE);
        footerLayout.addView(loadProgress,iconParams);
        loadText =new TextView(this);
        loadText.setText(R.string.load_more);
        loadText.setTextColor(Color.argb(255, 59, 59, 59));
        loadText.setPadding(10, 3, 0, 0);
        footerLayout.addView(loadText,wrapParams);
        
        footerLayout.setPadding(0, 20, 0, 20);
        
        loadMoreLayout = new LinearLayout(this);
        loadMoreLayout.addView(footerLayout,wrapParams);
        loadMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        
        loadMoreLayout.setOnClickListener(new PraisedClickListener(this));
    }
    
    
    //查看点赞列表
	private void startPraisedService() {
    	// Sends type, image id and page; the other two starters send the same three values under
    	// their own extra keys.
    	Intent intent = new Intent(this,DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", downloadType);
        bundle.putInt("praised_imgid", targetId);
        bundle.putInt("praised_curpage", curPage);
        intent.putExtras(bundle);
        startService(intent);
	}
	//查看被关注列表
	private void startFocusedService() {
    	Intent intent = new Intent(this,DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", downloadType);
        bundle.putInt("fouced_userid", targetId);
        bundle.putInt("focused_curpage", curPage);
        intent.putExtras(bundle);
        startService(intent);
	}
	//查看关注列表
	private void startFocusingService() {
    	Intent intent = new Intent(this,DownloadService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("download_type", downloadType);
        bundle.putInt("foucing_userid", targetId);
        bundle.putInt("focusing_curpage", curPage);
        intent.putExtras(bundle);
        startService(intent);
	}
	@Override
	public void UpdateStatus(int status) {
		// The row position comes from the shared ListenerBox.goFocusPos, and an out-of-range value
		// such as -1 is ignored. A status of 1 is stored as byte 1 and anything else as 0, which
		// matches the byte getView reads.
		int pos = ListenerBox.goFocusPos;
        if(pos >= 0 && pos<dataList.size()){
            ((HashMap)dataList.get(pos)).put("status", (byte) (status == 1 ? 1:0));
            adapter.notifyDataSetChanged();
        }
	}
    //初始化列表数据
	public void initPraisedList(ArrayList userids, ArrayList icons, ArrayList names, ArrayList signatures,
	            byte[] status, int queryType, int totalPage){
		// The list is cleared only for a first-page result of the current type, so a next page
		// (loadingMore true) appends to it. Results whose type differs from downloadType change
		// nothing.
		if(!loadingMore && this.downloadType == queryType)
			dataList.clear();
       if(this.downloadType == queryType)
       {
           // The parallel lists and the status array are read at the same index, with the count
           // taken from userids.
           for (int i = 0; i < userids.size(); i++) {
        	HashMap map = new HashMap();
            map.put("userID", userids.get(i));
            map.put("avatar", icons.get(i));
            // Only "&lt;" is unescaped in nicknames.
            map.put("nickname", ((String) names.get(i)).replaceAll("&lt;", "<"));
            map.put("signature", signatures.get(i));
            map.put("status",status[i]);
            dataList.add(map);
           }
           // Appended rows only need a notify. A first page builds a new adapter over the same
           // dataList.
           if (loadingMore) {
               adapter.notifyDataSetChanged();
               loadingMore = false;
           } else {
        	    adapter = new PraisedActivity$PraisedAdapter(this,this);//初始化ListView的适配器
           	adapter.setData(dataList);
           	setListAdapter(adapter); 
           }
           if(LoadDialog!=null)
        	   LoadDialog.dismiss();
           loadProgress.setVisibility(View.GONE);
            loadText.setText(R.string.load_more);
           this.totalPage = totalPage;
           // Example: totalPage 3 and curPage 3 gives lastPage, while curPage 2 does not.
           lastPage = curPage>=this.totalPage?true:false;
           if(lastPage)
           {
              // requestPending is set only in requestNextPage, so the last-page toast never
              // appears when the very first page is already the last.
              if(requestPending)
              {
                  toast.setText(R.string.list_last_page);
                  toast.show();
              }
                  footerLayout.setVisibility(View.GONE);
           }
       }
	   }

	@Override
	public void onBackPressed() {
		finish();
	}	
    //创建的时候调用
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.praised_list);	
	    toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	    firstResume = true;
	    statusListener = this;
        preferences = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
        loggedIn = !(preferences.getString("sessionID","").equals(""));
	    titleView = (TextView) this.findViewById(R.id.title);
	    initLoadFooter();
	    footerLayout.setVisibility(View.VISIBLE);
	    // The footer is added here, before initPraisedList first calls setListAdapter.
	    getListView().addFooterView(loadMoreLayout);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume; each resume makes and registers a fresh
		// receiver.
		unregisterReceiver(this.downloadReceiver);
		toast.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.downloadReceiver = new DownloadReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gophoto.download.praised");
		registerReceiver(this.downloadReceiver, filter);
		// Each bundle is checked in turn, so if more than one is present the later one decides the
		// title, downloadType and targetId.
		if(firstResume){//首次进入时根据传入的列表类型加载数据
			Intent intent = getIntent();	
			Bundle bundle = intent.getBundleExtra("praisedList");
			if(bundle != null){
			      titleView.setText(R.string.praised_people);
			      int imageId = Integer.parseInt(bundle.getString("praisedImageId"));
			      showLoadDialog();
			      this.downloadType = 3;
			      targetId = imageId;
			      startPraisedService();
			}
			bundle = intent.getBundleExtra("focuedList");	
			if(bundle != null)
			{
			      titleView.setText(R.string.focused_people);
			      int imageId = Integer.parseInt(bundle.getString("focuedUserId"));
			      // isSelf is true only when a non-empty stored UserID equals the target user id.
			      if(SubscribeActivity.UserID!=null && !SubscribeActivity.UserID.equals(""))
			    	  isSelf = (imageId==Integer.valueOf(SubscribeActivity.UserID).intValue());
			      else
			    	  isSelf = false;
			      showLoadDialog();
			      downloadType = 12;
			      targetId = imageId;
    			      startFocusedService();
			}
			bundle = intent.getBundleExtra("focuingList");	
			if(bundle != null)
			{
			      titleView.setText(R.string.focuing_people);
			      int imageId = Integer.parseInt(bundle.getString("focuingUserId"));
			      showLoadDialog();
			      downloadType = 13;
			      targetId = imageId;
			      if(SubscribeActivity.UserID!=null && !SubscribeActivity.UserID.equals(""))
			    	  isSelf = (imageId==Integer.valueOf(SubscribeActivity.UserID).intValue());
			      else
			    	  isSelf = false;
			      startFocusingService();
			}
		}
		firstResume = false;
	}
	
	/**
	 * Dismisses any loading dialog, shows the message and closes the screen.
	 */
	public void setImageNotExist(String info){
		if(this.LoadDialog != null)
			LoadDialog.dismiss();
		Toast.makeText(this, info,Toast.LENGTH_SHORT).show();
		finish();
	}
	
	/**
	 * A failed next page rolls curPage back. Example: curPage 2 fails and returns to 1, so the
	 * next click asks for 2 again. The footer also returns to its idle text.
	 */
	public void setNetWorkMsg(String info){
		if(this.LoadDialog != null)
			LoadDialog.dismiss();
		if(loadingMore){
			curPage--;
			loadingMore = false;
			loadProgress.setVisibility(View.GONE);
			loadText.setText(R.string.load_more);
		}
		toast.setText(R.string.nonetwork);
		toast.show();
	}
}
