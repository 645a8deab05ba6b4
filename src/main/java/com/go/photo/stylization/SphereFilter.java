/*
 * Bulges the image from its centre: each output pixel at distance r from the middle copies the
 * source pixel at distance r squared over the larger half-dimension, along the same angle. The
 * frame is returned as a new ARGB_8888 bitmap, or null on OutOfMemoryError.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class SphereFilter 
{
	
	public SphereFilter()
	{

	}
	
	
	private Bitmap applySphere( Bitmap bmpApp )
	  { 
	    Bitmap bmpSphere = null;

	    try
	    {
	      int w = bmpApp.getWidth ();
	      int h = bmpApp.getHeight ();
	      
	      int[] pix = new int[w * h];
	      
	      Point c = new Point ();
	      c.x = w / 2;
	      c.y = h / 2;
	      
	      for ( int y = 0; y < h; y ++ )
	      {
	        for ( int x = 0; x < w; x ++ )
	        {
	          int index = y * w + x;
	          int dx = x - c.x;
	          int dy = y - c.y;
	          double theta = Math.atan2 ( dy, dx );
	          double r     = Math.sqrt ( dx * dx + dy * dy );
	          
	          // For a 200x100 image the divisor is 100: a pixel 50 away samples from 25 away and
	          // one 100 away samples from 100 away, so the centre is magnified.
	          r = r * r / Math.max( c.x, c.y );

	          double sx = c.x + r * Math.cos ( theta );
	          int rx = sx > 0 && sx < w ? (int) sx : 0;
	          double sy = c.y + r * Math.sin ( theta );
	          int ry;
	          // If either coordinate leaves the image, both fall back to 0, so such pixels copy
	          // the top-left source pixel.
	          if ( sy > 0 && sy < h && sx > 0 && sx < w )
	          {
	            ry = (int) sy;
	          }
	          else
	          {
	            ry = 0;
	            rx = 0;
	          }
	          
	          if ( ry < 0 || ry >= h || rx < 0 || rx >= w)
	            continue;
	          
	          int col = Color.rgb ( Color.red ( bmpApp.getPixel ( rx, ry ) ),
	                    Color.green ( bmpApp.getPixel ( rx, ry ) ),
	                    Color.blue ( bmpApp.getPixel ( rx, ry ) ) );
	          
	          pix[ index ] = col;
	        }
	      }
	            
	      bmpSphere = Bitmap.createBitmap ( w, h, Bitmap.Config.ARGB_8888 );
	      bmpSphere.setPixels ( pix, 0, w, 0, 0, w, h );
	    }
	    catch( OutOfMemoryError error )
	    {
	      
	    }
	    return bmpSphere;
	  }
	
	public Bitmap Filter( Bitmap bmpApp )
	{
		return applySphere ( bmpApp );
	}
	
	

}
