/*
 * Stand-in for the Google Maps v1 add-on (not on Maven Central) used by the app's place screen.
 * Only the members the app calls. MapActivity: a plain Activity that asks whether a route is shown.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
