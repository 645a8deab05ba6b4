/*
 * Draws a marker bitmap on the map at the activity's centerPoint.
 */
package com.go.GOPhoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

class LocationOverlay extends Overlay {
    LocationOverlay(LocationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);

        Point screenPoint = new Point();
        // Converts the geographic centre to screen pixels on each draw, so the marker follows
        // panning and zooming.
        mapView.getProjection().toPixels(activity.centerPoint, screenPoint);

        // The bitmap is decoded again on every draw call.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.map_current);
        Paint paint = new Paint();
        // bmp,原点X坐标，原点Y坐标
        canvas.drawBitmap(bmp, screenPoint.x, screenPoint.y - 37, paint);
    }
    final LocationActivity activity;
}
