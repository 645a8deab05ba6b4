/*
 * Dialog click listener for FilterActivity; its onClick has an empty body and it only holds the
 * activity.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;

class FilterDialogListener implements DialogInterface.OnClickListener {
    final FilterActivity filterActivity;

    FilterDialogListener(FilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
