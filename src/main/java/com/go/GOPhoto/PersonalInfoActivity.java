/*
 * A screen that only removes its title bar when created and sets no content.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class PersonalInfoActivity extends Activity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
}
