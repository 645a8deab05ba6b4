package com.go.photo.Util;

import android.view.View;

/**
 * A click listener that ignores every click; it holds the adapter but never reads it.
 */
class PicItemNoopListener implements View.OnClickListener {
  final PicItemAdapter adapter;
  
  PicItemNoopListener(PicItemAdapter adapter) {
    this.adapter = adapter;
  }
  
  public void onClick(View v) {
    // no op
  }
}
