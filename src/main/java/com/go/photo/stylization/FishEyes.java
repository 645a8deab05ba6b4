/*
 * Fisheye effect inside a circle of radius dis, half the shorter side, centred in the image: each
 * output pixel there samples the source on the same angle at a remapped distance, and pixels
 * outside are copied as they are. Filter drops its source reference, so an instance filters once.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;

public class FishEyes implements PhotoInterface {
	private int strength = 30;

	// 保存原始图像
	private Bitmap bitmap;
	// 为 true 时使用指数（反向）映射
	private boolean useInverse = true;
	private int width;
	private int height;

	public FishEyes(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = this.bitmap.getWidth();
		this.height = this.bitmap.getHeight();

	}

	public Bitmap Filter() {
		long ms = System.currentTimeMillis();

		Bitmap mDestBitmap = null;
		int dis = Math.min(width, height) / 2;
		double k = 0.001 * strength;
		// e keeps the rim fixed, since exp(dis / e) = 1 + k * dis; for a 200 by 100 image at
		// strength 30, k = 0.03, dis = 50, e ≈ 54.6, and distance 25 samples from about 19.4,
		// magnifying the centre.
		double e = dis / (Math.log(1 + k * dis));
		int xcenter = width / 2;
		int ycenter = height / 2;

		// 建立新图
		int xmin = -1 * xcenter;
		int xmax = width - xcenter;
		int ymin = -1 * ycenter;
		int ymax = height - ycenter;

		mDestBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = ymin; y < ymax; y++)
			for (int x = xmin; x < xmax; x++) {
				int tempx = x;
				int tempy = y;
				double distance = Math.sqrt(tempx * tempx + tempy * tempy);
				double theta = Math.atan2(tempy, tempx);
				double newdistance;
				if (distance <= dis) {
					if (!useInverse)
						newdistance = e * Math.log(1 + k * distance);
					else
						newdistance = (Math.exp(distance / e) - 1)
								/ k;
					tempx = (int) (newdistance * Math.cos(theta));
					tempy = (int) (newdistance * Math.sin(theta));
					mDestBitmap.setPixel(x + xcenter, y
							+ ycenter, bitmap.getPixel(tempx
							+ xcenter, tempy + ycenter));
				} else {
					mDestBitmap.setPixel(x + xcenter, y
							+ ycenter, bitmap.getPixel(x + xcenter,
							y + ycenter));
				}
			}
	
		// 释放掉
		bitmap = null;
		System.gc();
		long completeTime = System.currentTimeMillis() - ms;
		return mDestBitmap;
	}

}
