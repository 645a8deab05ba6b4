/*
 * Decides where a tap on a picture's likers area leads: to the full likers list for the picture,
 * or to one user's profile screen.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;
import com.go.GOPhoto.PraisedActivity;

import java.util.WeakHashMap;

class OpenPraisedListener implements View.OnClickListener
{
	OpenPraisedListener(PicItemAdapter _adapter, int _position, int _count, String _picId, String _facebookId, String _twitterId, String _userId)
	{
		adapter = _adapter;
		position = _position;
		likerCount = _count;
		picId = _picId;
		facebookId = _facebookId;
		twitterId =_twitterId;
		userId =_userId;
	}
	
    final PicItemAdapter adapter;
    private final int position;
    private final int likerCount;
    private final String picId;
    private final String facebookId;
    private final String twitterId;
    private final String userId;
    
    public void onClick(View v)
    {
    	boolean ifBlack = false;
    	// A "liker2" value equal to gophotoliker3to2 also forces the full list. A missing value
    	// leaves ifBlack false, so the cast and equals run only on a present value.
    	if(((WeakHashMap)this.adapter.getItem(this.position)).get("liker2") != null)
	    	ifBlack = ((String)(((WeakHashMap)this.adapter.getItem(this.position)).get("liker2"))).equals("gophotoliker3to2");
		// With more than two likers, e.g. likerCount 3, PraisedActivity gets the picture, Facebook
		// and Twitter ids in a bundle under praisedList. With two or fewer, FocusActivity opens
		// for userId.
		if ((likerCount > 2)||(ifBlack)) {
			Intent intent = new Intent(this.adapter.getContext(), PraisedActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("praisedImageId", picId);
			bundle.putString("facebook",facebookId);
			bundle.putString("twitter",twitterId);
			intent.putExtra("praisedList", bundle);
			this.adapter.getContext().startActivity(intent);
			
		} else {
			Intent intent = new Intent(this.adapter.activity, FocusActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userid", userId);
			intent.putExtras(bundle);
			this.adapter.activity.startActivity(intent);
		}
    }
}
