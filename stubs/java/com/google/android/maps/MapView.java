/*
 * Stand-in for the Google Maps v1 add-on (not on Maven Central): a plain View with no map tiles
 * (no network). It keeps a centre and zoom level, paints a blank background and draws its
 * overlays on it. Only the members the app calls.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);

    public MapView(Context context, String apiKey) {
        super(context);
        setBackgroundColor(Color.rgb(0xe5, 0xe3, 0xdf));
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void setSatellite(boolean on) {
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public Projection getProjection() {
        return projection;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : overlays)
            overlay.draw(canvas, this, false);
    }
}
