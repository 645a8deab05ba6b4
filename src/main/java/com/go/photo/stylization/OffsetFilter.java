/*
 * Remaps a bitmap through a table of absolute source coordinates: output pixel (x, y) takes the
 * opaque RGB of the source pixel at mpoint[x][y]. The table is indexed x first and must cover the
 * full width by height. On OutOfMemoryError the method returns null.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class OffsetFilter {
	public static Bitmap OffsetFilterAbs(Bitmap bitmap, Point[][] mpoint) {
		Bitmap NewBitmap = null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int[] newPixels = new int[width * height];
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					// Example: filling mpoint[x][y] with (width - 1 - x, y) mirrors the image
					// horizontally.
					int xoff = mpoint[x][y].x;
					int yoff = mpoint[x][y].y;
					int k = y * width + x;
					// Targets outside the image leave the pixel as 0, which is transparent. All
					// three channels come from the target pixel.
					if (yoff >= 0 && yoff < height) {
						if (xoff >= 0 && xoff < width) {
							int newa = 255;
							int newr = Color.red(bitmap.getPixel(xoff,
									yoff));
							int newg = Color.green(bitmap.getPixel(xoff,
									yoff));
							int newb = Color.blue(bitmap.getPixel(xoff,
									yoff));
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
		return NewBitmap;
	}

}
