package com.go.photo.Util;

import android.widget.Scroller;

/**
 * Responsible for fling behavior. Use {@link #fling(int)} or {@link #smoothScrollBy(int)} to
 * initiate a scroll. Each frame of the scroll is handled in {@link #run()}.
 */

class GalleryFlinger implements Runnable {
    /**
     * Tracks the decay of a fling scroll
     */
    Scroller scroller;

    /**
     * X value reported by the scroller on the previous fling
     */
    private int lastFlingX;

    /**
     * The gallery whose scroll state and child views each frame updates.
     */
    final MyGallery gallery;

    /**
     * Constructor
     *
     * @param hotGallery
     *            the gallery to scroll
     */
    public GalleryFlinger(MyGallery hotGallery) {
        super();
        gallery = hotGallery;
        scroller = new Scroller(hotGallery.getContext());
    }

    /**
     * Flings the gallery
     *
     * @param velocity
     *            The initial velocity of the fling
     */
    public void fling(int velocity) {
        if (velocity != 0) {
            // Drops any queued frame so only one run of this flinger is pending at a time.
            cancelPendingRun();
            // A negative velocity moves X downward, so it starts at Integer.MAX_VALUE to stay
            // inside the 0..MAX_VALUE bounds given to the scroller.
            lastFlingX = velocity < 0 ? Integer.MAX_VALUE : 0;
            // Velocity is quartered; e.g. 2000 becomes an initial 500.
            scroller.fling(lastFlingX, 0, (int) (velocity / 4), 0, 0,
                    Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
            gallery.post(this);
        }
    }

    /**
     * Smoothly scrolls the gallery by the given distance
     * @param distance distance
     */
    public void smoothScrollBy(int distance) {
        if (distance != 0) {
            cancelPendingRun();

            lastFlingX = 0;
            // The end X is negated because run() uses lastFlingX - x; e.g. distance 100 moves x
            // from 0 to -100, a total delta of +100.
            scroller.startScroll(0, 0, -distance, 0, gallery.animationDuration);
            gallery.post(this);
            gallery.scrollOffset = 0;
        }
    }

    /**
     * Cancel pending run
     */
    private void cancelPendingRun() {
        gallery.removeCallbacks(this);
    }

    /**
     * Lets the gallery finish a running scroll
     * @param flinger the flinger to stop
     * @param settle whether the gallery then settles
     */
    static void endFling(GalleryFlinger flinger, boolean settle) {
        // Lets other classes stop the scroller: settle decides whether the gallery then settles.
        flinger.finishScroll(settle);
    }

    /**
     * Finish scroll
     * @param settle whether the gallery then settles
     */
    private void finishScroll(boolean settle) {
        scroller.forceFinished(true);
        if (settle) {
            MyGallery.settleAfterFling(gallery, gallery.settleMode);
        }
    }

    public void run() {
        // With no items there is nothing to move, so the scroll ends and settles at once.
        if (gallery.itemCount == 0) {
            finishScroll(true);
            return;
        }

        // Cleared before this frame's step, so only a stop requested during this frame ends the
        // fling below.
        gallery.shouldStopFling = false;

        Scroller scroller = this.scroller;
        boolean hasMore = scroller.computeScrollOffset();
        int x = scroller.getCurrX();

        // Flip sign to convert finger direction to moving direction of the child views
        int delta = lastFlingX - x;

        // Pretend that each frame of a fling scroll is a touch scroll
        if (delta > 0) {
            // Moving towards the left. Use first view as downTouchPosition
            gallery.downTouchPosition = gallery.firstPosition;

            // Don't fling more than 1 screen
            delta = Math.min(gallery.getWidth() - gallery.getPaddingLeft() - gallery.getPaddingRight() - 1, delta);
        } else {
            // Moving towards the right. Use last view as downTouchPosition
            int offsetToLast = gallery.getChildCount() - 1;
            // Position of the last attached child.
            gallery.downTouchPosition = gallery.firstPosition + offsetToLast;

            // Don't fling more than 1 screen
            delta = Math.max(-(gallery.getWidth() - gallery.getPaddingRight() - gallery.getPaddingLeft() - 1), delta);
        }

        // delta is capped at one content width minus 1 either way; e.g. width 480 with 10 padding
        // per side caps it at 459.
        gallery.trackMotionScroll(delta);

        if (hasMore && !gallery.shouldStopFling) {
            // Stored so the next frame moves only by the increment since this one.
            lastFlingX = x;
            gallery.post(this);
        } else {
            finishScroll(true);
        }
    }
}
