/*
 * Holds the title text and icon for one row of the comment screen.
 */
package com.go.GOPhoto;

import android.graphics.drawable.Drawable;

class CommentHolder {
    CommentHolder(CommentActivity activity)
    {
        this.activity = activity;
    }

    String title;
    Drawable icon;
    final CommentActivity activity;
}
