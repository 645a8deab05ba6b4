/*
 * Caches one friend row's avatar, name and status views, its action button and its user id, tied
 * to the given friends adapter.
 */
package com.go.photo.Util;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendsViewHolder {

    final FriendsAdapter adapter;

    FriendsViewHolder(FriendsAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    ImageView avatarView;
    TextView nameText;
    TextView statusText;
    Button actionButton;
    String userId;
}
