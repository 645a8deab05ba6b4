/* libGOPhoto-jni: the styles of com.go.image.JNI that work on the photo alone (no overlay). */
#include "gophoto.h"

#define STYLE(name, radius) \
	JNIEXPORT void JNICALL Java_com_go_image_JNI_StyleOf##name(JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h) \
	{ run(env, pixels, NULL, w, h, name, radius, 0, NULL, 0, 0); }

/* vintage: contrast, lifted blacks, less colour, warm metal tint */
static void Brannan(int *c, const int *bl, float d, double level) {
	contrast(c, 1.2f);
	saturate(c, 0.8f);
	curve(c, 0.86f, 0.86f, 0.86f, 47, 41, 27);
}

/* film stock: soft S-curve, faded blacks, a slight green cast */
static void Film(int *c, const int *bl, float d, double level) {
	for (int i = 0; i < 3; i++) {
		float t = c[i] / 255.0f;
		c[i] = clamp((int) (255 * (t + t * t * (3 - 2 * t)) / 2));
	}
	curve(c, 0.93f, 0.93f, 0.93f, 18, 24, 14);
}

/* local contrast: unsharp mask against the blur, then midtone contrast and colour */
static void HDR(int *c, const int *bl, float d, double level) {
	for (int i = 0; i < 3; i++) c[i] = clamp(c[i] + (int) ((c[i] - bl[i]) * 1.2f));
	contrast(c, 1.15f);
	saturate(c, 1.25f);
}

/* faded retro: lower contrast, yellow-brown cast */
static void Retro(int *c, const int *bl, float d, double level) {
	contrast(c, 0.8f);
	saturate(c, 0.85f);
	curve(c, 1, 1, 1, 20, 10, -20);
}

/* soft glow: a brightened blur screened over the photo at half strength */
static void Soft(int *c, const int *bl, float d, double level) {
	for (int i = 0; i < 3; i++) c[i] = (c[i] + blend(c[i], clamp((int) (bl[i] * 1.1f) + 10), SCREEN)) / 2;
}

/* painterly: smoothed colour, pastel saturation */
static void Impression(int *c, const int *bl, float d, double level) {
	for (int i = 0; i < 3; i++) c[i] = bl[i];
	saturate(c, 1.25f);
	curve(c, 0.94f, 0.94f, 0.94f, 15, 15, 15);
}

/* pink light, cyan-green shadows, airy and low in contrast */
static void AiBao(int *c, const int *bl, float d, double level) {
	split_tone(c, 20, -5, 12, -15, 10, 20);
	contrast(c, 0.85f);
	curve(c, 1, 1, 1, 12, 12, 12);
}

/* sepia by level (0..1) */
static void Classic(int *c, const int *bl, float d, double level) {
	sepia(c, level);
}

/* warm, faded yellow sepia with dark corners */
static void Earlybird(int *c, const int *bl, float d, double level) {
	sepia(c, 0.6);
	float v = 0.85f * (1 - 0.35f * d);
	curve(c, v, v, v, 25, 22, 10);
}

/* bronze monotone */
static void Cinnamon(int *c, const int *bl, float d, double level) {
	int l = lum(c);
	c[0] = c[1] = c[2] = l;
	curve(c, 1.05f, 0.82f, 0.55f, 25, 12, 0);
}

/* black and white */
static void Inkwell(int *c, const int *bl, float d, double level) {
	c[0] = c[1] = c[2] = lum(c);
}

/* dark, grey, hard and cold */
static void Gothic(int *c, const int *bl, float d, double level) {
	saturate(c, 0.3f);
	contrast(c, 1.4f);
	curve(c, 0.85f, 0.85f, 0.85f, -10, 0, 15);
}

STYLE(Brannan, 0)
STYLE(Film, 0)
STYLE(HDR, 2)
STYLE(Retro, 0)
STYLE(Soft, 3)
STYLE(Impression, 1)
STYLE(AiBao, 0)
STYLE(Earlybird, 0)
STYLE(Cinnamon, 0)
STYLE(Inkwell, 0)
STYLE(Gothic, 0)

JNIEXPORT void JNICALL Java_com_go_image_JNI_StyleOfClassic(JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h,
		jdouble level) {
	run(env, pixels, NULL, w, h, Classic, 0, level, NULL, 0, 0);
}
