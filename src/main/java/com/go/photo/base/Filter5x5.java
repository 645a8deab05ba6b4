package com.go.photo.base;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A 5x5 convolution: each of r, g, b becomes sum(matrix[j][i] * c(x+i-2, y+j-2)) / divisor +
 * offset, clamped to 0..255; alpha is kept. Samples beyond the edge take the nearest edge pixel.
 * The result is written back into the rgba passed in.
 */
public class Filter5x5 extends FilterBase {
	private String name;
	private int[][] matrix;
	private int divisor;
	private int offset;

	public Filter5x5(String name, int[][] matrix, int divisor, int offset) {
		this.name = name;
		this.matrix = matrix;
		this.divisor = divisor;
		this.offset = offset;
	}

	@Override
	public int[] filter(Bitmap base, int[] rgba) {
		int w = base.getWidth();
		int h = base.getHeight();
		int[] src = rgba.clone();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = 0, g = 0, b = 0;
				for (int j = 0; j < 5; j++) {
					int sy = forcepin(0, y + j - 2, h - 1);
					for (int i = 0; i < 5; i++) {
						int m = matrix[j][i];
						if (m == 0) continue;
						int c = src[sy * w + forcepin(0, x + i - 2, w - 1)];
						r += m * getRed(c);
						g += m * getGreen(c);
						b += m * getBlue(c);
					}
				}
				rgba[y * w + x] = Color.argb(getAlpha(src[y * w + x]),
						forcepin(0, r / divisor + offset, 255),
						forcepin(0, g / divisor + offset, 255),
						forcepin(0, b / divisor + offset, 255));
			}
		}
		return rgba;
	}

	@Override
	public String filter(Bitmap base, String arg) {
		return null;
	}
}
