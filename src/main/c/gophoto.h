/*
 * The pixel rules that both filter libraries share. A pixel is an ARGB_8888 int; every channel is
 * clamped to 0..255 after each step, and the photo's alpha is kept. A style is a tone (per pixel),
 * then an optional colour map, then a blend of the overlay by the overlay's own alpha.
 */
#include <jni.h>
#include <stdlib.h>

#define CH_R(p) (((p) >> 16) & 0xff)
#define CH_G(p) (((p) >> 8) & 0xff)
#define CH_B(p) ((p) & 0xff)

/* A map asset is three 256-entry tables, red then green then blue: out = table[in]. */
#define MAP_SIZE 768

enum { NORMAL = 1, MULTIPLY, SCREEN, OVERLAY, SOFTLIGHT };

/* c: the pixel's r,g,b, left in 0..255; bl: the blurred pixel (radius > 0) or NULL; d: 0 at the centre, 1 in the corners. */
typedef void (*tone_fn)(int *c, const int *bl, float d, double level);

static inline int clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

static inline jint argb(jint p, const int *c) {
	return (jint) (((unsigned) p & 0xff000000u) | clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]));
}

static inline int lum(const int *c) { return (77 * c[0] + 150 * c[1] + 29 * c[2]) >> 8; }

/* c = c * k + add, per channel */
static inline void curve(int *c, float kr, float kg, float kb, int ar, int ag, int ab) {
	c[0] = clamp((int) (c[0] * kr) + ar);
	c[1] = clamp((int) (c[1] * kg) + ag);
	c[2] = clamp((int) (c[2] * kb) + ab);
}

static inline void saturate(int *c, float s) {
	int l = lum(c);
	for (int i = 0; i < 3; i++) c[i] = clamp(l + (int) ((c[i] - l) * s));
}

static inline void contrast(int *c, float k) {
	for (int i = 0; i < 3; i++) c[i] = clamp(128 + (int) ((c[i] - 128) * k));
}

/* highlights get (hr,hg,hb), shadows (sr,sg,sb), weighted by luminance */
static inline void split_tone(int *c, int hr, int hg, int hb, int sr, int sg, int sb) {
	float hl = lum(c) / 255.0f, sh = 1 - hl;
	c[0] = clamp(c[0] + (int) (hr * hl + sr * sh));
	c[1] = clamp(c[1] + (int) (hg * hl + sg * sh));
	c[2] = clamp(c[2] + (int) (hb * hl + sb * sh));
}

static inline void sepia(int *c, double level) {
	int r = c[0], g = c[1], b = c[2];
	int s[3] = { clamp((int) (0.393 * r + 0.769 * g + 0.189 * b)), clamp((int) (0.349 * r + 0.686 * g + 0.168 * b)),
			clamp((int) (0.272 * r + 0.534 * g + 0.131 * b)) };
	level = level < 0 ? 0 : level > 1 ? 1 : level;
	for (int i = 0; i < 3; i++) c[i] = clamp(c[i] + (int) ((s[i] - c[i]) * level));
}

static inline int blend(int p, int o, int mode) {
	switch (mode) {
	case MULTIPLY: return p * o / 255;
	case SCREEN: return 255 - (255 - p) * (255 - o) / 255;
	case OVERLAY: return p < 128 ? 2 * p * o / 255 : 255 - 2 * (255 - p) * (255 - o) / 255;
	case SOFTLIGHT: return (255 - 2 * o) * p / 255 * p / 255 + 2 * o * p / 255;
	default: return o;
	}
}

/* one pass of a box blur along (dx,dy), edges repeated */
static void box_pass(const jint *src, jint *dst, int w, int h, int r, int dx, int dy) {
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			int s[3] = { 0, 0, 0 };
			for (int k = -r; k <= r; k++) {
				int xx = x + k * dx, yy = y + k * dy;
				xx = xx < 0 ? 0 : xx >= w ? w - 1 : xx;
				yy = yy < 0 ? 0 : yy >= h ? h - 1 : yy;
				jint p = src[yy * w + xx];
				s[0] += CH_R(p); s[1] += CH_G(p); s[2] += CH_B(p);
			}
			for (int i = 0; i < 3; i++) s[i] /= 2 * r + 1;
			dst[y * w + x] = argb(src[y * w + x], s);
		}
}

/*
 * Runs a style over pixels in place: tone (with a blurred copy of the given radius), then the map
 * (if mapImg holds MAP_SIZE bytes), then the overlay (if given) blended by mode and its alpha.
 */
static void run(JNIEnv *env, jintArray pixels, jintArray overlay, jint w, jint h, tone_fn tone, int radius,
		double level, jbyteArray mapImg, jint size, int mode) {
	int n = w * h;
	if (n <= 0 || n > (*env)->GetArrayLength(env, pixels)) return;
	if (overlay && n > (*env)->GetArrayLength(env, overlay)) return;
	jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
	jint *ov = overlay ? (*env)->GetIntArrayElements(env, overlay, NULL) : NULL;
	jbyte *map = mapImg && size >= MAP_SIZE && (*env)->GetArrayLength(env, mapImg) >= MAP_SIZE
			? (*env)->GetByteArrayElements(env, mapImg, NULL) : NULL;
	jint *bl = NULL;
	if (radius > 0) {
		jint *tmp = malloc(sizeof(jint) * n);
		bl = malloc(sizeof(jint) * n);
		box_pass(px, tmp, w, h, radius, 1, 0);
		box_pass(tmp, bl, w, h, radius, 0, 1);
		free(tmp);
	}
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			int i = y * w + x;
			jint p = px[i];
			int c[3] = { CH_R(p), CH_G(p), CH_B(p) };
			if (tone) {
				float dx = (2.0f * x - (w - 1)) / w, dy = (2.0f * y - (h - 1)) / h;
				int b[3] = { 0, 0, 0 };
				if (bl) { b[0] = CH_R(bl[i]); b[1] = CH_G(bl[i]); b[2] = CH_B(bl[i]); }
				tone(c, bl ? b : NULL, (dx * dx + dy * dy) / 2, level);
			}
			if (map)
				for (int k = 0; k < 3; k++) c[k] = (unsigned char) map[256 * k + clamp(c[k])];
			if (ov) {
				jint o = ov[i];
				int a = ((unsigned) o >> 24), oc[3] = { CH_R(o), CH_G(o), CH_B(o) };
				for (int k = 0; k < 3; k++) c[k] += (blend(c[k], oc[k], mode) - c[k]) * a / 255;
			}
			px[i] = argb(p, c);
		}
	free(bl);
	if (map) (*env)->ReleaseByteArrayElements(env, mapImg, map, JNI_ABORT);
	if (ov) (*env)->ReleaseIntArrayElements(env, overlay, ov, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, pixels, px, 0);
}
