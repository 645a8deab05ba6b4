/*
 * Opens the system image picker at launch, then turns the chosen picture into a scaled, upright
 * PNG and hands it to FilterActivity. The incoming frameId and mergeId extras are stored in static
 * MainActivity fields and forwarded from there to FilterActivity. decodeScaledBitmap subsamples
 * while decoding, and onActivityResult scales the result to fit 480 wide and rotates it by its
 * EXIF orientation. saveTmp writes that result to a fixed "tmp" file under the GOPhoto folder and
 * then opens FilterActivity. If a step inside onActivityResult throws, a Toast is shown and the
 * picker opens again.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SeclectPhotoActivity extends Activity {
	/**
	 * Folder on external storage that saveTmp writes into.
	 */
	String photoDir = Environment.getExternalStorageDirectory()+"/GOPhoto/";
	int pendingSource = -1;
	
	/**
	 * Decodes twice: a bounds-only pass reads the size, then a subsampled pass loads pixels. On
	 * OutOfMemoryError it returns null, since the bounds pass yields no bitmap.
	 */
	private Bitmap decodeScaledBitmap(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // First, decode the image size
        Bitmap bm = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsIn = contentResolver.openInputStream(uri);
            try {
                bm = BitmapFactory.decodeStream(boundsIn, null, options);
            } finally {
                closeQuietly(boundsIn);
            }
            // Now we only want to scale down the image - let's find out what the size will end up being
            options.inJustDecodeBounds = false;

            int maxWidth = 480;
            int maxHeight = TakePhotoActivity.maxScreenSize>480?700:640;
            // Integer division. For a 1000x3000 image with a 640 cap, 1000/480 = 2, then 3000/2 =
            // 1500 > 640, so the sample becomes 3000/640 = 4. Images under 480 wide get 0 and fall
            // back to 1.
            int sampleSize = options.outWidth/maxWidth;
            if (sampleSize > 0) {
                if(options.outHeight/sampleSize>maxHeight){
            	sampleSize = options.outHeight/maxHeight;
                }
            }
            else {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
          InputStream in = contentResolver.openInputStream(uri);
          try {
              bm = BitmapFactory.decodeStream(in, null, options);
          } finally {
              closeQuietly(in);
          }
          // Marks the bitmap at 72 dpi.
          bm.setDensity(72);
        } catch (OutOfMemoryError e) {
        	e.printStackTrace();
        }
        return bm;
    }
	
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		ContentResolver resolver = this.getContentResolver();
		try {
		     if (requestCode == 1) {
		    	 if(data != null){
		    		 Uri originalUri = data.getData();
		    		 bitmap = this.decodeScaledBitmap(resolver, originalUri);
		    		 String path = null;
		    		 // Content URIs are resolved to a file path through the MediaStore data
		    		 // column. Other URIs use their path directly. Without a path, EXIF is not
		    		 // read and no rotation is applied.
		    		 if(originalUri.toString().startsWith("content://")){
		    			Cursor cursor = this.managedQuery(originalUri, new String[]{ "_data" }, null, null, null);
		    			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		    			cursor.moveToFirst();
		    			if (column_index >= 0) {
		    				path = cursor.getString(column_index);
		    			}
		    		 }else {
		    			 path = originalUri.getPath();
		    		 }
		    		 String orientationStr = null;
		    		 if (path != null) {
		    			 ExifInterface exif = new ExifInterface(path);
		    			 orientationStr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
		    		 }
		    		 Matrix m = new Matrix();
		    		 // Fits width to 480, then caps height. A 600x1200 bitmap with a 640 cap gets
		    		 // 0.8, which gives 960 > 640, so it becomes 640/1200 ≈ 0.533, about 320x640.
		    		 float scaleRatio = 480.0f/bitmap.getWidth();
		    		 if(scaleRatio * bitmap.getHeight() > (TakePhotoActivity.maxScreenSize>480?700:640)){
		    			 scaleRatio = (TakePhotoActivity.maxScreenSize>480?700.0f:640.0f)/bitmap.getHeight();
		    		 }
		    		 m.postScale(scaleRatio, scaleRatio);
		    		 float degree = 0.0f;
		    			// EXIF orientation 6 rotates 90 and 8 rotates -90. Any other value leaves
		    			// the image unrotated, as does a missing tag.
		    			int oriInt = orientationStr == null ? 0 : Integer.parseInt(orientationStr);
		    			switch(oriInt){
		    				case 8:
		    					degree = -90.0f;
		    				break;
		    				case 6:
		    					degree = 90;
		    				break;
		    			}
		    			// Scaling is applied first and the rotation after it, both in one
		    			// createBitmap with filtering on.
		    			m.postRotate(degree);
		    			Bitmap finalBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		    			// saveTmp writes the file and starts FilterActivity before this recycle
		    			// runs.
		    			saveTmp(finalBmp);
		    			if(!finalBmp.isRecycled()){
		    				finalBmp.recycle();
		    			}
					}else {
		    	 // A null result means nothing was picked, so the screen closes.
		    	 finish();
		     }
 		}
	}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.send_photo_error), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
            /* 开启Pictures画面Type设定为image */
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            /* 取得相片后返回本画面 */
            startActivityForResult(intent, 1);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// Missing extras default to Integer.MAX_VALUE for frameId and -1 for mergeId.
			MainActivity.frameId = bundle.getInt("frameId",Integer.MAX_VALUE);
			MainActivity.merge_id = bundle.getInt("mergeId",-1);
		}
		Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        /* 取得相片后返回本画面 */
        try {
        	startActivityForResult(intent, 1);
        }catch (ActivityNotFoundException e) {
        	finish();
        	Toast.makeText(this, "can't find sdcard: " + Environment.getExternalStorageState(), Toast.LENGTH_SHORT).show();
		}
	}
	
	  private void startFilterActivity(){
		  Intent intent = new Intent();
		  intent.setClass(SeclectPhotoActivity.this, FilterActivity.class);
		  // Static MainActivity.from is set as well as the Intent extra.
		  MainActivity.from = FilterActivity.FROM_FILTER;
		  intent.putExtra("from",FilterActivity.FROM_FILTER);
		  intent.putExtra("frameId",MainActivity.frameId);
		  intent.putExtra("mergeId",MainActivity.merge_id);
		  this.startActivity(intent);
		  finish();
	  }

	/**
	 * Writes a lossless PNG at quality 100 to photoDir + "tmp", replacing any earlier file. It
	 * opens FilterActivity only after the write succeeds; otherwise it shows an error and closes.
	 */
	public void saveTmp(Bitmap bmp) {
		BufferedOutputStream outstream = null;
		try {
			File file = new File(photoDir + "tmp");

			outstream = new BufferedOutputStream(
					new FileOutputStream(file));

			bmp.compress(Bitmap.CompressFormat.PNG, 100, outstream);
			outstream.flush();
			outstream.close();
			startFilterActivity();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getString(R.string.send_photo_error), Toast.LENGTH_SHORT).show();
			finish();
		} finally {
			closeQuietly(outstream);
		}

	}

	/**
	 * Closes c, ignoring null, and prints rather than throws an IOException.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
