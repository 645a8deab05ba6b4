package com.go.photo.Util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Adapter;

/**
 * A view whose children come from an adapter. It keeps the selected position and row id, the
 * next selection that layout will apply, and the sync state that lets a selection survive a data
 * change. A position of -1 and a row id of Long.MIN_VALUE mean nothing is selected.
 */
public abstract class MyAdapterView<T extends Adapter> extends ViewGroup
{
	int firstPosition = 0;
	int itemCount;
	int oldItemCount;
	int selectedPosition = -1;
	long selectedRowId = Long.MIN_VALUE;
	int nextSelectedPosition = -1;
	long nextSelectedRowId = Long.MIN_VALUE;
	int oldSelectedPosition = -1;
	long oldSelectedRowId = Long.MIN_VALUE;
	int syncPosition;
	long syncRowId = Long.MIN_VALUE;
	int syncMode;
	boolean dataChanged;
	boolean needSync = false;

	private OnItemClickListener onItemClickListener;
	private AdapterViewSyncHandler selectionNotifier;

	public interface OnItemClickListener
	{
		void onItemClick(MyAdapterView<?> parent, View view, int position, long id);
	}

	public MyAdapterView(Context context)
	{
		super(context);
	}

	public MyAdapterView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract View getSelectedView();

	public abstract void setSelection(int position);

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		onItemClickListener = listener;
	}

	/**
	 * Calls the item click listener, if any, and returns whether there was one.
	 */
	public boolean performItemClick(View view, int position, long id)
	{
		if (onItemClickListener != null)
		{
			playSoundEffect(SoundEffectConstants.CLICK);
			onItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	public int getCount()
	{
		return itemCount;
	}

	public int getSelectedItemPosition()
	{
		return nextSelectedPosition;
	}

	public long getSelectedItemId()
	{
		return nextSelectedRowId;
	}

	private long getItemIdAt(int position)
	{
		T adapter = getAdapter();
		return (adapter == null || position < 0) ? Long.MIN_VALUE : adapter.getItemId(position);
	}

	void setSelectedPositionInt(int position)
	{
		selectedPosition = position;
		selectedRowId = getItemIdAt(position);
	}

	void setNextSelectedPositionInt(int position)
	{
		nextSelectedPosition = position;
		nextSelectedRowId = getItemIdAt(position);
		// While a sync is pending on the selection, it follows the new selection.
		if (needSync && syncMode == 0 && position >= 0)
		{
			syncPosition = position;
			syncRowId = nextSelectedRowId;
		}
	}

	/**
	 * Called by layout after the data changed: the pending selection goes to the row with the
	 * remembered id, else stays where it was, moved inside the new count. With no items nothing
	 * is selected.
	 */
	void handleDataChanged()
	{
		int count = itemCount;
		if (count > 0)
		{
			int newPos = -1;
			if (needSync)
			{
				needSync = false;
				T adapter = getAdapter();
				for (int i = 0; i < count && newPos < 0; i++)
				{
					if (adapter.getItemId(i) == syncRowId)
						newPos = i;
				}
			}
			if (newPos < 0)
				newPos = Math.max(0, Math.min(getSelectedItemPosition(), count - 1));
			setNextSelectedPositionInt(newPos);
		} else
		{
			selectedPosition = -1;
			selectedRowId = Long.MIN_VALUE;
			nextSelectedPosition = -1;
			nextSelectedRowId = Long.MIN_VALUE;
			needSync = false;
			checkSelectionChanged();
		}
	}

	/**
	 * Remembers the selected row (syncMode 0), or the first shown row (syncMode 1) when nothing
	 * is selected, so that the next layout can find it again.
	 */
	void rememberSyncState()
	{
		if (getChildCount() > 0)
		{
			needSync = true;
			if (selectedPosition >= 0)
			{
				syncRowId = nextSelectedRowId;
				syncPosition = nextSelectedPosition;
				syncMode = 0;
			} else
			{
				syncRowId = getItemIdAt(firstPosition);
				syncPosition = firstPosition;
				syncMode = 1;
			}
		}
	}

	/**
	 * Only a view with items can take focus.
	 */
	void checkFocus()
	{
		T adapter = getAdapter();
		setFocusable(adapter != null && adapter.getCount() > 0);
	}

	/**
	 * A changed selection is reported once the data stops changing (AdapterViewSyncHandler).
	 */
	void checkSelectionChanged()
	{
		if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId)
		{
			if (selectionNotifier == null)
				selectionNotifier = new AdapterViewSyncHandler(this);
			selectionNotifier.post(selectionNotifier);
			oldSelectedPosition = selectedPosition;
			oldSelectedRowId = selectedRowId;
		}
	}

	/**
	 * No item-selected listener is used in the app, so the selection is reported to
	 * accessibility only.
	 */
	static void fireOnSelected(MyAdapterView view)
	{
		if (view.selectedPosition >= 0)
			view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		return super.onSaveInstanceState();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void removeDetachedView(View child, boolean animate)
	{
		super.removeDetachedView(child, animate);
	}

	/**
	 * The selected row id and position of a spinner.
	 */
	static class SavedState extends BaseSavedState
	{
		long selectedId;
		int position;

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		private SavedState(Parcel in)
		{
			super(in);
			selectedId = in.readLong();
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeLong(selectedId);
			out.writeInt(position);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
		{
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}
}
