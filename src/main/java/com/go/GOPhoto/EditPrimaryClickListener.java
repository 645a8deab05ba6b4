/*
 * Primary edit button that calls saveAndExit on EditActivity with no checks of its own.
 */
package com.go.GOPhoto;

import android.view.View;

class EditPrimaryClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EditPrimaryClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View view) {
        editActivity.saveAndExit();
    }
}
