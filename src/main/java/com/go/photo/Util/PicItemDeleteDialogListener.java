/*
 * Dialog button listener that stores a picture's flag, position, id and text fields, plus its view
 * holder, when the dialog is built, and on click hands them to the adapter's openPraiseSettings.
 */
package com.go.photo.Util;

import android.content.DialogInterface;

class PicItemDeleteDialogListener implements DialogInterface.OnClickListener {
    final PicItemAdapter adapter;
	final boolean flag;
	final int position;
    final String id;
    final String title;
    final String description;
    final String tags;
    final String album;
    final String location;
    final PicItemViewHolder holder;
    
    PicItemDeleteDialogListener(PicItemAdapter adapter, boolean flag, int position, String id,
    String title, String description, String tags, String album, String location, PicItemViewHolder holder) {
        this.adapter = adapter;
        this.flag = flag;
        this.position = position;
        this.id = id;
		this.title = title;
		this.description = description;
		this.tags = tags;
		this.album = album;
		this.location = location;
		this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The flag is negated before it is passed, and holder.url is read at click time, so a URL
        // set on the holder after construction is the one used.
        adapter.openPraiseSettings(!flag, position, id, title, description, tags, album, location, holder.url);

        return;
    }
}
