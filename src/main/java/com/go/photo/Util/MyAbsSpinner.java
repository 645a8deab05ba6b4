/*
 * Abstract base for spinner-like views on MyAdapterView. It holds a SpinnerAdapter with a data
 * observer, sizes itself from the selected item's view plus padding, and saves and restores the
 * selected row id. Subclasses do the placement in layoutSelection, which setSelectionInt calls
 * with the change in position. The inLayout flag swallows requestLayout while these internal
 * changes run, and the recycler keeps views keyed by adapter position between measuring and
 * layout.
 */
package com.go.photo.Util;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.go.GOPhoto.R;

public abstract class MyAbsSpinner extends MyAdapterView
{
	SpinnerAdapter adapter;

	/**
	 * These hold the last specs passed to onMeasure, stored at its end.
	 */
	int heightMeasureSpec;
	int widthMeasureSpec;
	boolean inLayout;
	int minPaddingLeft = 0;
	int minPaddingTop = 0;
	int minPaddingRight = 0;
	int minPaddingBottom = 0;
	/**
	 * Each side is the larger of the view's padding and the matching minimum; it is recomputed on
	 * every onMeasure.
	 */
	Rect spinnerPadding = new Rect();

	private DataSetObserver dataSetObserver;
	private Rect hitRect;
	View selectedView = null;
	ViewRecycler recycler = new ViewRecycler(this);

	public MyAbsSpinner(Context context)
	{
		super(context);
		initAbsSpinner();
	}

	public MyAbsSpinner(Context context, AttributeSet attr)
	{
		this(context, attr, 0);
	}

	public MyAbsSpinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAbsSpinner();

		// Index 0 of the MyAbsSpinner styleable is read as a text array. The array must be
		// recycled after use, as done below.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyAbsSpinner, defStyle, 0);

		// Optional entries given in XML become a simple array adapter
		CharSequence[] entries = typedArray.getTextArray(0);
		if (entries != null)
		{
			ArrayAdapter adapter = new ArrayAdapter(context,
					android.R.layout.simple_spinner_item, entries);
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
		}

		typedArray.recycle();
	}

	private void initAbsSpinner()
	{
		setFocusable(true);
		// Without this, the view would skip its own onDraw.
		setWillNotDraw(false);
	}

	abstract void layoutSelection(int delta, boolean animate);

	int getChildHeight(View child)
	{
		return child.getMeasuredHeight();
	}

	int getChildWidth(View child)
	{
		return child.getMeasuredWidth();
	}

	void setSelectionInt(int position, boolean animate)
	{
		// A call for the position already recorded as old does nothing. The delta is taken against
		// the current selection before the next position is set, so moving from 2 to 5 gives 3.
		if (position != oldSelectedPosition)
		{
			// The flag keeps requestLayout calls made during layoutSelection from queuing another
			// layout pass.
			inLayout = true;
			int delta = position - selectedPosition;
			setNextSelectedPositionInt(position);
			layoutSelection(delta, animate);
			inLayout = false;
		}
	}

	@Override
	void handleDataChanged()
	{
		super.handleDataChanged();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public SpinnerAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public int getCount()
	{
		return itemCount;
	}

	@Override
	public View getSelectedView()
	{
		if (itemCount > 0 && selectedPosition >= 0)
		{
			// The adapter position is mapped to a child index: with firstPosition 3 and selection
			// 5 it returns child 2.
			return getChildAt(selectedPosition - firstPosition);
		} else
		{
			return null;
		}
	}

	void resetList()
	{
		dataChanged = false;
		needSync = false;
		removeAllViewsInLayout();
		oldSelectedPosition = -1;
		// Long.MIN_VALUE marks that no old row id is known.
		oldSelectedRowId = Long.MIN_VALUE;
		setSelectedPositionInt(-1);
		setNextSelectedPositionInt(-1);
		invalidate();
	}


	void recycleChildren()
	{
		int childCount = getChildCount();
		ViewRecycler recycler = this.recycler;
		for (int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			// Each child is stored under its adapter position, firstPosition plus its child index.
			recycler.put(firstPosition + i, child);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		spinnerPadding.left = getPaddingLeft() > minPaddingLeft ? getPaddingLeft() : minPaddingLeft;
		spinnerPadding.top = getPaddingTop() > minPaddingTop ? getPaddingTop() : minPaddingTop;
		spinnerPadding.right = getPaddingRight() > minPaddingRight ? getPaddingRight() : minPaddingRight;
		spinnerPadding.bottom = getPaddingBottom() > minPaddingBottom ? getPaddingBottom() : minPaddingBottom;

		// Pending data changes are applied first, so the selection read next reflects the current
		// adapter.
		if (dataChanged)
			handleDataChanged();

		int preferredHeight = 0;
		int preferredWidth = 0;
		boolean needsMeasuring = true;

		int selectedPosition = getSelectedItemPosition();

		if (selectedPosition >= 0 && adapter != null)
		{
			// The selected view is taken from the recycler or made by the adapter, then put back,
			// so layout can reuse the very view measured here.
			View view = recycler.pop(selectedPosition);
			if (view == null)
			{
				view = adapter.getView(selectedPosition, null, this);
			}

			if (view != null)
			{
				recycler.put(selectedPosition, view);
			}

			if (view != null)
			{
				if (view.getLayoutParams() == null)
				{
					// Setting layout params would request a layout, and inLayout suppresses that
					// request during measuring.
					inLayout = true;
					view.setLayoutParams(generateDefaultLayoutParams());
					inLayout = false;
				}
				measureChild(view, widthMeasureSpec, heightMeasureSpec);

				// A child 30 pixels tall with top and bottom padding of 5 gives a preferred height
				// of 40.
				preferredHeight = getChildHeight(view)
						+ spinnerPadding.top + spinnerPadding.bottom;
				preferredWidth = getChildWidth(view) + spinnerPadding.left
						+ spinnerPadding.right;

				needsMeasuring = false;
			}
		}

		// With no view, the height is padding only. The width is padding only when unconstrained;
		// otherwise it stays 0 and the suggested minimum decides.
		if (needsMeasuring)
		{
			preferredHeight = spinnerPadding.top + spinnerPadding.bottom;
			if (widthMode == MeasureSpec.UNSPECIFIED)
			{
				preferredWidth = spinnerPadding.left + spinnerPadding.right;
			}
		}

		preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
		preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());

		int heightSize;
		int widthSize;

		heightSize = resolveSize(preferredHeight, heightMeasureSpec);
		widthSize = resolveSize(preferredWidth, widthMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
		this.heightMeasureSpec = heightMeasureSpec;
		this.widthMeasureSpec = widthMeasureSpec;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		SavedState ss = (SavedState) state;

		super.onRestoreInstanceState(ss.getSuperState());

		// Only a saved id of 0 or more starts a sync: the next layout is flagged to find that row
		// id, with the saved position as a fallback.
		if (ss.selectedId >= 0)
		{
			dataChanged = true;
			needSync = true;
			syncRowId = ss.selectedId;
			syncPosition = ss.position;
			syncMode = 0;
			requestLayout();
		}
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);

		ss.selectedId = getSelectedItemId();
		// Without a selected id the position is saved as -1, which restore then ignores through
		// its id check.
		if (ss.selectedId >= 0)
		{
			ss.position = getSelectedItemPosition();
		} else
		{
			ss.position = -1;
		}

		return ss;
	}

	public int pointToPosition(int x, int y)
	{
		Rect frame = hitRect;
		if (frame == null)
		{
			hitRect = new Rect();
			frame = hitRect;
		}

		int count = getChildCount();
		// Children are checked from last to first, so where they overlap the one drawn last wins.
		// The result is an adapter position, or -1 when no visible child contains the point.
		for (int i = count - 1; i >= 0; i--)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE)
			{
				child.getHitRect(frame);
				if (frame.contains(x, y))
				{
					return firstPosition + i;
				}
			}
		}
		return -1;
	}

	@Override
	public void requestLayout()
	{
		if (!inLayout)
		{
			super.requestLayout();
		}
	}

	@Override
	public void setAdapter(Adapter adapter)
	{
		// The adapter must also be a SpinnerAdapter, or the cast throws ClassCastException.
		setAdapter((SpinnerAdapter) adapter);
	}

	public void setAdapter(SpinnerAdapter adapter)
	{
		// The old adapter's observer is removed and the views are cleared before the swap, so old
		// data cannot drive this view.
		if (null != this.adapter)
		{
			this.adapter.unregisterDataSetObserver(dataSetObserver);
			resetList();
		}

		this.adapter = adapter;

		oldSelectedPosition = -1;
		oldSelectedRowId = Long.MIN_VALUE;

		if (this.adapter != null)
		{
			oldItemCount = itemCount;
			itemCount = this.adapter.getCount();
			checkFocus();

			dataSetObserver = new AdapterViewDataObserver(this);
			this.adapter.registerDataSetObserver(dataSetObserver);

			// A non-empty adapter starts with item 0 selected; an empty one gets -1 and a
			// selection-changed check.
			int position = itemCount > 0 ? 0 : -1;

			setSelectedPositionInt(position);
			setNextSelectedPositionInt(position);

			if (itemCount == 0)
			{
				checkSelectionChanged();
			}
		} else
		{
			checkFocus();
			resetList();
			checkSelectionChanged();
		}

		requestLayout();
	}

	@Override
	public void setSelection(int position)
	{
		// Only the next position is recorded here; the change takes effect in the layout pass that
		// requestLayout queues.
		setNextSelectedPositionInt(position);
		requestLayout();
		invalidate();
	}

	public void setSelection(int position, boolean animate)
	{
		// Animation is kept only when the position is among the shown children, e.g. positions 4
		// to 6 for firstPosition 4 with three children.
		boolean shouldAnimate = animate && firstPosition <= position
				&& position <= firstPosition + getChildCount() - 1;
		setSelectionInt(position, shouldAnimate);
	}
}
