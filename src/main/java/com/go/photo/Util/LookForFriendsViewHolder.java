/*
 * Caches one row's avatar image and name text views, tied to the given look-for-friends adapter.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.TextView;

final class LookForFriendsViewHolder {

    final LookForFriendsAdapter adapter;

    LookForFriendsViewHolder(LookForFriendsAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    ImageView avatarView;
    TextView nameText;
}
