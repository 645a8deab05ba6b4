/*
 * Mosaic effect: each pixel copies the opaque RGB of one sample pixel, the first column and row of
 * the next block, so every 15 by 15 block shows a single colour. A pixel whose sample would fall
 * outside the image keeps its own position on that axis. Returns null on OutOfMemoryError.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PixellateFilter {

	/***
	 *	类名： PixellateFilter
	 * 	功能：马赛克特效
	 * 	参数注意：马赛克中块的大小
	 */
	
	//bitmap 马赛克算法
	private Bitmap pixellate(Bitmap old, int blockSize) {
		Bitmap NewBitmap = null;
		try {
			// 获取原图的宽高
			int width = old.getWidth();
			int height = old.getHeight();
			// 设置结果数组 长 * 宽
			int[] newPixels = new int[width * height];
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					int k = y * width + x;
					// Example with blockSize 15: x = 3 gives xoff 12 and x = 14 gives 1, so both
					// sample column 15; in a 20-wide image x = 16 would reach 30, so xoff falls
					// back to 0.
					int xoff = blockSize - x % blockSize;
					if ((xoff + x > 0) && (xoff + x < width))
						xoff = xoff;
					else
						xoff = 0;

					int yoff = blockSize - y % blockSize;
					if ((yoff + y > 0) && (yoff + y < height))
						yoff = yoff;
					else
						yoff = 0;

					if ((yoff + y >= 0) && (yoff + y < height)) {
						// All three channels come from the same sample pixel.
						if ((xoff + x >= 0) && (xoff + x < width)) {
							int newa = 255;
							int newr = Color.red(old.getPixel(xoff + x, y
									+ yoff));
							int newg = Color.green(old.getPixel(xoff + x, y
									+ yoff));
							int newb = Color.blue(old.getPixel(xoff + x, y
									+ yoff));
							// 设置新图像的RGB值
							newPixels[k] = (newa << 24) | (newr << 16)
									| (newg << 8) | newb;
						}
					}
				}
			// 生成新的图片
			NewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			NewBitmap.setPixels(newPixels, 0, width, 0, 0, width, height);
		} catch (OutOfMemoryError e) {

		}
		// 返回修改完的图片
		return NewBitmap;
	}

	
	
	/***
	 *	函数名： Filter
	 * 	功能：生成马赛克
	 */
	public Bitmap Filter(Bitmap bitmap) {
		int blockSize = 15;
		return pixellate(bitmap, blockSize);
	}

}
