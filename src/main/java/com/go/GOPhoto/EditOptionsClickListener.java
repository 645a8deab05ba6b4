package com.go.GOPhoto;

import android.app.AlertDialog;
import android.view.View;

class EditOptionsClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditOptionsClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    /**
     * Shows a list dialog from an array resource; ClipRatioDialogListener handles the chosen item.
     */
    public void onClick(View view) {
        (new AlertDialog.Builder(editActivity)).setTitle(2131230993).setItems(2131034114, new ClipRatioDialogListener(this)).show();
    }
}
