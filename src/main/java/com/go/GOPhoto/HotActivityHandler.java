/*
 * Runs on the looper of the thread that creates it and updates HotActivity from result codes
 * posted by its loaders. Each message first resets the footer when on page 1 and shows the reload
 * button. It then acts on its code, and last it clears pendingState to 0, which ends the state
 * HotRefreshClickListener sets before a download.
 */
package com.go.GOPhoto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.go.photo.Util.ImageAdapter;
import com.go.photo.Util.PhotoAdapter;

class HotActivityHandler extends Handler {
    final HotActivity hotActivity;

    HotActivityHandler(HotActivity hotActivity) {
        this.hotActivity = hotActivity;
    }

    public void handleMessage(Message message) {
        if(hotActivity.pageIndex == 1) {
            hotActivity.footerText.setText(R.string.click_for_more);
            hotActivity.footerProgress.setVisibility(View.GONE);
        }

        hotActivity.showReloadButton();
        if(message.what == 1) {
            hotActivity.imageAdapter = new ImageAdapter(hotActivity, hotActivity.photoItems, hotActivity.photoGrid);
            String source = (String)message.obj;
            // Only the exact string "isAssets" sets the flag; null or any other value gives false.
            if(source != null && source.equals("isAssets")) {
                hotActivity.imageAdapter.isAssets = true;
            } else {
                hotActivity.imageAdapter.isAssets = false;
            }

            hotActivity.photoGrid.setAdapter(hotActivity.imageAdapter);
            hotActivity.loadingLocal = false;
            // When image names are present, a HotImagesLoadThread fetches them and reads the new
            // imageAdapter.
            if(hotActivity.imageNames != null) {
                (new HotImagesLoadThread(this)).start();
            }
        } else if(message.what == 2) {
            Toast.makeText(hotActivity, R.string.latest_data, Toast.LENGTH_SHORT).show();
        } else if(message.what == 3) {
            hotActivity.listAdapter = new PhotoAdapter(hotActivity, hotActivity.gridRows, hotActivity.photoList);
            hotActivity.photoList.setAdapter(hotActivity.listAdapter);
            hotActivity.loadingRemote = false;
        } else if(message.what == 4) {
            // Relies on listAdapter having been built by an earlier code 3 message.
            hotActivity.listAdapter.notifyDataSetChanged();
        } else if(message.what == 5) {
            Toast.makeText(hotActivity, R.string.uable_to_connect, Toast.LENGTH_SHORT).show();
        } else if(message.what == 6) {
            Toast.makeText(hotActivity, R.string.latest_data, Toast.LENGTH_SHORT).show();
        } else if(message.what == 7) {
            Toast.makeText(hotActivity, R.string.no_praised_image, Toast.LENGTH_SHORT).show();
        } else if(message.what == 8) {
            // Code 8 reads its text from the "info" key of the message bundle, not from obj.
            Bundle data = message.getData();
            String info = data.getString("info");
            (new UpgreadAlertDialog(hotActivity, info, true)).show();
        }

        hotActivity.pendingState = 0;
    }
}
