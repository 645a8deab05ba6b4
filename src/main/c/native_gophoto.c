/*
 * libNative_GOPhoto: the styles of com.go.image.JNI that lay an overlay image (the second int[], the
 * drawable scaled to the photo) over the photo, and those that also read a colour map asset.
 */
#include "gophoto.h"

#define STYLE(name, tone, mode) \
	JNIEXPORT void JNICALL Java_com_go_image_JNI_StyleOf##name(JNIEnv *env, jclass cls, jintArray pixels, \
			jintArray overlay, jint w, jint h) \
	{ run(env, pixels, overlay, w, h, tone, 0, 0, NULL, 0, mode); }

#define MAP_STYLE(name, map, mode) \
	JNIEXPORT void JNICALL Java_com_go_image_JNI_StyleOf##name(JNIEnv *env, jclass cls, jintArray pixels, \
			jintArray overlay, jint w, jint h, jbyteArray mapImg, jint size) \
	{ run(env, pixels, overlay, w, h, NULL, 0, 0, map, size, mode); }

/* warm and hard (Hefe) */
static void Hefe(int *c, const int *bl, float d, double level) {
	contrast(c, 1.25f);
	saturate(c, 1.1f);
	curve(c, 1, 1, 1, 15, 5, -10);
}

static void LomoFi(int *c, const int *bl, float d, double level) {
	saturate(c, 1.4f);
	contrast(c, 1.3f);
}

/* cross-processed: red and green hard, blue flat and lifted */
static void LomoEx(int *c, const int *bl, float d, double level) {
	c[0] = clamp(128 + (int) ((c[0] - 128) * 1.4f));
	c[1] = clamp(128 + (int) ((c[1] - 128) * 1.2f) + 8);
	c[2] = clamp(128 + (int) ((c[2] - 128) * 0.7f) + 20);
	saturate(c, 1.3f);
}

/* 1977: warm orange-red */
static void LordKelvin(int *c, const int *bl, float d, double level) {
	curve(c, 1.1f, 0.95f, 0.75f, 30, 15, 0);
}

static void Snow(int *c, const int *bl, float d, double level) {
	curve(c, 1, 1, 1, 10, 20, 35);
}

static void Christmas(int *c, const int *bl, float d, double level) {
	curve(c, 1, 1, 1, 15, 5, -10);
}

static void BrightRed(int *c, const int *bl, float d, double level) {
	curve(c, 1.2f, 1, 1, 10, 0, 0);
	saturate(c, 1.15f);
}

static void Poprocket(int *c, const int *bl, float d, double level) {
	saturate(c, 1.1f);
}

/* darker and blue */
static void Night(int *c, const int *bl, float d, double level) {
	curve(c, 0.7f, 0.7f, 0.7f, -10, 0, 25);
}

/* cross-processed: hard, yellow-green highlights, blue shadows */
static void XPro(int *c, const int *bl, float d, double level) {
	contrast(c, 1.3f);
	split_tone(c, 15, 15, -15, -5, 0, 25);
}

/* index picks the blend: 1 lays the frame over the photo by its alpha */
JNIEXPORT void JNICALL Java_com_go_image_JNI_PictureFrame(JNIEnv *env, jclass cls, jintArray pixels, jintArray overlay,
		jint w, jint h, jint index) {
	run(env, pixels, overlay, w, h, NULL, 0, 0, NULL, 0, index);
}

STYLE(Hefe1, Hefe, OVERLAY)
STYLE(Hefe2, NULL, MULTIPLY)
STYLE(LomoFi1, LomoFi, SOFTLIGHT)
STYLE(LomoFi2, NULL, MULTIPLY)
STYLE(LomoEx1, LomoEx, OVERLAY)
STYLE(LomoEx2, NULL, MULTIPLY)
STYLE(LordKelvin, LordKelvin, OVERLAY)
STYLE(Snow, Snow, SCREEN)
STYLE(Christmas, Christmas, NORMAL)
STYLE(BrightRed, BrightRed, SCREEN)
STYLE(ColorfulHalo, NULL, SCREEN)
STYLE(Astral, NULL, SCREEN)
STYLE(Poprocket, Poprocket, OVERLAY)
STYLE(Night, Night, SCREEN)
STYLE(XPro, XPro, MULTIPLY)

/* the first passes map the colours through the asset's curves, the second passes only lay their overlay */
MAP_STYLE(Toaster1, mapImg, SOFTLIGHT)
MAP_STYLE(Toaster2, NULL, MULTIPLY)
MAP_STYLE(LordKelvin1, mapImg, OVERLAY)
MAP_STYLE(LordKelvin2, NULL, MULTIPLY)
