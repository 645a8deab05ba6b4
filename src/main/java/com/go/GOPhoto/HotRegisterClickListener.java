/*
 * Opens RegisterActivity and finishes HotActivity, which removes it from the back stack.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.view.View;

class HotRegisterClickListener implements View.OnClickListener {
    final HotActivity hotActivity;

    HotRegisterClickListener(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void onClick(View view) {
        hotActivity.startActivity(new Intent(hotActivity, RegisterActivity.class));
        hotActivity.finish();
    }
}
