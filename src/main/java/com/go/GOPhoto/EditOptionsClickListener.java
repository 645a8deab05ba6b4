/*
 * Opens a titled list dialog built from the R.array.scale items and hands the chosen item to a
 * ClipRatioDialogListener that wraps this listener.
 */
package com.go.GOPhoto;

import android.app.AlertDialog;
import android.view.View;

class EditOptionsClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditOptionsClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        (new AlertDialog.Builder(editActivity)).setTitle(R.string.more_item_title).setItems(R.array.scale, new ClipRatioDialogListener(this)).show();
    }
}
