/*
 * Secondary edit button that only calls showExitConfirm on EditActivity.
 */
package com.go.GOPhoto;

import android.view.View;

class EditSecondaryClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditSecondaryClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.showExitConfirm();
    }
}
