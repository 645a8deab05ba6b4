package com.go.photo.base;

import android.graphics.Bitmap;

/**
 * Base of the filters: a pixel filter (ARGB ints in, the same array out) and a coded filter that
 * returns the path of its result. The helpers split an ARGB int into its 8-bit channels.
 */
public abstract class FilterBase {

	public abstract int[] filter(Bitmap base, int[] rgba);

	public abstract String filter(Bitmap base, String arg);

	/**
	 * Bits per pixel of the bitmap's config: 32 for ARGB_8888, 16 for RGB_565 and ARGB_4444, 8
	 * for ALPHA_8.
	 */
	int getBitmapPixelDepth(Bitmap base) {
		Bitmap.Config config = base.getConfig();
		if (config == Bitmap.Config.ARGB_8888) return 32;
		if (config == Bitmap.Config.ALPHA_8) return 8;
		return 16;
	}

	int getAlpha(int color) {
		return (color >>> 24) & 0xFF;
	}

	int getRed(int color) {
		return (color >> 16) & 0xFF;
	}

	int getGreen(int color) {
		return (color >> 8) & 0xFF;
	}

	int getBlue(int color) {
		return color & 0xFF;
	}

	/**
	 * v clamped to [min, max]: forcepin(0, 300, 255) is 255, forcepin(0, -4, 255) is 0.
	 */
	int forcepin(int min, int v, int max) {
		return v < min ? min : (v > max ? max : v);
	}
}
