/*
 * Rebuilds its children around the selection in layoutSelection, taking views from a recycler
 * keyed by position or from the adapter, so that child index always equals position minus
 * firstPosition. A drag moves the children through trackMotionScroll, which detaches those that
 * leave the padding box and fills the gap from the adapter. The selection follows whichever child
 * covers the centre, and checkSelectionChanged reports any change. setAdapter posts a single reset
 * that stops the fling and requests a layout. Children other than the selected one are drawn at
 * reduced alpha.
 */
package com.go.photo.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.SpinnerAdapter;

import com.go.GOPhoto.R;

/**
 * A horizontal strip of adapter views with the selected one in the centre. A drag scrolls it, a
 * fling scrolls on by GalleryFlinger, and when the motion ends the child nearest the centre is
 * scrolled into it and selected. A tap on a child centres it and calls the item click listener.
 */
public class MyGallery extends MyAbsSpinner implements GestureDetector.OnGestureListener
{
	int animationDuration = 400;
	/**
	 * Gap in pixels between neighbouring children; both fill passes use it.
	 */
	int spacing = 0;
	/**
	 * Alpha for every child except the selected one; it is applied through the static
	 * transformation.
	 */
	private float unselectedAlpha = 0.5f;
	private int gravity = Gravity.CENTER_VERTICAL;

	private GestureDetector gestureDetector;
	private GalleryFlinger flinger = new GalleryFlinger(this);
	/** Whether a fling that ends settles the child nearest the centre into it. */
	boolean settleMode = true;
	/**
	 * Set when a fill pass begins with no children at all.
	 */
	boolean shouldStopFling;
	/**
	 * Keeps several setAdapter calls before the posted reset runs down to one reset.
	 */
	boolean resetPending;
	/** Cleared when a smooth scroll starts. */
	int scrollOffset;

	/**
	 * Adapter position under the finger at onDown, or -1 when the touch misses every child.
	 */
	int downTouchPosition;
	private View downTouchView;

	public MyGallery(Context context)
	{
		this(context, null);
	}

	public MyGallery(Context context, AttributeSet attrs)
	{
		this(context, attrs, R.attr.galleryStyle);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, this);
		// With long press off, a held touch can still end in onSingleTapUp or onScroll.
		gestureDetector.setIsLongpressEnabled(false);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyGallery, defStyle, 0);
		gravity = a.getInt(R.styleable.MyGallery_gravity, gravity);
		animationDuration = a.getInt(R.styleable.MyGallery_animationDuration, animationDuration);
		spacing = a.getDimensionPixelOffset(R.styleable.MyGallery_spacing, spacing);
		unselectedAlpha = a.getFloat(R.styleable.MyGallery_unselectedAlpha, unselectedAlpha);
		a.recycle();

		// Without this, getChildStaticTransformation is never called and the alpha dimming does
		// not happen.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		t.clear();
		t.setAlpha(child == getSelectedView() ? 1.0f : unselectedAlpha);
		return true;
	}

	/**
	 * A new adapter stops a running fling and lays the new items out from the selection.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter)
	{
		super.setAdapter(adapter);
		if (!resetPending)
		{
			// Cleared only outside the code shown here; while it is set, further adapters do not
			// post another reset.
			resetPending = true;
			post(new MyGalleryResetRunnable(this));
		}
	}

	void performReset()
	{
		GalleryFlinger.endFling(flinger, false);
		requestLayout();
	}

	/**
	 * Reports the selection once a motion has ended.
	 */
	void refresh()
	{
		checkSelectionChanged();
		invalidate();
	}

	static void settleAfterFling(MyGallery gallery, boolean settleMode)
	{
		if (settleMode)
			gallery.scrollIntoSlots();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		inLayout = true;
		layoutSelection(0, false);
		inLayout = false;
	}

	/**
	 * Lays the children out again around the selected one, which goes to the centre.
	 */
	@Override
	void layoutSelection(int delta, boolean animate)
	{
		// Children are placed inside the spinner padding, not the view's own padding.
		int childrenLeft = spinnerPadding.left;
		int childrenWidth = getRight() - getLeft() - spinnerPadding.left - spinnerPadding.right;

		// Remapping runs first, so the pending selection is moved to the remembered row id before
		// it is applied.
		if (dataChanged)
			handleDataChanged();
		if (itemCount == 0)
		{
			resetList();
			return;
		}
		if (nextSelectedPosition >= 0)
			setSelectedPositionInt(nextSelectedPosition);

		// Current children go into the recycler before they are detached, so makeAndAddView can
		// reuse them by position.
		recycleChildren();
		detachAllViewsFromParent();

		// The selected view is the only child at this point; fillToGalleryLeft lowers
		// firstPosition as it prepends.
		firstPosition = selectedPosition;
		View sel = makeAndAddView(selectedPosition, 0, 0, true);
		// The view is laid out with its left edge at 0 and then shifted. With childrenLeft 10,
		// childrenWidth 300 and a view width of 100, the shift is 10 + 150 - 50 = 110, which puts
		// the view's centre at 160.
		sel.offsetLeftAndRight(childrenLeft + childrenWidth / 2 - sel.getWidth() / 2);

		fillToGalleryRight();
		fillToGalleryLeft();
		// Views left in the recycler after both fills are dropped.
		recycler.clearAll();
		invalidate();
		checkSelectionChanged();

		dataChanged = false;
		needSync = false;
		// Makes the pending selection match the one just laid out.
		setNextSelectedPositionInt(selectedPosition);
	}

	private void fillToGalleryLeft()
	{
		View prev = getChildAt(0);
		int curPosition;
		int curRightEdge;
		if (prev != null)
		{
			curPosition = firstPosition - 1;
			curRightEdge = prev.getLeft() - spacing;
		} else
		{
			// With no children, filling starts at position 0 from the right edge.
			curPosition = 0;
			curRightEdge = getRight() - getLeft() - getPaddingRight();
			shouldStopFling = true;
		}
		while (curRightEdge > getPaddingLeft() && curPosition >= 0)
		{
			// Only the selected position gives an offset of 0, so only that view is marked
			// selected.
			prev = makeAndAddView(curPosition, curPosition - selectedPosition, curRightEdge, false);
			firstPosition = curPosition;
			curRightEdge = prev.getLeft() - spacing;
			curPosition--;
		}
	}

	private void fillToGalleryRight()
	{
		int numChildren = getChildCount();
		View prev = getChildAt(numChildren - 1);
		int curPosition;
		int curLeftEdge;
		if (prev != null)
		{
			// The next position after the last child.
			curPosition = firstPosition + numChildren;
			curLeftEdge = prev.getRight() + spacing;
		} else
		{
			// On an empty strip, filling starts from the last item at the left padding.
			firstPosition = curPosition = itemCount - 1;
			curLeftEdge = getPaddingLeft();
			shouldStopFling = true;
		}
		int galleryRight = getRight() - getLeft() - getPaddingRight();
		while (curLeftEdge < galleryRight && curPosition < itemCount)
		{
			prev = makeAndAddView(curPosition, curPosition - selectedPosition, curLeftEdge, true);
			curLeftEdge = prev.getRight() + spacing;
			curPosition++;
		}
	}

	/**
	 * Takes the view of position from the recycler (unless the data changed) or the adapter,
	 * adds it and lays it out with its left edge (fromLeft) or right edge at x.
	 */
	private View makeAndAddView(int position, int offset, int x, boolean fromLeft)
	{
		View child = null;
		// After a data change, a recycled view may show old content, so a new one is taken from
		// the adapter.
		if (!dataChanged)
			child = recycler.pop(position);
		if (child == null)
			child = adapter.getView(position, null, this);

		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null)
			lp = generateDefaultLayoutParams();
		// Index -1 appends and 0 prepends, which keeps the children in position order.
		addViewInLayout(child, fromLeft ? -1 : 0, lp, true);
		child.setSelected(offset == 0);

		int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
				spinnerPadding.top + spinnerPadding.bottom, lp.height);
		int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec,
				spinnerPadding.left + spinnerPadding.right, lp.width);
		child.measure(childWidthSpec, childHeightSpec);

		int childTop = calculateTop(child);
		int width = child.getMeasuredWidth();
		// x is the left edge when filling rightwards and the right edge when filling leftwards.
		int childLeft = fromLeft ? x : x - width;
		child.layout(childLeft, childTop, childLeft + width, childTop + child.getMeasuredHeight());
		return child;
	}

	private int calculateTop(View child)
	{
		int myHeight = getMeasuredHeight();
		int childHeight = child.getMeasuredHeight();
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK)
		{
		case Gravity.TOP:
			return spinnerPadding.top;
		case Gravity.BOTTOM:
			return myHeight - spinnerPadding.bottom - childHeight;
		default:
			// For example, a height of 200, padding of 10 top and bottom, and a child of 100 give
			// 80 of free space and a top of 50.
			int availableSpace = myHeight - spinnerPadding.bottom - spinnerPadding.top - childHeight;
			return spinnerPadding.top + availableSpace / 2;
		}
	}

	private int getCenterOfGallery()
	{
		// For a width of 320 with padding 10 on each side, this is 300 / 2 + 10 = 160.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}

	private static int getCenterOfView(View view)
	{
		return view.getLeft() + view.getWidth() / 2;
	}

	/**
	 * Moves the children by deltaX, but no further than brings the first or last item to the
	 * centre; children scrolled out are recycled, new ones fill the gap.
	 */
	void trackMotionScroll(int deltaX)
	{
		if (getChildCount() == 0)
			return;
		// A negative deltaX moves the content left and brings later items in from the right.
		boolean toLeft = deltaX < 0;
		int limitedDeltaX = getLimitedMotionScrollAmount(toLeft, deltaX);
		// Reaching an end clips the move, stops any fling and reports the selection.
		if (limitedDeltaX != deltaX)
		{
			GalleryFlinger.endFling(flinger, false);
			refresh();
		}
		for (int i = getChildCount() - 1; i >= 0; i--)
			getChildAt(i).offsetLeftAndRight(limitedDeltaX);

		detachOffScreenChildren(toLeft);
		if (toLeft)
			fillToGalleryRight();
		else
			fillToGalleryLeft();
		recycler.clearAll();
		setSelectionToCenterChild();
		invalidate();
	}

	private int getLimitedMotionScrollAmount(boolean motionToLeft, int deltaX)
	{
		int extremeItemPosition = motionToLeft ? itemCount - 1 : 0;
		// A null child means the end item is not shown yet, so the move is not limited.
		View extremeChild = getChildAt(extremeItemPosition - firstPosition);
		if (extremeChild == null)
			return deltaX;
		int extremeChildCenter = getCenterOfView(extremeChild);
		int galleryCenter = getCenterOfGallery();
		if (motionToLeft ? extremeChildCenter <= galleryCenter : extremeChildCenter >= galleryCenter)
			return 0;
		int centerDifference = galleryCenter - extremeChildCenter;
		// For example, moving left with the last child's centre at 200, the gallery centre at 160
		// and a delta of -60 gives max(-40, -60) = -40, so the last item stops at the centre.
		return motionToLeft ? Math.max(centerDifference, deltaX) : Math.min(centerDifference, deltaX);
	}

	private void detachOffScreenChildren(boolean toLeft)
	{
		int numChildren = getChildCount();
		int start = 0;
		int count = 0;
		if (toLeft)
		{
			for (int i = 0; i < numChildren; i++)
			{
				View child = getChildAt(i);
				// Children entirely left of the left padding are recycled; the first visible child
				// ends the scan.
				if (child.getRight() >= getPaddingLeft())
					break;
				count++;
				recycler.put(firstPosition + i, child);
			}
		} else
		{
			int galleryRight = getWidth() - getPaddingRight();
			for (int i = numChildren - 1; i >= 0; i--)
			{
				View child = getChildAt(i);
				if (child.getLeft() <= galleryRight)
					break;
				// start ends up at the lowest index of the trailing run that is off screen.
				start = i;
				count++;
				recycler.put(firstPosition + i, child);
			}
		}
		detachViewsFromParent(start, count);
		if (toLeft)
			firstPosition += count;
	}

	private void setSelectionToCenterChild()
	{
		int galleryCenter = getCenterOfGallery();
		int closestEdgeDistance = Integer.MAX_VALUE;
		int newSelectedChildIndex = 0;
		for (int i = getChildCount() - 1; i >= 0; i--)
		{
			View child = getChildAt(i);
			// A child that spans the centre wins at once; otherwise the child with the nearest
			// edge wins. Because the scan runs from the last child down, a tie keeps the higher
			// index.
			if (child.getLeft() <= galleryCenter && child.getRight() >= galleryCenter)
			{
				newSelectedChildIndex = i;
				break;
			}
			int distance = Math.min(Math.abs(child.getLeft() - galleryCenter),
					Math.abs(child.getRight() - galleryCenter));
			if (distance < closestEdgeDistance)
			{
				closestEdgeDistance = distance;
				newSelectedChildIndex = i;
			}
		}
		int newPos = firstPosition + newSelectedChildIndex;
		// The selection is only set and reported when it has actually moved.
		if (newPos != selectedPosition)
		{
			setSelectedPositionInt(newPos);
			setNextSelectedPositionInt(newPos);
			checkSelectionChanged();
		}
	}

	/**
	 * Scrolls the selected child to the centre, or reports the selection when it is there.
	 */
	private void scrollIntoSlots()
	{
		View sel = getSelectedView();
		if (getChildCount() == 0 || sel == null)
			return;
		int scrollAmount = getCenterOfGallery() - getCenterOfView(sel);
		if (scrollAmount != 0)
			flinger.smoothScrollBy(scrollAmount);
		else
			post(new MyGalleryRefreshRunnable(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Gesture callbacks run before the up or cancel handling below.
		boolean retValue = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			// Settles only when the scroller is idle, so a running fling is not interrupted here.
			if (flinger.scroller.isFinished())
				scrollIntoSlots();
			if (downTouchView != null)
				downTouchView.setPressed(false);
		}
		return retValue;
	}

	public boolean onDown(MotionEvent e)
	{
		// A new touch stops any fling at once.
		GalleryFlinger.endFling(flinger, false);
		downTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
		downTouchView = downTouchPosition >= 0 ? getChildAt(downTouchPosition - firstPosition) : null;
		if (downTouchView != null)
			downTouchView.setPressed(true);
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		if (downTouchPosition >= 0 && downTouchView != null)
		{
			// The item click listener is called right away, before the smooth scroll to the centre
			// ends.
			int distance = getCenterOfGallery() - getCenterOfView(downTouchView);
			flinger.smoothScrollBy(distance);
			performItemClick(downTouchView, downTouchPosition, adapter.getItemId(downTouchPosition));
			return true;
		}
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The flinger takes the velocity with its sign reversed.
		flinger.fling((int) -velocityX);
		return true;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		// distanceX is the previous x minus the current x, so its negation moves the children with
		// the finger: a finger moving 30 px right gives -30, and the children move +30.
		trackMotionScroll(-1 * (int) distanceX);
		return true;
	}

	public void onShowPress(MotionEvent e)
	{
	}

	public void onLongPress(MotionEvent e)
	{
	}
}
