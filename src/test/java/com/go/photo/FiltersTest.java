package com.go.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.go.photo.Util.MyAdapterView;
import com.go.photo.Util.MyGallery;
import com.go.photo.Util.VerticalSeekBar;
import com.go.photo.Util.VerticalSeekBar$OnSeekBarChangeListener;
import com.go.photo.base.FilterBase;
import com.go.photo.base.FilterBitmapx1;
import com.go.photo.filter5x5.Filter5x5Blur;
import com.go.photo.filter5x5.Filter5x5ContrastMore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.go.photo.merge.ModelsAdapter;

/** The Java filters of the filter screen and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Code 32 (jitter) keeps the photo's colours (the ARGB ints are no longer OR-ed together). */
    @Test
    public void jitterKeepsColours() {
        FilterBase filter = new FilterBitmapx1(RuntimeEnvironment.getApplication());
        Bitmap out = BitmapFactory.decodeFile(filter.filter(filled(8, 8, Color.rgb(0x78, 0x78, 0x40)), "32"));
        assertEquals(Color.rgb(0x78, 0x78, 0x40), out.getPixel(2, 4));
    }

    /** Code 31 (mosaic) keeps a flat photo's colour up to the right edge. */
    @Test
    public void mosaicKeepsColoursToTheRightEdge() {
        FilterBase filter = new FilterBitmapx1(RuntimeEnvironment.getApplication());
        Bitmap out = BitmapFactory.decodeFile(filter.filter(filled(20, 20, Color.rgb(0x78, 0x78, 0x40)), "31"));
        assertEquals(Color.rgb(0x78, 0x78, 0x40), out.getPixel(19, 4));
    }

    /** Code 313 (oil paint): away from the border, each half of a red|green photo of one brightness keeps its colour. */
    @Test
    public void oilPaintKeepsEachHalfsColour() {
        int red = Color.rgb(200, 100, 100), green = Color.rgb(100, 150, 100);
        int[] photo = new int[64];
        for (int i = 0; i < photo.length; i++) photo[i] = i % 8 < 4 ? red : green;
        FilterBase filter = new FilterBitmapx1(RuntimeEnvironment.getApplication());
        Bitmap out = BitmapFactory.decodeFile(filter.filter(Bitmap.createBitmap(photo, 8, 8, Bitmap.Config.ARGB_8888), "313"));
        assertEquals(red, out.getPixel(0, 4));
        assertEquals(green, out.getPixel(7, 4));
    }

    /** The blur kernel sums to its divisor, so a flat image, edges included, stays the same. */
    @Test
    public void blurKeepsFlatImageAndSpreadsAPoint() {
        int[] flat = new int[25];
        java.util.Arrays.fill(flat, 0x80405060);
        assertArrayEquals(flat.clone(), new Filter5x5Blur().filter(filled(5, 5, 0), flat));

        int[] dot = new int[25];
        java.util.Arrays.fill(dot, Color.BLACK);
        dot[12] = Color.WHITE;
        new Filter5x5Blur().filter(filled(5, 5, 0), dot);
        assertEquals(Color.rgb(35, 35, 35), dot[12]);  // 255*36/256
        assertEquals(Color.rgb(23, 23, 23), dot[13]);  // 255*24/256
        assertEquals(Color.rgb(0, 0, 0), dot[0]);      // 255*1/256
    }

    /** Each channel is clamped to 0..255: contrast-more is 2c-128. */
    @Test
    public void channelsAreClamped() {
        int[] px = {Color.rgb(200, 20, 100)};
        new Filter5x5ContrastMore().filter(filled(1, 1, 0), px);
        assertEquals(Color.rgb(255, 0, 72), px[0]);
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The filter strip: items are laid out around the selected first one; a tap reports the tapped item. */
    @Test
    public void galleryTapReportsTheItem() {
        MyGallery gallery = new MyGallery(RuntimeEnvironment.getApplication());
        ModelsAdapter adapter = new ModelsAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new int[] {android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add});
        gallery.setAdapter(adapter);
        gallery.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 600, 100);
        View second = gallery.getChildAt(1);
        assertEquals(0, gallery.getSelectedItemPosition());
        final int[] clicked = {-1};
        gallery.setOnItemClickListener(new MyAdapterView.OnItemClickListener() {
            public void onItemClick(MyAdapterView<?> parent, View view, int pos, long id) { clicked[0] = pos; }
        });
        tap(gallery, (second.getLeft() + second.getRight()) / 2f, 50);
        assertEquals(1, clicked[0]);
    }

    /** The zoom bar reports a drag to its listener; progress grows upwards. */
    @Test
    public void verticalSeekBarReportsProgress() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(100);
        bar.setPadding(0, 0, 0, 0);
        bar.layout(0, 0, 40, 200);
        final int[] got = {-1};
        bar.setOnSeekBarChangeListener(new VerticalSeekBar$OnSeekBarChangeListener() {
            public void onProgressChanged(VerticalSeekBar b, int i, boolean user) { got[0] = i; }
            public void onStartTrackingTouch(VerticalSeekBar b) { }
            public void onStopTrackingTouch(VerticalSeekBar b) { }
        });
        tap(bar, 20, 50);
        assertEquals(75, got[0]);
    }
}
