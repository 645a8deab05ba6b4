/*
 * Shows a seek bar vertically. The base AbsSeekBar lays out and draws a horizontal bar with width
 * and height swapped, and onDraw rotates the canvas so the bar stands upright with low values at
 * the bottom. Touches are turned into progress from their y position, and d-pad keys are rotated
 * to match. A listener of its own interface hears start, change and stop. Its own thumb reference,
 * set by setThumb, is moved by drawThumb when a touch changes the progress.
 */
package com.go.photo.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

public class VerticalSeekBar extends AbsSeekBar {

	/**
	 * This is null until setThumb is called, and while it is null, touch updates skip placing the
	 * thumb.
	 */
	private Drawable thumb;
	private VerticalSeekBar$OnSeekBarChangeListener changeListener;

	/**
	 * These are set in onMeasure. measuredHeight is the shift onDraw needs after rotating.
	 */
	private int measuredHeight;
	private int measuredWidth;

	public VerticalSeekBar(Context activity) {
		this(activity, null);
	}

	public VerticalSeekBar(Context activity, AttributeSet attrs) {
		this(activity, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context activity, AttributeSet attrs, int defStyle) {
		super(activity, attrs, defStyle);
	}

	/**
	 * Places the thumb along a track of length w. Example: w 200, left and right padding 10 each,
	 * thumb width 20 and offset 0 give 160 pixels of travel, so scale 0.5 puts the thumb's left
	 * edge at 80.
	 */
	private void drawThumb(int w, Drawable thumb, float scale, int gap) {
		int available = w;
		available -= getPaddingLeft() + getPaddingRight();

		int thumbWidth = thumb.getIntrinsicWidth();
		int thumbHeight = thumb.getIntrinsicHeight();
		available -= thumbWidth;

		available += getThumbOffset() * 2;
		int thumbPos = (int) (scale * available);

		int top, bottom;
		// Integer.MIN_VALUE keeps the thumb's current top and bottom.
		if (gap == Integer.MIN_VALUE) {
			Rect oldBounds = thumb.getBounds();
			top = oldBounds.top;
			bottom = oldBounds.bottom;
		} else {
			top = gap;
			bottom = gap + thumbHeight;
		}

		thumb.setBounds(thumbPos, top, thumbPos + thumbWidth, bottom);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		KeyEvent transformedEvent = null;

		// rotate the d-pad directions to match the vertical orientation
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			
			case KeyEvent.KEYCODE_DPAD_LEFT:
				transformedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
				break;
				
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				transformedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
				break;
				
			case KeyEvent.KEYCODE_DPAD_UP:
				transformedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
				break;
				
			case KeyEvent.KEYCODE_DPAD_DOWN:
				transformedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
				break;
				
			default:
				transformedEvent = new KeyEvent(KeyEvent.ACTION_DOWN, event.getKeyCode());
				break;
			}
		}

		// Non-down events, such as key releases, return false without being dispatched.
		return transformedEvent != null ? transformedEvent.dispatch(this) : false;
	}

	protected void onDraw(Canvas c) {
		// Rotating by -90 degrees and then shifting by the height maps the base bar's left end to
		// the bottom edge and runs its x axis upward.
		c.rotate(-90);
		c.translate(-measuredHeight, 0);
		super.onDraw(c);
	}

	/**
	 * The sizes are taken straight from the specs, whatever their mode.
	 */
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	void onProgressRefresh(float scale, boolean fromUser) {
		Drawable thumb = this.thumb;
		if (thumb != null) {
			// The height is passed as the track length because the bar runs vertically.
			drawThumb(getHeight(), thumb, scale, Integer.MIN_VALUE);
			invalidate();
		}
		if (changeListener != null) {
			// The listener gets the stored progress, not the scale.
			changeListener.onProgressChanged(this, getProgress(), fromUser);
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped so the base class sizes its track along the view's height.
		// For example, a 40 by 300 view is reported as 300 by 40.
		super.onSizeChanged(h, w, oldw, oldh);
	}

	/**
	 * While the bar is enabled, every event is consumed with true, so the whole gesture keeps
	 * coming here. A disabled bar consumes none.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setPressed(true);
			notifyStartTracking();
			setProgressFromTouch(event);
			break;

		case MotionEvent.ACTION_MOVE:
			setProgressFromTouch(event);
			// On a move, the parent is asked not to intercept, so a scrolling parent does not take
			// over the drag.
			requestParentDisallowIntercept();
			break;

		case MotionEvent.ACTION_UP:
			// Progress is set before the stop callback, so the listener sees the final value.
			setProgressFromTouch(event);
			notifyStopTracking();
			setPressed(false);
			break;

		// A cancel ends tracking without changing the progress.
		case MotionEvent.ACTION_CANCEL:
			notifyStopTracking();
			setPressed(false);
			break;
		}
		return true;
	}

	void notifyStartTracking() {
		if (changeListener != null) {
			changeListener.onStartTrackingTouch(this);
		}
	}

	void notifyStopTracking() {
		if (changeListener != null) {
			changeListener.onStopTrackingTouch(this);
		}
	}

	public void setOnSeekBarChangeListener(VerticalSeekBar$OnSeekBarChangeListener listener) {
		this.changeListener = listener;
	}

	private void requestParentDisallowIntercept() {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * Maps y to a scale from 0 at the bottom to 1 at the top, inside the padding. Example: height
	 * 200, top and bottom padding 10 and y 60 give (200-10-60)/(200-20) = 130/180, about 0.72, so
	 * with max 100 the progress becomes 72.
	 */
	private void setProgressFromTouch(MotionEvent event) {
		int height = getHeight();

		int y = (int) event.getY();
		float scale;

		// A touch below the bottom padding clamps to 0, and a touch above the top padding clamps
		// to 1.
		if (y > height - getPaddingBottom()) {
			scale = 0.0f;
		} 
		else if (y < getPaddingTop()) {
			scale = 1.0f;
		} 
		else {
			scale = (float) (height - getPaddingBottom() - y) / (height - (getPaddingBottom() + getPaddingTop()));
		}

		// The cast to int truncates, so 72.2 becomes 72.
		setProgress((int) (scale * getMax()));
		onProgressRefresh(scale, true);
	}

	public void setThumb(Drawable thumb) {
		this.thumb = thumb;
		super.setThumb(thumb);
	}
}
