/*
 * Mutable red, green and blue holder; Darken and Lighten move each channel by diff, clamped to 0
 * or 255, so 250 lightened by 10 gives 255.
 */
package com.go.photo.stylization;

public class RGB {
	public int r, g, b;

	public RGB(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public RGB(RGB c) {
		this.r = c.r;
		this.g = c.g;
		this.b = c.b;
	}

	public void Darken(int diff) {
		if (r <= diff)
			r = 0;
		else
			r -= diff;
		if (g <= diff)
			g = 0;
		else
			g -= diff;
		if (b <= diff)
			b = 0;
		else
			b -= diff;
	}

	public void Lighten(int diff) {
		if (r >= 255 - diff)
			r = 255;
		else
			r += diff;
		if (g >= 255 - diff)
			g = 255;
		else
			g += diff;
		if (b >= 255 - diff)
			b = 255;
		else
			b += diff;
	}
}
