package com.go.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native styles (libGOPhoto-jni, libNative_GOPhoto) and the rules they share. One sandbox: a .so binds to one class loader. */
@RunWith(RobolectricTestRunner.class)
public class NativeStylesTest {
    @Test
    public void inkwellMakesGreyAndKeepsAlpha() {
        int[] px = {0x80FF0000, 0xFF00FF00, 0x400000FF, 0xFF336699};
        JNI.StyleOfInkwell(px, 2, 2);
        assertEquals(0x80, px[0] >>> 24);
        assertEquals(0x40, px[2] >>> 24);
        for (int p : px) {
            assertEquals(p & 0xFF, (p >> 8) & 0xFF);
            assertEquals(p & 0xFF, (p >> 16) & 0xFF);
        }
        assertEquals(149, px[1] & 0xFF); // green weighs 150/256
    }

    @Test
    public void channelsClampAtBlackAndWhite() {
        int[] px = {0x80FFFFFF, 0x80000000, 0x80000000, 0x80FFFFFF};
        JNI.StyleOfHDR(px, 2, 2);
        assertArrayEquals(new int[] {0x80FFFFFF, 0x80000000, 0x80000000, 0x80FFFFFF}, px);
    }

    @Test
    public void overlayCoversByItsOwnAlpha() {
        int[] px = {0x7F000000, 0x7F000000, 0x7F000000};
        JNI.PictureFrame(px, new int[] {0x00FFFFFF, 0xFFFFFFFF, 0x80FFFFFF}, 3, 1, 1);
        assertArrayEquals(new int[] {0x7F000000, 0x7FFFFFFF, 0x7F808080}, px);
    }

    @Test
    public void mapAssetLooksUpEachChannel() throws Exception {
        byte[] map = new byte[768];
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("gophotoeffect1.go")) {
            assertEquals(768, in.read(map));
        }
        int[] px = {0xFF0A141E};
        JNI.StyleOfToaster1(px, new int[] {0}, 1, 1, map, map.length);
        assertEquals(0xFF000000 | (map[10] & 0xFF) << 16 | (map[256 + 20] & 0xFF) << 8 | (map[512 + 30] & 0xFF), px[0]);
    }
}
