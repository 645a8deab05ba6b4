/*
 * Remaps each output pixel radially: along its own angle from the centre, it copies the source
 * pixel at k times the square root of its distance. The frame is written into a new opaque
 * ARGB_8888 bitmap, or null is returned on OutOfMemoryError.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class TimeWarpFilter 
{
	public TimeWarpFilter()
	{
		
	}
	
	private Bitmap applyTimeWarp( final Bitmap bmpApp, final int k, boolean alphaChannelPresent )
	  {
	    Bitmap bmpTimeWarp = null;
	    try
	    {
	      int w = bmpApp.getWidth ();
	      int h = bmpApp.getHeight ();
	    
	      int[] pix = new int[w * h];
	      
	      Point c = new Point ();
	      
	      c.x = w / 2;
	      c.y = h / 2;
	      
	      for (int y = 0; y < h; y ++)
	      {
	        for (int x = 0; x < w; x ++)
	        {
	          int index = y * w + x;
	          
	          int rx = x - c.x,
	              ry = y - c.y;
	          
	          double a = Math.atan2 ( ry, rx );
	          // With k 15, distance 100 samples at 150 and distance 400 at 300, while 225 maps to
	          // itself, so the centre is pushed outward and the rim pulled in.
	          double r = Math.sqrt ( Math.sqrt ( rx * rx + ry * ry ) ) * k;

	          double sx = c.x + r * Math.cos ( a );
	          // Each axis that falls out of range drops to 0 on its own.
	          int ox = sx > 0 && sx < w ? (int) sx : 0;
	          
	          double sy = c.y + r * Math.sin ( a );
	          int oy = sy > 0 && sy < h ? (int) sy : 0;
	          
	          if ( oy < 0 || oy >= h || ox < 0 || ox >= w)
	            continue;
	          
	          int col = Color.rgb ( Color.red ( bmpApp.getPixel ( ox, oy ) ), 
	                    Color.green ( bmpApp.getPixel ( ox, oy ) ), Color.blue ( bmpApp.getPixel ( ox, oy ) ) );

	          pix[ index ] = col;
	        }
	      }

	      bmpTimeWarp = Bitmap.createBitmap ( w, h, Bitmap.Config.ARGB_8888 );
	            
	      bmpTimeWarp.setPixels ( pix, 0, w, 0, 0, w, h );
	    }
	    catch( OutOfMemoryError error )
	    {
	      
	    }
	    return bmpTimeWarp;
	  }
	
	public Bitmap Filter(Bitmap bitmap)
	{
		return applyTimeWarp(bitmap, 15, true);
	}
}
