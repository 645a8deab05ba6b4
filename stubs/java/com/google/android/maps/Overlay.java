/*
 * Stand-in for the Google Maps v1 add-on (not on Maven Central): something a MapView draws over
 * its map; the base class draws nothing.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }
}
