/*
 * Dialog button listener that stores a picture's position, id, public flag, text fields and view
 * holder when the dialog is built. Whichever button it is attached to, a click passes these values
 * to the adapter's appreciation thread.
 */
package com.go.photo.Util;

import android.content.DialogInterface;

class PicItemAppreciationDialogListener implements DialogInterface.OnClickListener {
    final PicItemAdapter adapter;
    final int position;
    final String id;
    final boolean isPublic;
    final String title;
    final String description;
    final String tags;
    final String album;
    final String location;
    final String category;
    final String extra;
    final PicItemViewHolder holder;
    PicItemAppreciationDialogListener(PicItemAdapter adapter, int position, String id,
                boolean isPublic, String title, String description, String tags,
                String album, String location, String category, String extra, PicItemViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.id = id;
        this.isPublic = isPublic;
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.album = album;
        this.location = location;
        this.category = category;
        this.extra = extra;
        this.holder = holder;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        // The public flag is passed negated, so a public picture is sent as not public and the
        // reverse. holder.url is read when the click happens, not when the listener is made, so
        // any URL set on the holder since then is the one sent.
        adapter.startAppreciationThread(position, id, !isPublic, title, description, tags,
                                         album, location, category, extra, holder.url);
    }
}
