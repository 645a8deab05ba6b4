/*
 * Dialog click handler that opens the gallery picker for item 0 or the camera for item 1, passing
 * the given file as the output target for both. The file is deleted first, so a file found there
 * afterwards was written after this request. Any other item index does nothing and leaves the
 * dialog open.
 */
package com.go.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

final class ImagePickListener implements DialogInterface.OnClickListener {
	final File file;
	final Activity activity;
	
	ImagePickListener(final File file, final Activity activity) {
		this.file = file;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0://相册
			if (file.exists()) {
				file.delete();
			}
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intent.putExtra("android.intent.extra.videoQuality", 0);
			// Request code 2 marks a gallery result and code 1 a camera result, letting
			// onActivityResult tell the two apart.
			activity.startActivityForResult(intent, 2);
			dialog.dismiss();
			break;
		case 1://拍照
			if (file.exists()) {
				file.delete();
			}
			intent = new Intent();
			intent.setAction("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intent.putExtra("android.intent.extra.videoQuality", 0);
			activity.startActivityForResult(intent, 1);
			dialog.dismiss();
			break;
		}
	}
}
