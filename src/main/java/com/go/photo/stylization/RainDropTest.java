/*
 * Paints random circular drops onto a copy of the image. The constructor copies every pixel into a
 * row-by-column array. Filter picks a centre for each drop, fills the drop by sampling the source
 * bitmap at a radially shrunk offset and shading rings by angle, then writes the array into a new
 * ARGB_8888 bitmap. The mask marks drawn pixels so that later drops look for free space. Filter
 * sets its arrays and the source bitmap to null at the end, so it can run only once per instance.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;

public class RainDropTest implements PhotoInterface{

	private Bitmap bitmap;
	
	private int width;
	
	private int height;
	
	private int pixels[][];
	
	boolean mask[][];
	
	private int dropCount = 60;
	
	private int maxRadius = 60;
	
	public RainDropTest(Bitmap bitmap)
	{
		this.bitmap  = bitmap;
		width = this.bitmap.getWidth();
		height = this.bitmap.getHeight();
		pixels = new int[height][width];
		mask = new boolean[height][width];
		
		loadPixels();
	}
	
	private void loadPixels()
	{
		for(int i = 0; i < width; i++)
			for(int j = 0; j < height; j++)
			{	
				pixels[j][i] = bitmap.getPixel(i, j);
			}
		
	}
	
	@Override
	public Bitmap Filter() {
		
		long time = System.currentTimeMillis();
		
		for(int drop = 0; drop < dropCount; drop++)
		{
			// Math.random() times 45 truncates to 0..44, so the diameter is 15..59 and
			// origRainRadius, its half, is 7..29.
			int rainRadius = (int)(Math.random() * (maxRadius-15)) + 15;
			int origRainRadius = rainRadius / 2;
			int centerX = 0;
			int centerY = 0;
			int iterations = 0;

			// pick a centre that does not overlap an existing drop
			boolean search = true;
			// Retries while the centre, or any pixel in the square of half-side origRainRadius
			// around it, is already masked; after 10000 tries the last candidate is kept even if
			// it overlaps.
			while(search && iterations < 10000)
			{
				search = false;
				centerX = (int)(Math.random() * (width-1));
				centerY = (int)(Math.random() * (height-1));

				if(mask[centerY][centerX]) {search = true;}
				else{
					for(int i = centerX-origRainRadius; i <= centerX+origRainRadius; i++)
						for(int j = centerY-origRainRadius; j <= centerY+origRainRadius; j++)
						{
							if(i < 0 || i >= width || j < 0 || j >= height) continue;
							else
								if(mask[j][i])
									search = true;

						}
				}
				iterations++;

			}
			
			double refract = 0.4; // refraction factor
			// Chosen so that skew equals origRainRadius at the rim: with origRainRadius 10, beta =
			// 10 / ln 5 ≈ 6.21, and exp(10/6.21) - 1 = 4, which divided by 0.4 gives 10.
			double beta = origRainRadius / Math.log(origRainRadius *refract+1);
			
			for(int j = -origRainRadius; j < rainRadius - origRainRadius; j++)
				for(int i = -origRainRadius; i < rainRadius - origRainRadius; i++){
					double chi = Math.sqrt((i*i) + (j*j));
				    double theta = Math.atan2(j, i);
					if(chi <= origRainRadius)
					{
						// skew grows slower than chi near the centre, which magnifies it: with
						// origRainRadius 10, chi 5 gives (e^0.805 - 1) / 0.4 ≈ 3.1 source pixels
						// out.
						double skew = (Math.exp(chi / beta) - 1) / refract;
						double skewX = skew * Math.cos(theta);
						double skewY = skew * Math.sin(theta);
					
						int outx = (int)(centerX + skewX + 0);
						int outy = (int)(centerY + skewY + 0);
						int x = centerX + i;
						int y = centerY + j;
						// Samples come from the original bitmap, not from pixels, so a later
						// overlapping drop never picks up an earlier drop's shading; points whose
						// target or source falls outside the image are skipped.
						if(outy < 0 || outy >= height || outx < 0 || outx >= width) continue;
						else
							if(x >= 0 && x < width && y >= 0 && y < height)
							{
							//get out pixel location
								pixels[y][x] = bitmap.getPixel(outx, outy);
							//convert out pixel to RGB Class
								RGB rgb = new RGB(Color.red(pixels[y][x]),Color.green(pixels[y][x]),Color.blue(pixels[y][x]));	
								mask[y][x] = true;						
								// Rings are tested from 0.9 of the radius inward, so each pixel
								// gets at most one adjustment; because image y grows downward,
								// negative atan2 angles are the upper half of the drop.
								if(chi >= .9 * origRainRadius)
								{
									if(theta <= 0 && theta > -2.25) rgb.Darken(80);
									else if(theta <= -2.25 && theta > -2.5) rgb.Darken(40);
									else if(theta <= 0.25 && theta > 0) rgb.Darken(40);
								}	
								else if(chi >= .8 * origRainRadius)
								{
									if(theta <= -.75 && theta > -1.5) rgb.Darken(40);
									else if(theta <= 0.1 && theta > -.75) rgb.Darken(30);
									else if(theta <= -1.5 && theta > -2.35) rgb.Darken(30);
								}		
								else if(chi >= .7 * origRainRadius)
								{
									if(theta <= -.1 && theta > -2) rgb.Darken(20);
									else if(theta <= 2.5 && theta > 1.9) rgb.Lighten(60);
								}	
								else if(chi >= .6 * origRainRadius)
								{
									if(theta <= -.5 && theta > -1.75) rgb.Darken(20);
									else if(theta <= 0.0 && theta > -.25) rgb.Lighten(20);
									else if(theta <= -2.0 && theta > -2.25) rgb.Lighten(20);
								}
								else if(chi >= .5 * origRainRadius)
								{
									if(theta <= -.25 && theta > -.5) rgb.Lighten(30);
									else if(theta <= -1.75 && theta > -2) rgb.Lighten(30);
								}	
								else if(chi >= .4 * origRainRadius)
								{
									if(theta <= -.5 && theta > -1.75) rgb.Lighten(40);
								}	
								else if(chi >= .3 * origRainRadius)
								{
									if(theta <= 0 && theta > -2.25) rgb.Lighten(30);	
								}
								else if(chi >= .2 * origRainRadius)
								{
									if(theta <= -.5 && theta > -1.75) rgb.Lighten(20);	
								}								
								pixels[y][x] = Color.rgb(rgb.r, rgb.g, rgb.b);
							}
							
					}
				
				}
						
		}
				
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		for(int i = 0; i < width; i++)
		{
			for(int j = 0; j < height; j++)
			{
				output.setPixel(i, j, pixels[j][i]);
			}
		}

		mask = null;
		pixels = null;
		bitmap = null;
		System.gc();
		time = System.currentTimeMillis() - time;
		
		return output;
	}
	


}
