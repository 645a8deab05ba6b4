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

	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // On back-key release (KEYCODE_BACK, ACTION_UP) a live HTTP client is shut down. With no
        // client yet, retreat is set instead.
        if (i == 4)
        {
            if (keyevent.getAction() == 1)
            {
            	HttpClient httpclient = activity.recommendedUsers.getHttpClient();
                if (httpclient != null)
                {
                	activity.recommendedUsers.retreat = false;
                    httpclient.getConnectionManager().shutdown();
                } else
                {
                	activity.recommendedUsers.retreat = true;
                }
            }
        }
		// Returning false lets the dialog still handle the key.
		return false;
	}
}
