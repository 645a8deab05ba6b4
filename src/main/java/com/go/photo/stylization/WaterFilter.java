/*
 * Ripples the image: each output pixel copies a source pixel shifted horizontally by a sine of its
 * row and vertically by a cosine of its column, each scaled by radius. The result goes into a new
 * opaque ARGB_8888 bitmap, or null is returned on OutOfMemoryError.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class WaterFilter 
{
	public WaterFilter()
	{
		
	}
	
	private Bitmap applyWater( final Bitmap bmpApp, final int radius, boolean alphaChannelPresent )
	  {
	    Bitmap bmpWater = null;
	    try
	    {
	      int w = bmpApp.getWidth ();
	      int h = bmpApp.getHeight ();
	   
	      int[] pix = new int[w * h];
	       
	      Point c = new Point ();
	      c.x = w / 2;
	      c.y = h / 2;

	      for ( int i = 0; i < h; i ++ )
	      {
	        for ( int j = 0; j < w; j ++ )
	        {
	          int index = i * w + j;
	          
	          // With radius 15 both offsets range from -15 to 15; every pixel in a row shares one
	          // horizontal shift, and every pixel in a column shares one vertical shift.
	          double dx = radius * Math.sin(0.0490859375 * (float) i);
	          double dy = radius * Math.cos(0.0490859375 * (float) j);  

	          double sx = dx + j;
	          double sy = dy + i;

	          // Out-of-range coordinates drop to 0 on each axis separately.
	          int ox = ( sx > 0 && sx < w ) ? (int) sx : 0;
	          int oy = ( sy > 0 && sy < h ) ? (int) sy : 0;
	          
	          if ( oy < 0 || oy >= h || ox < 0 || ox >= w)
	            continue;

	          int col = Color.rgb ( Color.red ( bmpApp.getPixel ( ox, oy ) ), 
	                    Color.green ( bmpApp.getPixel ( ox, oy ) ), Color.blue ( bmpApp.getPixel ( ox, oy ) ) );
	          
	          pix[ index ] = col;
	        }
	      }
	            
	      bmpWater = Bitmap.createBitmap ( w, h, Bitmap.Config.ARGB_8888 );
	      bmpWater.setPixels ( pix, 0, w, 0, 0, w, h );
	    }
	    catch( OutOfMemoryError error )
	    {
	      
	    }
	    return bmpWater;
	  }
	
	public Bitmap Filter(Bitmap bitmap)
	{
		return applyWater(bitmap, 15, true);
	}
}
