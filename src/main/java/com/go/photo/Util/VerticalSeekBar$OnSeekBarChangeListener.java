package com.go.photo.Util;

/**
 * The int is getProgress(), and the flag is the fromUser value.
 */
public interface VerticalSeekBar$OnSeekBarChangeListener {
  public abstract void onProgressChanged(VerticalSeekBar verticalseekbar, int i, boolean flag);

  public abstract void onStartTrackingTouch(VerticalSeekBar verticalseekbar);

  public abstract void onStopTrackingTouch(VerticalSeekBar verticalseekbar);
}
