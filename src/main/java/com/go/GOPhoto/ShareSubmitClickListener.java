/*
 * Closes the share screen and, unless it was opened from settings, hands the photo with its text
 * and location to MainActivity. When saveToSd is set, it also copies the file into the photo
 * directory.
 */
package com.go.GOPhoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.File;

// 分享按钮
class ShareSubmitClickListener implements View.OnClickListener {
	final ShareActivity activity;
	
	ShareSubmitClickListener(ShareActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onClick(View view) {

        // Opened from the settings, the screen only closes, and nothing is handed to MainActivity.
        if (activity.shareSource == ShareActivity.FROM_SETTING_TO_SHARE)
        {
            activity.finish();
        } else
        {
        	String words = activity.messageEdit.getText().toString();
            if (words == null)
                words = "";
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY", "upload");
            // The extras beyond "KEY" are added only if a file exists at sharePath. Otherwise a
            // toast shows, and MainActivity still starts with just "KEY" set to "upload".
            File file = new File(activity.sharePath);
            if (file.exists())
            {
                bundle.putString("share_file", activity.sharePath);
                bundle.putString("share_words", words);
                bundle.putString("shortAddress", activity.shortAddress);
                bundle.putDouble("longitude", activity.longitude);
                bundle.putDouble("latitude", activity.latitude);
            } else
            {
                Toast.makeText(activity, activity.getString(R.string.tmp_img_not_exist), Toast.LENGTH_SHORT).show();
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // finish() does not end this method, so the SD copy below still runs after the screen
            // is closed.
            activity.finish();
            // When saveToSd is set, the File, photoDir and saveBitmapPath go to copyFile2; a null
            // saveBitmapPath gives a toast instead.
            if (activity.saveToSd)
                if (activity.saveBitmapPath != null)
                {
                    File photoDir = new File(activity.photoDir);
                    ShareActivity.copyFile2(file, photoDir, activity.saveBitmapPath);
                } else
                {
                    Toast.makeText(activity, activity.getString(R.string.imgname_not_exist), Toast.LENGTH_SHORT).show();
                }

        }
	}
}
