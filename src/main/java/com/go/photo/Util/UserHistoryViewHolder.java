/*
 * Holds the title, subtitle, root layout and photo views of one history list row, together with
 * the adapter that owns it.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class UserHistoryViewHolder {
	UserHistoryViewHolder(UserHistoryAdapter _adapter)
	{
		historyAdapter = _adapter;
	}
	
	TextView title;
	TextView subtitle;
	RelativeLayout root;
	ImageView photo;
	
	final UserHistoryAdapter historyAdapter;
}
