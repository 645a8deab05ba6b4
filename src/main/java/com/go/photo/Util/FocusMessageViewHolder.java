/*
 * Caches the views of one focus-message row, as filled in by its adapter. A recycled row can then
 * be updated without looking its views up again.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FocusMessageViewHolder {

	
	FocusMessageViewHolder(FocusMessageAdapter _adapter){
		this.adapter = _adapter;
	}
	
	final FocusMessageAdapter adapter;
	
	
	public LinearLayout contentLayout;
	
	public ImageView avatarView;
	public TextView nameText;
	public TextView timeText;
	public ImageView iconView;
	public LinearLayout detailLayout;
	public ImageView iconView2;
	
	public ImageView iconView3;
	public ImageView iconView4;
	public ImageView iconView5;

}
