/*
 * Dialog button listener for a button that needs no action: onClick ignores the dialog and the
 * button and returns at once.
 */
package com.go.photo.Util;

import android.content.DialogInterface;

/**
 *Cancel click listener. Do nothing.
 */
class PicItemCancelDialogListener implements DialogInterface.OnClickListener {
    final PicItemAdapter adapter;
    PicItemCancelDialogListener(PicItemAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
        return;
    }
}
