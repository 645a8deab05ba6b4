/*
 * Declares static native entry points for photo filters whose work all happens in native code.
 * Each method takes a pixel array with its width and height, and some also take an overlay array,
 * a level or a byte map. Java holds no state here: the static initializer loads the two native
 * libraries, and each call hands its arrays straight to native code.
 */
package com.go.image;

/**
 * Java entry points for the native photo filters. pixelsOut is an input despite its name: the
 * overlay image, scaled to w x h. Every method returns void, so any result can only come back through
 * pixels. Both libraries load when the class is first used.
 */
public class JNI {
	/**
	 * index is passed unchanged to native code, which decides what it selects.
	 */
	public static native void PictureFrame(int[] pixels, int[] pixelsOut, int w, int h, int index);
	public static native void StyleOfBrannan(int[] pixels, int w, int h);
	public static native void StyleOfFilm(int[] pixels, int w, int h);
	public static native void StyleOfHDR(int[] pixels, int w, int h);
	public static native void StyleOfRetro(int[] pixels, int w, int h);
	public static native void StyleOfSoft(int[] pixels, int w, int h);
	public static native void StyleOfImpression(int[] pixels, int w, int h);
	public static native void StyleOfAiBao(int[] pixels, int w, int h);
	/**
	 * This is the only method with a double parameter; level goes to native code as given.
	 */
	public static native void StyleOfClassic(int[] pixels, int w, int h, double level);
	public static native void StyleOfEarlybird(int[] pixels, int w, int h);
	public static native void StyleOfCinnamon(int[] pixels, int w, int h);
	public static native void StyleOfInkwell(int[] pixels, int w, int h);
	public static native void StyleOfGothic(int[] pixels, int w, int h);
	public static native void StyleOfHefe1(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfHefe2(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfLomoFi1(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfLomoFi2(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfLomoEx1(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfLomoEx2(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfLordKelvin(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfSnow(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfChristmas(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfBrightRed(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfColorfulHalo(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfAstral(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfPoprocket(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfNight(int[] pixels, int[] pixelsOut, int w, int h);
	public static native void StyleOfXPro(int[] pixels, int[] pixelsOut, int w, int h);
	/**
	 * These four methods take a byte map and a separate size; the size is an int of its own and is
	 * not read from the array's length.
	 */
	public static native void StyleOfToaster1(int[] pixels, int[] pixelsOut, int w, int h, byte[] mapImg, int size);
	public static native void StyleOfToaster2(int[] pixels, int[] pixelsOut, int w, int h, byte[] mapImg, int size);
	public static native void StyleOfLordKelvin1(int[] pixels, int[] pixelsOut, int w, int h, byte[] mapImg, int size);
	public static native void StyleOfLordKelvin2(int[] pixels, int[] pixelsOut, int w, int h, byte[] mapImg, int size);
	
	static {
		// GOPhoto-jni loads before Native_GOPhoto. If either load throws, the class fails to
		// initialize, and calls to any method in it fail after that.
		System.loadLibrary("GOPhoto-jni");
		System.loadLibrary("Native_GOPhoto");
	}
}
