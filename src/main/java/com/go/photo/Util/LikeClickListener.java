/*
 * Handles taps on a picture's like button in the picture list. A tap only shows a toast while a
 * like or unlike is still pending for that item, when there is no network, or when the picture is
 * the user's own. Otherwise the button flips at once to its new look, and the item map is marked
 * liked or unliked and pending. The list is then refreshed and the adapter is asked to carry out
 * the request. The item's "appreciating" value blocks repeated taps until it is set back to 0.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go.util.GoPhotoUtil;

import java.util.WeakHashMap;

class LikeClickListener implements View.OnClickListener
{
	LikeClickListener(PicItemAdapter _adapter, int pos, boolean _isMyPic, boolean _liked,
			TextView tv, ImageView iv, LinearLayout l, PicItemViewHolder vh, String id,
			String _sinaId, String _twitterId, String _facebookId,
			String _flickrId, String _tumblrId, String _tumblrBlogname, String _tencentId)
	{
		adapter = _adapter;
		position = pos;
		isMyPic = _isMyPic;
		liked = _liked;
		
		textView = tv;
		imageView = iv;
		layout = l;
		
		picData = vh;
		
		picId = id;
		sinaId = _sinaId;
		twitterId = _twitterId;
		facebookId = _facebookId;
		flickrId = _flickrId;
		tumblrId = _tumblrId;
		tumblrBlogname = _tumblrBlogname;
		tencentId = _tencentId;
	}
    
	final PicItemAdapter adapter;
	final int position;
	private final boolean isMyPic;
	private final boolean liked;
	private final TextView textView;
	private final ImageView imageView;
	private final LinearLayout layout;
	private final PicItemViewHolder picData;
	private final String picId;
	private final String sinaId;
	private final String twitterId;
	private final String facebookId;
	private final String flickrId;
	private final String tumblrId;
	private final String tumblrBlogname;
	private final String tencentId;
	
    public void onClick(View v)
    {
    	// The item is the adapter's row map. "appreciating" must be present as an Integer, since
    	// it is unboxed directly.
    	WeakHashMap item = (WeakHashMap)this.adapter.getItem(this.position);
    	int appreciating = (Integer)item.get("appreciating");
    	
        // Disable button during action.
        // 0: default; 1: trying like; 2: trying unlike
    	// 正在加心
    	if (appreciating == 1) {
			adapter.toast.setText(R.string.toast_appreciate_on);
			adapter.toast.setGravity(Gravity.CENTER, 0, 0);
			adapter.toast.show();
    	}
    	// 正在去心
    	else if (appreciating == 2) {
			adapter.toast.setText(R.string.toast_cancelappreciate_on);
			adapter.toast.setGravity(Gravity.CENTER, 0, 0);
			adapter.toast.show();
    	}
    	// 无网
    	else if(GoPhotoUtil.getNetworkType(adapter.activity) == GoPhotoUtil.CONNENCTION_NO_NET){
			adapter.toast.setText(R.string.toast_network_error);
			adapter.toast.show();
		}
    	// 自己图片
		else if (isMyPic) {
			adapter.toast.setText(R.string.own_photo_liked);
			adapter.toast.show();
		}
		else {
			// liked was captured when the listener was built, so the new state is its opposite. A
			// liked picture goes back to the normal look and stores false; an unliked one gets the
			// selected look and stores true.
			if (liked) {
				textView.setTextColor(Color.BLACK);
	    		textView.setText(R.string.bottom_like);
	    		imageView.setImageResource(R.drawable.icon_unlike);
	    		layout.setBackgroundResource(R.drawable.bottom_item_nor);
	    		item.put("liked", false);
	    		adapter.updateListener.notifyLike(this.position, false);
			} else {
				textView.setTextColor(Color.WHITE);
				textView.setText(R.string.bottom_praised);
	    		imageView.setImageResource(R.drawable.icon_praised);
	    		layout.setBackgroundResource(R.drawable.bottom_item_sel);
	    		item.put("liked", true);
	    		adapter.updateListener.notifyLike(this.position, true);
			}
			// Set this button to be disabled.
			item.put("appreciating", liked ? 2 : 1);
			this.adapter.notifyDataSetChanged();
			// 做相应的后台操作
			adapter.praiseOrAppreciate(isMyPic, liked, position, picData, picId, sinaId, twitterId, facebookId, flickrId,tumblrId, tumblrBlogname, tencentId);
		}
    }
}
