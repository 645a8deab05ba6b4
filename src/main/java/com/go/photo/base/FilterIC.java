/*
 * Applies an integer colour matrix to an ARGB pixel array. Each output channel is a weighted sum
 * of the input channels, divided by its own divisor and offset by its own bias. The filter method
 * rejects bitmaps below 24 bits and any zero divisor. It hands scalar-like matrices to Filter1x1;
 * otherwise it rewrites each pixel in place, using alpha only for 32-bit bitmaps. The constructor
 * and getters share the caller's arrays, so later changes to them alter later runs.
 */
package com.go.photo.base;

import android.graphics.Bitmap;
import android.graphics.Color;

public class FilterIC extends FilterBase {
	private int[][] multiplier;
	private int[] divider;
	private int[] bias;
	private String name;
	
	/**
	 * The arrays are stored as given, not copied. The speed-up test indexes rows and columns 0 to
	 * 3, so mult must be at least 4x4 and div and bs at least 4 long.
	 */
	public FilterIC(String name,int[][] mult,int[] div,int[] bs)
	{
		this.name=name;
		multiplier=mult;
		divider=div;
		bias=bs;
	}
	@Override
	public int[] filter(Bitmap base, int[] rgba) {
		if (base == null) return null;
		int depth=getBitmapPixelDepth(base);
		int w=base.getWidth();
		int h=base.getHeight();
		if ((base == null) || (depth < 24))
        {
            return null;
		}
		
		for (int i=0;i<divider.length;i++)
		{
			// Integer division by zero would throw ArithmeticException in the pixel loop, so any
			// zero divisor makes filter return null instead.
			if (divider[i]==0) return null;
		}
		
		// diagonal multipliers with equal ratios allow the single-channel filter
		boolean speedUp=multiplier[1][0]==0 && multiplier[2][0]==0 && multiplier[3][0]==0
				&& multiplier[0][1]==0 && multiplier[2][1]==0 && multiplier[3][1]==0
				&& multiplier[0][2]==0 && multiplier[1][2]==0 && multiplier[3][2]==0
				&& multiplier[0][3]==0 && multiplier[1][3]==0 && multiplier[2][3]==0
				&& multiplier[0][0]*divider[1]==multiplier[1][1]*divider[0]
				&& multiplier[1][1]*divider[2]==multiplier[2][2]*divider[1]
				&& multiplier[2][2]*divider[3]==multiplier[3][3]*divider[2]
				&& multiplier[3][3]*divider[0]==multiplier[0][0]*divider[3]
				&& bias[0]==bias[1] && bias[1]==bias[2]
				&& bias[2]==bias[3];
		
		// Example: diagonal 2,4,4,4 with divisors 1,2,2,2 and equal biases passes, since 2*2 ==
		// 4*1, and becomes Filter1x1 with 2, 1 and the shared bias.
		if (speedUp)
		{
			Filter1x1 filter = new Filter1x1("IC Speed Up",multiplier[0][0],divider[0],bias[0]);
			return filter.filter(base, rgba);
		}
		
		
		
        int i = 0;
        int mul;
        if (depth / 8 == 4)
        {
            while (i < rgba.length)
               {
                   mul = rgba[i];
                   int r=getRed(mul);
                   int g=getGreen(mul);
                   int b=getBlue(mul);
                   int a=getAlpha(mul);
                   int rr,rg,rb,ba;
                   // Row k of the matrix gives output channel k as a dot product with (r, g, b,
                   // a).
                   rr=multiplier[0][0]*r+multiplier[0][1]*g+multiplier[0][2]*b+multiplier[0][3]*a;
                   rg=multiplier[1][0]*r+multiplier[1][1]*g+multiplier[1][2]*b+multiplier[1][3]*a;
                   rb=multiplier[2][0]*r+multiplier[2][1]*g+multiplier[2][2]*b+multiplier[2][3]*a;
                   ba   =multiplier[3][0]*r+multiplier[3][1]*g+multiplier[3][2]*b+multiplier[3][3]*a;
                    
                   // Integer division truncates before the bias is added. Example: r=100, g=50,
                   // row {1,1,0,0}, divisor 2, bias 10 gives 150/2+10 = 85.
                   rr=rr/divider[0]+bias[0];
                   rg=rg/divider[1]+bias[1];
                   rb=rb/divider[2]+bias[2];
                   ba=ba/divider[3]+bias[3];
                   r=forcepin(0, rr, 255);
                   g=forcepin(0, rg, 255);
                   b=forcepin(0, rb, 255);
                   a=forcepin(0, ba, 255);
                   rgba[i]=Color.argb(a, r, g, b);
                   i = i + 1;
               }
        }
        else
        {
            // Without alpha, only the top-left 3x3 block is used, and Color.rgb writes every pixel
            // fully opaque.
            int r,g,b,rr,rg,rb;
            
            while (i < rgba.length)
            {
            	mul = rgba[i];
                   r=getRed(mul);
                   g=getGreen(mul);
                   b=getBlue(mul);
                   rr=multiplier[0][0]*r+multiplier[0][1]*g+multiplier[0][2]*b;
                   rg=multiplier[1][0]*r+multiplier[1][1]*g+multiplier[1][2]*b;
                   rb=multiplier[2][0]*r+multiplier[2][1]*g+multiplier[2][2]*b;
                    
                   rr=rr/divider[0]+bias[0];
                   rg=rg/divider[1]+bias[1];
                   rb=rb/divider[2]+bias[2];
                   r=forcepin(0, rr, 255);
                   g=forcepin(0, rg, 255);
                   b=forcepin(0, rb, 255);
                   rgba[i]=Color.rgb(r, g, b);
                   i = i + 1;
               }
        }
        // Returns the same array it was given, now holding the filtered pixels.
        return rgba;
	}

	@Override
	public String filter(Bitmap base, String arg) {
		return null;
	}

	/**
	 * The getters return the stored arrays themselves, so writing into them changes this filter.
	 */
	public int[] getBias() {
		return bias;
	}

	public int[] getDivider() {
		return divider;
	}

	public int[][] getMultiplier() {
		return multiplier;
	}

	public String getName() {
		return name;
	}

}
