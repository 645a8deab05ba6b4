/*
 * Caches the views of one picture item row: avatar, name and title, icon, badge, location with its
 * photo and loading bar, counts, description, thumb, footer and tags. It also holds the row's
 * image URL and is tied to the given adapter.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PicItem cache
 *
 */
final class PicItemViewHolder {

    final PicItemAdapter adapter;

    PicItemViewHolder(PicItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    /**
     * The appreciation and delete dialog listeners read this field at click time, so it has to
     * hold this row's current image URL.
     */
    public String url;
    
    public LinearLayout avatarLayout;
    public ImageView avatarView;
    
    public TextView nameText;
    public TextView titleText;

    public LinearLayout iconLayout;
    public ImageView iconView;
    public TextView iconText;
    
    public LinearLayout badgeLayout;
    public ImageView badgeView;
    public TextView badgeText;
    
    public LinearLayout locationLayout;
    public ImageView photoView;
    public ProgressBar loadingBar;
    
    public TextView dateText;
    public TextView viewCountText;
    public TextView likeCountText;
    public TextView shareCountText;
    
    public TextView descriptionText;
    public TextView commentCountText;
    
    public LinearLayout thumbLayout;
    public ImageView thumbView;
    public TextView thumbText;
    
    public LinearLayout footerLayout;
    public TextView footerText;
    
    public TextView tagText;
}
