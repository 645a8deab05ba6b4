/*
 * Clickable text span that forwards each click to a wrapped View.OnClickListener.
 */
package com.go.GOPhoto;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

class FriendsClickableSpan extends ClickableSpan {
    final FriendsActivity friendsActivity;
    android.view.View.OnClickListener clickListener;

    public FriendsClickableSpan(FriendsActivity activity, android.view.View.OnClickListener listener) {
        friendsActivity = activity;
        clickListener = listener;
    }

    public void onClick(View view) {
        clickListener.onClick(view);
        // After the listener runs, the clicked view's background becomes fully transparent (alpha
        // 0).
        view.setBackgroundColor(Color.argb(0, 0, 0, 0));
    }
}
