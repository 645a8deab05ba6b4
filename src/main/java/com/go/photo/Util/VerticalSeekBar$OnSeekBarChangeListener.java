package com.go.photo.Util;

/**
 * progress is getProgress(), and fromUser is passed on as given.
 */
public interface VerticalSeekBar$OnSeekBarChangeListener {
  public abstract void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

  public abstract void onStartTrackingTouch(VerticalSeekBar seekBar);

  public abstract void onStopTrackingTouch(VerticalSeekBar seekBar);
}
