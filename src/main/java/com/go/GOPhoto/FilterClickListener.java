package com.go.GOPhoto;

import android.view.View;
import android.widget.Toast;

/** 
 * Asks the user to wait while the progress bar is shown,
 * otherwise shows the corpus dialog
 * 
 */
class FilterClickListener implements View.OnClickListener{
	
	final FilterActivity activity;
	
	FilterClickListener(FilterActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		// While the progress bar is visible the dialog is not opened; a short toast is shown
		// instead.
		if(activity.progressBar.isShown()){
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.beautifulWait), Toast.LENGTH_SHORT).show();
		}else{
			activity.showCorpusDialog();
		}
	}

}
