/*
 * Lets the back key cancel a registration request while its progress dialog is showing.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.apache.http.client.HttpClient;

class HttpCancelKeyListener implements DialogInterface.OnKeyListener{
	HttpCancelKeyListener(RegisterActivity activity)
	{
		this.activity = activity;
	}
	// back key aborts a running request, or marks a not yet started one to retreat
	@Override
	@SuppressWarnings("deprecation")
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only key release acts, so one press triggers once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    HttpClient client = activity.registPost.getHttpClient();
                    if (client != null) {
                        activity.registPost.retreat = false;
                        // Shutting down the connection manager aborts the request already in
                        // flight.
                        client.getConnectionManager().shutdown();
                    }else{
                        activity.registPost.retreat = true;
                    }
            }
            // Returns false so the dialog still handles the key itself.
            return false;
    }
    final RegisterActivity activity;
}
