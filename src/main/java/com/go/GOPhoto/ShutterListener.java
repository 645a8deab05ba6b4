/*
 * Empty shutter callback for the camera, so nothing runs when the shutter fires.
 */
package com.go.GOPhoto;

import android.hardware.Camera;

final class ShutterListener implements Camera.ShutterCallback {
  final TakePhotoActivity activity;

  ShutterListener(TakePhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShutter() {
  }
}
