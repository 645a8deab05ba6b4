/*
 * Dialog button listener for editing a picture's description: onClick reads the edit text, trims
 * it and starts a PicItemDescriptionUpdater thread, so the network upload runs off the UI thread.
 */
package com.go.photo.Util;

import android.content.DialogInterface;
import android.widget.EditText;

class PicItemRenameDialogListener implements DialogInterface.OnClickListener {
    final PicItemAdapter adapter;
    final EditText input;
    final String id;
    final int position;
    PicItemRenameDialogListener(PicItemAdapter adapter, EditText input, String id, int position) {
        super();
        this.adapter = adapter;
        this.input = input;
        this.id = id;
        this.position = position;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        // An empty value left after trimming is still sent.
        String value = input.getText().toString().trim();
        PicItemDescriptionUpdater descriptionUpdater = new PicItemDescriptionUpdater(this, value);
        descriptionUpdater.start();
    }
}
