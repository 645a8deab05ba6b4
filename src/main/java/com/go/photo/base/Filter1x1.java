/*
 * Applies a linear per-channel scale in place to every pixel of the ARGB array, alpha included,
 * and returns that same array; the bitmap argument is not read.
 */
package com.go.photo.base;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The same scale for every channel: c * mult / div + bias, clamped to 0..255, written back into
 * rgba.
 */
public class Filter1x1 extends FilterBase {
	private String name;
	private int mult;
	private int div;
	private int bias;

	public Filter1x1(String name, int mult, int div, int bias) {
		this.name = name;
		this.mult = mult;
		this.div = div;
		this.bias = bias;
	}

	@Override
	public int[] filter(Bitmap base, int[] rgba) {
		for (int i = 0; i < rgba.length; i++) {
			int c = rgba[i];
			// Integer division truncates before the bias is added. With mult 3, div 2 and bias 10,
			// a red of 200 becomes 310 and is clamped to 255. A div of 0 throws
			// ArithmeticException.
			rgba[i] = Color.argb(forcepin(0, getAlpha(c) * mult / div + bias, 255),
					forcepin(0, getRed(c) * mult / div + bias, 255),
					forcepin(0, getGreen(c) * mult / div + bias, 255),
					forcepin(0, getBlue(c) * mult / div + bias, 255));
		}
		return rgba;
	}

	@Override
	public String filter(Bitmap base, String arg) {
		return null;
	}
}
