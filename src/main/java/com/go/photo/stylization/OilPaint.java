/*
 * Oil-paint effect: every output pixel becomes the average colour of the most frequent intensity
 * level in a (2 * radius + 1) square window around it. Filter first computes each pixel's level,
 * then walks the columns in a serpentine, down column 0, up column 1 and so on, keeping a
 * per-level histogram of counts and channel sums that is updated incrementally: modePixel adds and
 * drops one row as the window moves along a column, slideWindow shifts it one column at each turn.
 * leftToRight records the current vertical direction. Filter releases its arrays, so an instance
 * can filter only once.
 */
package com.go.photo.stylization;

import android.graphics.Bitmap;
import android.graphics.Color;

public class OilPaint implements PhotoInterface {

	private Bitmap source;

	// 采样窗口的半径
	private int radius = 3;

	// 窗口的移动方向标识
	private boolean leftToRight = true;

	// 像素的原始信息
	private int[][] pixels;

	// 强度等级数
	private int intensityLevels = 100;

	// 强度扩展
	private final double intensityScale = (double) intensityLevels / 255.0;

	// 强度索引
	private int[][] intensityIndex;

	/**
	 * Per-level channel sums over the current window, indexed by level like count.
	 */
	private int[] sumRed;
	private int[] sumGreen;
	private int[] sumBlue;

	// 各强度等级的像素个数
	private int[] count;
	public int m_width;
	public int m_height;

	/**
	 * 构造函数
	 * 
	 * @param bitmap
	 *            原始图片
	 */
	public OilPaint(Bitmap bitmap) {
		// 初始化 Bitmap
		this.source = bitmap;
		// 初始化 width
		m_width = source.getWidth();
		// 初始化 height
		m_height = source.getHeight();
		// 初始化 pixel
		pixels = new int[m_height][m_width];
		// 初始化 强度索引
		intensityIndex = new int[m_height][m_width];

		// 初始化 sum
		sumRed = new int[intensityLevels + 1];
		// Levels run from 0 to intensityLevels inclusive, hence the extra slot.
		sumGreen = new int[intensityLevels + 1];
		sumBlue = new int[intensityLevels + 1];

		// 初始化计数
		count = new int[intensityLevels + 1];
	}

	/**
	 * 保存原始像素，并按公式返回其强度等级
	 */
	private int computeIntensity(int x, int y, int pixel) {
		// 根据原始像素的Color或去得到RGB
		int r = Color.red(pixel);
		// The weights sum to 1, so the level is luminance scaled to 0..intensityLevels: mid grey
		// (128, 128, 128) gives 50.2, truncated to 50.
		int g = Color.green(pixel);
		int b = Color.blue(pixel);
		// 将像素RBG放在 pixels[][]二维数组中
		pixels[y][x] = pixel;

		// 根据R G B和 转换算法 得出 返回来的 强度等级
		return (int) ((0.30 * r + 0.59 * g + 0.11 * b) * intensityScale);
	}

	/**
	 * 初始化窗口
	 * 
	 * @param x
	 *            初始窗口的横坐标
	 * @param y
	 *            初始窗口的纵坐标
	 */
	private void initWindow(int x, int y) {
		// 从 原始x-radius <= x<=原始 x+radius
		for (int cx = x - radius; cx <= x + radius; cx++) {
			// 从 原始y <= y < 原始 y+radius
			for (int cy = y; cy < y + radius; cy++) {
				// 如果x的坐标小于0 或者不小于源图片的宽度
				if ((cx < 0) || (cx >= m_width)) {
					// 继续
					continue;
				}

				// 对应强度Index 点个数 +=1
				count[intensityIndex[cy][cx]]++;

				// 对应强度Index 保存着 像素的所有红色像素
				sumRed[intensityIndex[cy][cx]] += Color.red(pixels[cy][cx]);

				// 对应强度Index 保存着 像素的所有绿色像素
				sumGreen[intensityIndex[cy][cx]] += Color
						.green(pixels[cy][cx]);

				// 对应强度Index 保存着 像素的所有蓝色像素
				sumBlue[intensityIndex[cy][cx]] += Color.blue(pixels[cy][cx]);
			}
		}
	}

	/**
	 * Computes one output pixel and keeps the window moving with it. Going down, the window enters
	 * holding rows y - range to y + range - 1; row y + range is added, the mode is taken over the
	 * full square, and row y - range is dropped, leaving what the next y expects. Going up mirrors
	 * this, adding y - range and dropping y + range. Rows or columns outside the image are
	 * skipped.
	 */
	private int modePixel(int x, int y, int range) {
		int modeIntensity = 0;
		int modeRed;
		int modeGreen;
		int modeBlue;

		// 当窗口向 y 增大方向滑动的时候
		if (leftToRight) {
			int cy = y + range;
			for (int cx = x - range; cx <= (x + range); cx++) {
				if ((cx < 0) || (cx >= m_width) || (cy < 0) || (cy >= m_height)) {
					continue;
				}

				count[intensityIndex[cy][cx]]++;
				sumRed[intensityIndex[cy][cx]] += Color.red(pixels[cy][cx]);
				sumGreen[intensityIndex[cy][cx]] += Color.green(pixels[cy][cx]);
				sumBlue[intensityIndex[cy][cx]] += Color.blue(pixels[cy][cx]);
			}

			int max = 0;
			int maxI;

			// Strict > keeps the lowest level on ties; max is at least 1 because the window always
			// contains (x, y) itself, so the divisions below have a nonzero divisor.
			for (maxI = 0; maxI <= intensityLevels; maxI++) {
				if (count[maxI] > max) {
					modeIntensity = maxI;
					max = count[maxI];
				}
			}
			// Example: 12 pixels at the mode level with a red sum of 1560 give red 130.
			modeRed = sumRed[modeIntensity] / max;
			modeGreen = sumGreen[modeIntensity] / max;
			modeBlue = sumBlue[modeIntensity] / max;
			int tempPixel = Color.rgb(modeRed, modeGreen, modeBlue);

			int r =y - range;
			for (int cx = x - range; cx <= (x + range); cx++) {
				if ((cx < 0) || (cx >= m_width) || (r < 0) || (r >= m_height)) {
					continue;
				}

				count[intensityIndex[r][cx]]--;
				sumRed[intensityIndex[r][cx]] -= Color.red(pixels[r][cx]);
				sumGreen[intensityIndex[r][cx]] -= Color.green(pixels[r][cx]);
				sumBlue[intensityIndex[r][cx]] -= Color.blue(pixels[r][cx]);
			}

			return tempPixel;

		}
		// 当窗口向 y 减小方向滑动的时候
		else {
			int cy = y - range;
			for (int cx = x - range; cx <= (x + range); cx++) {
				if ((cx < 0) || (cx >= m_width) || (cy < 0) || (cy >= m_height)) {
					continue;
				}

				count[intensityIndex[cy][cx]]++;
				sumRed[intensityIndex[cy][cx]] += Color.red(pixels[cy][cx]);
				sumGreen[intensityIndex[cy][cx]] += Color.green(pixels[cy][cx]);
				sumBlue[intensityIndex[cy][cx]] += Color.blue(pixels[cy][cx]);
			}

			int max = 0;
			int maxI;

			for (maxI = 0; maxI <= intensityLevels; maxI++) {
				if (count[maxI] > max) {
					modeIntensity = maxI;
					max = count[maxI];
				}
			}
			modeRed = sumRed[modeIntensity] / max;
			modeGreen = sumGreen[modeIntensity] / max;
			modeBlue = sumBlue[modeIntensity] / max;
			int tempPixel = Color.rgb(modeRed, modeGreen, modeBlue);

			int r = y + range;
			for (int cx = x - range; cx <= (x + range); cx++) {
				if ((cx < 0) || (cx >= m_width) || (r < 0) || (r >= m_height)) {
					continue;
				}

				count[intensityIndex[r][cx]]--;
				sumRed[intensityIndex[r][cx]] -= Color.red(pixels[r][cx]);
				sumGreen[intensityIndex[r][cx]] -= Color.green(pixels[r][cx]);
				sumBlue[intensityIndex[r][cx]] -= Color.blue(pixels[r][cx]);
			}

			return tempPixel;
		}
	}

	/**
	 * Shifts the window one column right at the end of a column, touching only the rows it then
	 * holds: after a downward pass at y = m_height - 1 those are y - radius + 1 to y, after an
	 * upward pass at y = 0 they are 0 to radius - 1. Column x - radius is dropped and x + radius +
	 * 1 added, each only if inside the image.
	 */
	private void slideWindow(int x, int y) {
		if (leftToRight) {
			int cx = x - radius;
			for (int cy = y - radius + 1; cy <= y; cy++) {
				if (cx >= 0) {
					count[intensityIndex[cy][cx]]--;
					sumRed[intensityIndex[cy][cx]] -= Color.red(pixels[cy][cx]);
					sumGreen[intensityIndex[cy][cx]] -= Color
							.green(pixels[cy][cx]);
					sumBlue[intensityIndex[cy][cx]] -= Color
							.blue(pixels[cy][cx]);
				}
			}
			cx = x + radius + 1;
			for (int cy = y - radius + 1; cy <= y; cy++) {
				if (cx < m_width) {
					count[intensityIndex[cy][cx]]++;
					sumRed[intensityIndex[cy][cx]] += Color.red(pixels[cy][cx]);
					sumGreen[intensityIndex[cy][cx]] += Color
							.green(pixels[cy][cx]);
					sumBlue[intensityIndex[cy][cx]] += Color
							.blue(pixels[cy][cx]);
				}
			}

		} else {
			int cx = x - radius;
			for (int cy = 0; cy < y + radius; cy++) {
				if (cx >= 0) {
					count[intensityIndex[cy][cx]]--;
					sumRed[intensityIndex[cy][cx]] -= Color.red(pixels[cy][cx]);
					sumGreen[intensityIndex[cy][cx]] -= Color
							.green(pixels[cy][cx]);
					sumBlue[intensityIndex[cy][cx]] -= Color
							.blue(pixels[cy][cx]);
				}
			}
			cx = x + radius + 1;
			for (int cy = 0; cy < y + radius; cy++) {
				if (cx < m_width) {
					count[intensityIndex[cy][cx]]++;
					sumRed[intensityIndex[cy][cx]] += Color.red(pixels[cy][cx]);
					sumGreen[intensityIndex[cy][cx]] += Color
							.green(pixels[cy][cx]);
					sumBlue[intensityIndex[cy][cx]] += Color
							.blue(pixels[cy][cx]);
				}
			}
		}
	}

	@Override
	public Bitmap Filter() {
		long ms = System.currentTimeMillis();
		// 油画算法:
		/**
		 * 一。确定作业窗口。确定一个油画笔的半径（比如3）那么作业窗口就是7*7的窗口 二。定义灰度公式 三。确定窗口的最左边的像素灰度。
		 * 四。确定窗口内所有灰度相同的像素点的数目，value++ 五。确定窗口内出现的各种灰度像素的累加和、 六。定位出现次数最多的像素
		 * 八。确定取样窗口的移动方向：左 上 右 下 九。在向左、向右移动的时候，要改变作业窗口并直接改变作业窗口的灰度像素个数
		 */
		// 一。确定作业窗口。确定一个油画笔的半径（比如3）那么作业窗口就是7*7的窗口

		// 二。定义灰度公式 根据原始像素确定 RGB

		for (int x = 0; x < m_width; x++) {
			// Every level must exist before initWindow, since the window reads intensityIndex and
			// pixels for rows ahead of the current one.
			for (int y = 0; y < m_height; y++) {
				// 根据原始像素的Color或去得到RGB
				intensityIndex[y][x] = computeIntensity(x, y,
						source.getPixel(x, y));
			}
		}

		// Seeds rows 0 to radius - 1 for (0, 0), one row short of a full half, because modePixel
		// adds the bottom row itself.
		initWindow(0, 0);

		Bitmap temp = Bitmap.createBitmap(m_width, m_height, Bitmap.Config.ARGB_8888);
		int y = 0;
		// y carries over between columns, so each column starts on the row where the previous one
		// ended.
		for (int x = 0; x < m_width; x++) {
			if (leftToRight) {
				while (y < m_height) {
					temp.setPixel(x, y, modePixel(x, y, radius));
					y++;
				}
				// y ran one past the edge; stepping it back makes the next column start on the
				// last row, matching the window slideWindow leaves.
				if (y >= m_height) {
					y--;
					slideWindow(x, y);
					leftToRight = false;
				}
			} else {
				while (y >= 0) {
					temp.setPixel(x, y, modePixel(x, y, radius));
					y--;
				}
				if (y < 0) {
					y++;
					slideWindow(x, y);
					leftToRight = true;
				}
			}
		}

		// 释放掉
		sumRed = null;
		sumGreen = null;
		sumBlue = null;
		count = null;

		pixels = null;
		intensityIndex = null;
		source = null;

		// 释放掉
		System.gc();
		long completeTime = System.currentTimeMillis() - ms;

		// 返回计算过的数据
		return temp;
	}

}
