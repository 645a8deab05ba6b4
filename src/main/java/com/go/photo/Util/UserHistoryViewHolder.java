package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one history row's views. The view fields stay null until assigned.
 */
final class UserHistoryViewHolder {
	UserHistoryViewHolder(UserHistoryAdapter _e)
	{
		historyAdapter = _e;
	}
	
	TextView title;
	TextView subtitle;
	RelativeLayout root;
	ImageView photo;
	
	final UserHistoryAdapter historyAdapter;
}
