/*
 * Recycles the activity's merged bitmap on a worker thread and clears the field, skipping the work
 * when it is null or already recycled.
 */
package com.go.GOPhoto;

final class BitmapRecycleThread extends Thread {
  final FilterTouchListener holder;

  BitmapRecycleThread(FilterTouchListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    System.currentTimeMillis();
    if ((holder.activity.mergedBitmap != null) && (!holder.activity.mergedBitmap.isRecycled())) {
      holder.activity.mergedBitmap.recycle();
      holder.activity.mergedBitmap = null;
    }
  }
}
