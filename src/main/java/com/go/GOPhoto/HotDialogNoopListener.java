/*
 * HotActivity dialog listener whose onClick body is empty, so a click runs nothing.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class HotDialogNoopListener implements DialogInterface.OnClickListener {
    final HotActivity hotActivity;

    HotDialogNoopListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(DialogInterface dialog, int i) {
    }
}
