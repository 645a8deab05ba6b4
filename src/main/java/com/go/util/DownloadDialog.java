/*
 * Builds a dialog with a horizontal progress bar and a percent label, then downloads from the
 * static url into GOPhoto/GOPhoto.apk on external storage. The download runs on a background
 * thread. The fields are package-visible and shared with DownloadRunnable, DownloadHandler and
 * DownloadDialogKeyListener, each of which is handed this dialog. The url must be set before
 * show(), since the worker thread started in onCreate reads it.
 */
package com.go.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.go.GOPhoto.R;
import com.go.connections.UserSystemConnection;

import java.io.File;
import java.io.InputStream;

/**
 * Downloads the upgrade APK from url to the SD card with a progress bar, then opens the
 * installer (DownloadHandler). Back cancels (DownloadDialogKeyListener).
 */
public class DownloadDialog extends Dialog {

	/**
	 * Static, so one value serves every instance; it is read when the worker thread starts, not
	 * when the dialog is constructed.
	 */
	public static String url;

	Context context;
	UserSystemConnection connection;
	File targetFile;
	ProgressBar progressBar;
	TextView percentText;
	long downloadedBytes = 0;
	InputStream inputStream;
	// Set to true by Back: it stops the copy loop in DownloadRunnable.
	boolean downloadStarted = false;
	Handler progressHandler;

	public DownloadDialog(Context context) {
		super(context);
		this.context = context;
		connection = new UserSystemConnection(context);
		progressHandler = new DownloadHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.downloading);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(15, 10, 15, 10);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		percentText = new TextView(context);
		layout.addView(progressBar);
		layout.addView(percentText);
		setContentView(layout);
		setOnKeyListener(new DownloadDialogKeyListener(this));
		// Without mounted external storage the dialog closes right after creation, and no folder,
		// file or thread is made.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_LONG).show();
			dismiss();
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory(), "GOPhoto");
		// The result of mkdirs is ignored; an existing folder just returns false.
		dir.mkdirs();
		targetFile = new File(dir, "GOPhoto.apk");
		new Thread() {
			@Override
			public void run() {
				// doPost blocks, so it runs here rather than on the UI thread; a null stream is
				// reported to the handler as message -1.
				inputStream = connection.doPost(url);
				if (inputStream == null) {
					progressHandler.sendEmptyMessage(-1);
					return;
				}
				// The bar's maximum is the content length read after doPost, narrowed from long to
				// int.
				progressBar.setMax((int) connection.getContentLen());
				// run() is called directly, so the copy runs on this same worker thread rather
				// than on a new one.
				new DownloadRunnable(DownloadDialog.this).run();
			}
		}.start();
	}
}
