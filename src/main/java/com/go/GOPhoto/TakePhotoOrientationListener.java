/*
 * Stores each orientation reading in TakePhotoActivity.frameCount.
 */
package com.go.GOPhoto;

import android.content.Context;
import android.view.OrientationEventListener;

class TakePhotoOrientationListener extends OrientationEventListener {
    final TakePhotoActivity takePhotoActivity;

    TakePhotoOrientationListener(TakePhotoActivity takePhotoActivity, Context context) {
        super(context);
        this.takePhotoActivity = takePhotoActivity;
    }

    public void onOrientationChanged(int orientation) {
        // Readings are degrees from 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies
        // flat; the value is stored unchanged.
        takePhotoActivity.frameCount = orientation;
    }
}
