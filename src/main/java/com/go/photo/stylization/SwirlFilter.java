/*
 * Twists the image around its centre: each output pixel copies the source pixel at the same
 * distance from the middle, but with its angle increased by degree times that distance. The result
 * goes into a new opaque ARGB_8888 bitmap, or null is returned on OutOfMemoryError.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class SwirlFilter
{

	public SwirlFilter()
	{
	}
	
	private Bitmap applySwirl( Bitmap bmpApp, final double degree, boolean alphaChannelPresent )
	  { 
	    Bitmap bmpSwirl = null;

	    try
	    {
	      int w = bmpApp.getWidth ();
	      int h = bmpApp.getHeight ();
	      
	      int[] pix = new int[w * h];
	      
	      Point c = new Point ();
	      
	      c.x = w / 2;
	      c.y = h / 2;
	      
	      for (int y = 0; y < h; y++)
	      {
	        for (int x = 0; x < w; x++)
	        {
	          int index = y * w + x;
	          
	          int rx = x - c.x,
	              ry = y - c.y;
	          
	          double a = Math.atan2 ( ry, rx );
	          double r = Math.sqrt ( rx * rx + ry * ry );

	          // The rotation grows with radius: with degree 0.04, a pixel 50 away turns by 2
	          // radians and one at the centre not at all.
	          double fi = a + ( degree * r );
	          
	          double sx = c.x + r * Math.cos ( fi );
	          // Each axis falls back on its own to the pixel's own coordinate when the rotated one
	          // leaves the image.
	          int ox = sx > 0 && sx < w ? (int) sx : x;
	          
	          double sy = c.y + r * Math.sin ( fi );
	          int oy = sy > 0 && sy < h ? (int) sy : y;
	          
	          if( oy < 0 || oy >= h || ox < 0 || ox >= w)
	            continue;
	          
	          int col = Color.rgb ( Color.red ( bmpApp.getPixel ( ox, oy ) ), Color.green ( bmpApp.getPixel ( ox, oy ) ), Color.blue ( bmpApp.getPixel ( ox, oy ) ) );

	          pix[ index ] = col;
	        }
	      }
	            
	      bmpSwirl = Bitmap.createBitmap ( w, h, Bitmap.Config.ARGB_8888 );
	      bmpSwirl.setPixels ( pix, 0, w, 0, 0, w, h );
	    }
	    catch( OutOfMemoryError error )
	    {
	       
	    }
	    return bmpSwirl;
	  }
	

	public Bitmap Filter(Bitmap bitmap)
	{
		return applySwirl(bitmap, 0.04, false);
	}
	
}
