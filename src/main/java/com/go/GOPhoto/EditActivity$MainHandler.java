/*
 * Handler holding an EditActivity that onDestroy may clear; every message falls through to an
 * empty default branch.
 */
package com.go.GOPhoto;

import android.os.Handler;
import android.os.Message;

public class EditActivity$MainHandler extends Handler
{
    EditActivity activity;
    
    public EditActivity$MainHandler(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
    	break;
    
    }
  }
}
