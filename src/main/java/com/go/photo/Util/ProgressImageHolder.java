/*
 * Holds a thumbnail, a progress bar and a photo view for one cell.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ProgressImageHolder {
  ImageView thumb;
  ProgressBar progress;
  ImageView photo;
}
