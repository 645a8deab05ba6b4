/*
 * Shows recommended users in pages of 10. onCreate shows a loading dialog and starts
 * RecommendReloadThread, and loadNextPage advances the page and starts RecommendLoadThread.
 * loadUsers fetches a page through RecommendedUsers, retrying once after a fresh login when
 * respCode is 102, and appends HashMap rows to userList. It then reports to RecommendHandler
 * through a message. An extras "key" of "login" shows a login button and makes Back open
 * LookforFriendsActivity.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.go.connections.LoginPost;
import com.go.connections.RecommendedUsers;
import com.go.connections.bin.UserInfo;
import com.go.connections.bin.Userlist;
import com.go.photo.Util.ListenerBox;
import com.go.photo.Util.RecommendAdapter;
import com.go.photo.Util.StatusListener;
import com.go.util.GoPhotoUtil.ThirdPartyType;
import com.go.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendActivity extends Activity implements StatusListener{
	  ListView listView;  
      RecommendAdapter adapter = null;  
      /**
       * Rows keyed icon, name, status ("0" or "1" as a string), des, userid, imgsize, and numbered
       * img and img_id keys; loadUsers appends rows and UpdateStatus edits them.
       */
      List userList = new ArrayList();
      /**
       * Receives the -1 and 0 messages that loadUsers posts.
       */
      private Handler handler = new RecommendHandler(this);
      public ProgressDialog LoadDialog = null;
      private TextView emptyText;
      StatusListener statusListener;
      
      boolean loggedIn = true;//当前是否登录账号
      
	  LinearLayout loadingLayout;
	  LinearLayout bottomLayout;
	  Button loginButton;
	  private LinearLayout footerLayout;
	  ProgressBar loadProgress;
	  TextView loadText;
	  private LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(35,35);
	  private LinearLayout.LayoutParams wrapParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
      /**
       * Starts at 1; loadNextPage increments it before loading, and loadUsers takes it back on
       * failure.
       */
      private int page = 1;
      boolean  loadingMore = false;
      private String fromType = "";
      /**
       * Set true once page reaches the total page count; nothing in this class sets it back.
       */
      boolean lastPage = false;
      RecommendedUsers recommendedUsers = null;
      
      /**
       * The page is advanced before the thread starts, so loadUsers fetches the new page.
       */
      final void loadNextPage(){
    	  page ++;
    	  new RecommendLoadThread(this).start();
      }
      
      /**
       * Makes bottomLayout visible and shows close_recommend in grey through an HTML font tag;
       * RecommendCloseClickListener handles taps on it.
       */
      final void showFooter(){
    	  bottomLayout.setVisibility(View.VISIBLE);
    	  Spanned message = Html.fromHtml("<font color='#595959'>" +
  				(getString(R.string.close_recommend)) + "</font>");
          emptyText.setText(message);
          emptyText.setOnClickListener(new RecommendCloseClickListener(this));
      }
      
	  //显示正在加载对话框
      private void showLoadDialog(){
    	  String msg = getString(R.string.data_load);
    	  LoadDialog = new ProgressDialog(this);
    	  LoadDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_samll));
    	  LoadDialog.setMessage(msg);
    	  LoadDialog.setOnKeyListener(new RecommendKeyListener(this));
    	  LoadDialog.show();
      }
      
      /**
       * Same spinner-and-text footer as in PraisedActivity; a tap anywhere on footerLayout goes to
       * RecommendRetryClickListener.
       */
      private void initFooter(){
          loadingLayout = new LinearLayout(this);
          loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
          loadProgress = new ProgressBar(this);
          loadProgress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_samll));
          loadProgress.setVisibility(View.GONE);
          loadingLayout.addView(loadProgress,iconParams);
          loadText =new TextView(this);
          loadText.setText(R.string.load_more);
          loadText.setTextColor(Color.argb(255, 59, 59, 59));
          loadText.setPadding(10, 3, 0, 0);
          loadingLayout.addView(loadText,wrapParams);
          
          loadingLayout.setPadding(0, 20, 0, 20);
          
          footerLayout = new LinearLayout(this);
          footerLayout.addView(loadingLayout,wrapParams);
          footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
          
          footerLayout.setOnClickListener(new RecommendRetryClickListener(this));
      }
      
      /**
       * Views are never touched here; every outcome is posted to the handler. A String result
       * other than "-7" takes the page back and posts -1, "-7" posts nothing, and any other
       * result posts 0.
       */
      final void loadUsers() {
    	  // Asks for 10 users on the current page, passing an empty string as the first argument.
    	  recommendedUsers = new RecommendedUsers(this, "", 10, page);  
			
  		// The result is either a String or a Userlist, and each case is handled below.
  		Object obj = recommendedUsers.getUserlist();			
  		if (obj instanceof String) {				
  				String val = (String) obj;
  				if(!("-7".equals(val))){
  					page--;
  					handler.sendEmptyMessage(-1);	
  				}		
  		}
  		else {
  			if (obj instanceof Userlist) {					
  				//会话过期时重新登录后再取当前页
  				if(recommendedUsers.respCode == 102){
  					// The retry logs in again with the saved name, decrypted password, account
  					// type (GOP when none is saved) and account id. If it still yields no
  					// Userlist, the String rule above applies, but the method returns without
  					// posting 0.
  					SharedPreferences preferences = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
	        	  	 LoginPost ll = new LoginPost(this, preferences.getString("name", ""), 
	        	  			 StringUtil.decrypt(preferences.getString("psw", "")), 
	        	      			 ThirdPartyType.valueOf(preferences.getString("acty", ThirdPartyType.GOP.name())), 
	        	      			 preferences.getString("acid", ""));
	        	         ll.getInfo(false);
	        	         recommendedUsers = new RecommendedUsers(this, "", 10, page);  
	    				obj = recommendedUsers.getUserlist();		
	    				if (!(obj instanceof Userlist)) {
	    					if (!("-7".equals(obj))) {
	    						page--;
	    						handler.sendEmptyMessage(-1);
	    					}
	    					return;
	    				}
	  			}
  				List users = ((Userlist) obj).getUserInfos();	
  				// Example: page 3 with a total page count of 3 sets lastPage.
  				if(page>=recommendedUsers.getTotalpage())
                    lastPage = true;
  				// A null user list adds no rows, and 0 is still posted.
  				if (users != null) {	
  					for (int i = 0; i < users.size(); ++i) {
  						HashMap map = new HashMap();
  						map.put("icon", ((UserInfo)(users.get(i))).getIconID());
  						map.put("name", (((UserInfo)(users.get(i))).getNickname()).replaceAll("&lt;", "<"));
  						// Any nonzero status becomes "1".
  						map.put("status", (((UserInfo)(users.get(i))).getStatus()==0 ? "0" : "1"));
  						map.put("des",((UserInfo)(users.get(i))).getIntroduction());
  						map.put("userid", (((UserInfo)(users.get(i))).getUserID()+""));
  						ArrayList imageids = ((UserInfo)(users.get(i))).getSimgids();
  						ArrayList imageIds = ((UserInfo)(users.get(i))).getImgUids();
  	  					

  	  					// imgsize counts the img uid list, and keys are numbered from 1. For
  	  					// example, two ids give img1, img_id1, img2, img_id2 and imgsize "2".
  	  					if(imageIds == null)
  	  						map.put("imgsize", "0");
  	  					else{	
  	  						map.put("imgsize", imageIds.size()+"");
  	  						for(int img = 0; img < imageIds.size(); img++){
  	  							map.put("img"+(img+1), imageids.get(img));
  	  							map.put("img_id"+(img+1), imageIds.get(img));
  	  						}
  	  					}		
  						
  						if(userList != null)
  							userList.add(map);
  					}
  				}		
  			}  
  			// A delay of 0 posts the message at once.
  			handler.sendEmptyMessageDelayed(0, 0); 
  		}  
      }
      
	@Override
	public void UpdateStatus(int status) {
		// Same rule as in PraisedActivity, but the status is stored as the string "1" or "0" to
		// match these rows.
		int pos = ListenerBox.goFocusPos;
        if(pos >= 0 && pos<userList.size()){
            ((HashMap)userList.get(pos)).put("status", ""+(status == 1 ? 1:0));
            adapter.notifyDataSetChanged();
        }
	}
      
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题  
        setContentView(R.layout.recommend_activity); 
        listView = (ListView)this.findViewById(android.R.id.list); 
        emptyText = (TextView)findViewById(R.id.empty_text);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        loginButton = (Button)findViewById(R.id.login);
        Bundle extras = getIntent().getExtras();
        statusListener = this;
        // A key of "login" shows the login button and any other key hides it. With no extras,
        // fromType stays "" and the button keeps its layout state.
        if(extras!=null){
        	fromType = extras.getString("key");
	   	  	if(fromType.equals("login")){
		   		loginButton.setVisibility(View.VISIBLE);
		   		loginButton.setOnClickListener(new LoginClickListener(this));	
	   	  	}else
	   		 	loginButton.setVisibility(View.GONE);
        }
	    // The dialog is shown before the loading thread starts, so it is visible while the first
	    // page loads.
	    showLoadDialog();
	    new RecommendReloadThread(this).start();
 
        initFooter();
        listView.addFooterView(footerLayout);
    } 
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		if(adapter != null)
			adapter = null;
		if(userList != null)
			userList = null;
		if(listView != null)
			listView = null;
		System.gc();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {	
    	// With fromType "login", Back opens LookforFriendsActivity with the same key and finishes
    	// this screen; the default key handling still runs afterwards.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && fromType.equals("login")) {
	          Intent intent = new Intent(this, LookforFriendsActivity.class);	          
	          intent.putExtra("key", "login");
	          startActivity(intent);     
	          this.finish();
	          }
    	  return super.onKeyDown(keyCode, event);
    }

}
