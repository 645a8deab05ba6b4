/*
 * Calls the native styles directly through JNI and also through FilterBitmapx1, then checks pixel
 * rules on tiny images: grey output, clamping at 0 and 255, overlay blending and per-channel
 * lookups.
 */
package com.go.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import com.go.photo.base.FilterBitmapx1;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native styles (libGOPhoto-jni, libNative_GOPhoto) and the rules they share. One sandbox: a .so binds to one class loader. */
@RunWith(RobolectricTestRunner.class)
public class NativeStylesTest {
    @Test
    public void inkwellFilterMakesThePhotoGrey() {
        int[] photo = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF336699};
        // Code "116" applies the filter to a 2x2 image, and the result comes back as a file path,
        // which is decoded below.
        String path = new FilterBitmapx1(RuntimeEnvironment.getApplication())
                .filter(Bitmap.createBitmap(photo, 2, 2, Bitmap.Config.ARGB_8888), "116");
        Bitmap out = BitmapFactory.decodeFile(path);
        for (int i = 0; i < photo.length; i++) {
            // Index i gives x = i % 2 and y = i / 2, so the four pixels are visited row by row.
            int p = out.getPixel(i % 2, i / 2);
            assertEquals(Color.red(p), Color.green(p));
            assertEquals(Color.blue(p), Color.green(p));
        }
        // Pixel (1, 0) is pure green: 255 * 150 / 256 = 149.4, which truncates to 149.
        assertEquals(149, Color.green(out.getPixel(1, 0))); // green weighs 150/256
    }

    @Test
    public void channelsClampAtBlackAndWhite() {
        int[] px = {0x80FFFFFF, 0x80000000, 0x80000000, 0x80FFFFFF};
        JNI.StyleOfHDR(px, 2, 2);
        // White and black already sit at the ends of each channel's range, so they stay unchanged,
        // and the half alpha 0x80 is kept.
        assertArrayEquals(new int[] {0x80FFFFFF, 0x80000000, 0x80000000, 0x80FFFFFF}, px);
    }

    @Test
    public void overlayCoversByItsOwnAlpha() {
        int[] px = {0x7F000000, 0x7F000000, 0x7F000000};
        JNI.PictureFrame(px, new int[] {0x00FFFFFF, 0xFFFFFFFF, 0x80FFFFFF}, 3, 1, 1);
        // A frame pixel with alpha 0 leaves black, alpha 0xFF gives white, and alpha 0x80 gives
        // 0x80 grey, while the 0x7F alpha of the base pixel is always kept.
        assertArrayEquals(new int[] {0x7F000000, 0x7FFFFFFF, 0x7F808080}, px);
    }

    @Test
    public void mapAssetLooksUpEachChannel() throws Exception {
        byte[] map = new byte[768];
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("gophotoeffect1.go")) {
            // The asset is read as three 256-entry tables, one after another, for red, green and
            // blue.
            assertEquals(768, in.read(map));
        }
        int[] px = {0xFF0A141E};
        JNI.StyleOfToaster1(px, new int[] {0}, 1, 1, map, map.length);
        // Pixel 0xFF0A141E has red 10, green 20 and blue 30, so its channels are looked up at
        // map[10], map[276] and map[542].
        assertEquals(0xFF000000 | (map[10] & 0xFF) << 16 | (map[256 + 20] & 0xFF) << 8 | (map[512 + 30] & 0xFF), px[0]);
    }
}
