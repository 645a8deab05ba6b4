/*
 * An empty list screen that only removes the title bar when created and sets no content.
 */
package com.go.GOPhoto;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

public class NullActivity extends ListActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
	}

}
