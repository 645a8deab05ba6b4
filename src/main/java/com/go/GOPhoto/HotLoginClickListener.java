/*
 * Opens LoginActivity and finishes HotActivity, so back navigation does not return to it.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class HotLoginClickListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotLoginClickListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        hotActivity.startActivity(new Intent(hotActivity, LoginActivity.class));
        hotActivity.finish();
    }
}
