/*
 * Stand-in for the Google Maps v1 add-on (not on Maven Central): turns a GeoPoint into pixels of
 * its MapView (Web Mercator, 256-pixel tiles, the map's centre in the middle of the view).
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null)
            out = new Point();
        double size = 256.0 * (1 << mapView.zoom);
        out.x = (int) Math.round(x(in, size) - x(mapView.center, size) + mapView.getWidth() / 2.0);
        out.y = (int) Math.round(y(in, size) - y(mapView.center, size) + mapView.getHeight() / 2.0);
        return out;
    }

    private static double x(GeoPoint p, double size) {
        return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * size;
    }

    private static double y(GeoPoint p, double size) {
        double sin = Math.sin(Math.toRadians(p.getLatitudeE6() / 1E6));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
