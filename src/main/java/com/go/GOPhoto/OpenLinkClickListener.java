/*
 * Opens the homepage text shown on FocusActivity's button through ACTION_VIEW, after removeSpaces
 * and after adding a scheme when needed.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {
    final FocusActivity activity;

    OpenLinkClickListener(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String homepage = activity.homepageButton.getText().toString();
        homepage = activity.removeSpaces(homepage);

        if (homepage.indexOf("http://") != 0 && homepage.indexOf("https://") != 0)
            homepage = "http://" + homepage;

        Uri uri = Uri.parse(homepage);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
