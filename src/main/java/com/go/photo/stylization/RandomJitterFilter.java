/*
 * Scatters pixels: each output pixel copies the colour of a source pixel up to two steps away on
 * each axis, with each axis offset chosen independently at random. The result is returned as a new
 * ARGB_8888 bitmap, or null if memory runs out.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

public class RandomJitterFilter 
{
	public RandomJitterFilter()
	{
		
	}
	
	private Bitmap applyJitter( Bitmap bmpApp, int filterStrength )
	  {
	    Bitmap bmpJitter = null;
	    try
	    {
	      int w = bmpApp.getWidth ();
	      int h = bmpApp.getHeight ();
	         
	      int[] pix = new int[w * h];
	      
	      // With strength 5, radius is 5 / 2 = 2, and nextInt(5) - 2 gives offsets -2..2.
	      short radius = (short)Math.floor ( ( filterStrength / 2 ) );

	      Random rand = new Random();
	    
	      for ( int y = 0; y < h; y ++ )
	      {
	        for ( int x = 0; x < w; x ++ )
	        {
	          int index = y * w + x;

	          int randX = rand.nextInt(filterStrength) - radius;
	    
	          // An offset that would land at column 0 or past the last column is reset to 0 rather
	          // than clamped, so edge pixels keep their own x.
	          if ((x + randX) <= 0 || (x + randX) >= w )
	          {
	            randX = 0;
	          }

	          int randY = rand.nextInt(filterStrength) - radius;
	          
	          if (( y + randY) <= 0 || (y + randY) >= h )
	          {
	            randY = 0;
	          }

	          int newY = y + randY;
	          int newX = x + randX;

	          // Skipped pixels stay 0 in pix, which is transparent black. All three channels come
	          // from the one source pixel.
	          if (newY < 0 || newY >= h || newX < 0 || newX >= w )
	            continue;

	          // Color.rgb sets alpha to 255, so the output is opaque whatever the source alpha.
	          int col = Color.rgb ( Color.red ( bmpApp.getPixel ( newX, newY ) ),
	                    Color.green ( bmpApp.getPixel ( newX, newY ) ),
	                    Color.blue ( bmpApp.getPixel ( newX, newY ) ) );
	          
	          pix[index] = col;
	        }
	      }
	      bmpJitter = Bitmap.createBitmap ( w, h, Bitmap.Config.ARGB_8888 );

	      bmpJitter.setPixels ( pix, 0, w, 0, 0, w, h );
	    }
	    catch( OutOfMemoryError error )
	    {
	      error.printStackTrace ();
	    }
	    return bmpJitter;
	  }


	public Bitmap Filter( Bitmap bmpApp )
	{
		return applyJitter ( bmpApp , 5);
	}
}
