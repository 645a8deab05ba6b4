/*
 * Back-key handler for a dialog on the recommend screen. It stops the user list's HTTP client or
 * flags retreat.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.apache.http.client.HttpClient;

class RecommendKeyListener implements DialogInterface.OnKeyListener {
	final RecommendActivity activity;
	
	RecommendKeyListener(RecommendActivity activity)
	{
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Acts only on key release, so one press runs this once.
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
            	HttpClient httpClient = activity.recommendedUsers.getHttpClient();
                // With a live client, its connection manager is shut down and retreat is set to
                // false. With no client, retreat is set to true instead.
                if (httpClient != null)
                {
                	activity.recommendedUsers.retreat = false;
                    httpClient.getConnectionManager().shutdown();
                } else
                {
                	activity.recommendedUsers.retreat = true;
                }
            }
        }
		// Returns false, leaving the key to the dialog's own handling.
		return false;
	}
}
