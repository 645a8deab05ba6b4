/*
 * Handles autofocus results for TakePhotoActivity: a focus started by the focus key only stores
 * success and clears the request flag, and any other focus takes the picture, even when focus
 * failed.
 */
package com.go.GOPhoto;

import android.hardware.Camera;

public final class TakePhotoActivity$AutoFocusCallback
  implements Camera.AutoFocusCallback
{
  final TakePhotoActivity activity;

  public TakePhotoActivity$AutoFocusCallback(TakePhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAutoFocus(boolean focusSuccess, Camera camera)
  {
    if (activity.focusRequested)
    {
      activity.focusRequested = false;
      activity.focusSuccess = focusSuccess;
      return;
    }
    activity.takePicture();
  }
}
