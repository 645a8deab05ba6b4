/*
 * Turns a finished filter job into a preview on the thread that owns the handler. A message with
 * what 1 carries a path string in obj, and the handler uses it to choose which bitmap to show. It
 * then clears the shared Filtering flag and hides the progress bar. The activity detaches itself
 * on destroy by setting activity to null; after that, messages only reset the flag.
 */
package com.go.GOPhoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class FilterActivity$MainHandler extends Handler
{
	FilterActivity activity;
	
	public FilterActivity$MainHandler(FilterActivity activity) {
		this.activity = activity;
	}

public void handleMessage(Message msg){
		
		// After the activity is destroyed only the filter flag is reset.
		if(activity==null){
			FilterActivity.Filtering=false;
			return;
		}
    	
			// Messages with any other what value are ignored and leave Filtering set.
			if(msg.what==1)//filteredBitmap processed,show it
			{

				String path=(String)msg.obj;
				
				if(path!=null){
					
					// This marker string reports a failed decode. The preview falls back to a
					// bitmap already held, and an out-of-memory notice is shown.
					if(path.equals("null of Bitmap")){
						System.gc();
						if (activity.currentBitmap == null){
							if (activity.currentBitmap != null && !activity.currentBitmap.isRecycled()) {
								activity.currentBitmap.recycle();
								activity.currentBitmap = null;
							}
							activity.previewView.setImageBitmap(activity.filteredBitmap);
						}
						else
							activity.previewView.setImageBitmap(activity.currentBitmap);
						
						Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.memory_out), Toast.LENGTH_SHORT).show();

					}else{
						// Output written to the activity's tmp file is already loaded in
						// filteredBitmap, so no decode is needed.
						if(path.contains("/GOPhoto/tmp"))
							activity.previewView.setImageBitmap(activity.filteredBitmap);
						else{
							BitmapFactory.Options options=new BitmapFactory.Options();
							// The bounds-only pass fills outWidth without allocating pixels; the
							// second decode then uses the sample size derived from it.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(path, options);
							options.inJustDecodeBounds = false;
							// The sample size is outWidth/640, truncated and raised to at least 1.
							// For example, a 2000-pixel-wide file gives 3, while a 600-pixel-wide
							// one gives 0, which becomes 1.
							int width = (int)(options.outWidth / 640.0f);
							if(width < 1){
								width = 1;
							}
							options.inPreferredConfig=Bitmap.Config.ARGB_8888;
							options.inSampleSize = width;
							
								
							activity.currentBitmap = BitmapFactory.decodeFile(path,options);
                    
							activity.previewView.setImageBitmap(activity.currentBitmap);
						}
					}
				}
				else
				{
					// A null path means the result is filteredBitmap itself, so any separately
					// decoded currentBitmap is freed first.
					if (activity.currentBitmap != null && !activity.currentBitmap.isRecycled()) {
						activity.currentBitmap.recycle();
						activity.currentBitmap = null;
					}
					activity.previewView.setImageBitmap(activity.filteredBitmap);
					
				}
					
				
				FilterActivity.Filtering=false;
				activity.progressBar.setVisibility(View.GONE);
	

				
			}
    	
	}

}
