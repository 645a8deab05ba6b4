/*
 * Keeps an adapter view in step with its adapter's data: onChanged and onInvalidated both set
 * dataChanged, move itemCount into oldItemCount, call checkFocus and request a layout. With stable
 * ids, invalidation saves the view's state, and a later change from zero items to more than zero
 * restores it once.
 */
package com.go.photo.Util;

import android.database.DataSetObserver;
import android.os.Parcelable;

class AdapterViewDataObserver extends DataSetObserver {
    final MyAdapterView adapterView;
    private Parcelable savedState = null;
    
    AdapterViewDataObserver(MyAdapterView view) {
        super();
        adapterView = view;
    }

    @Override
    public void onChanged() {
        adapterView.dataChanged = true;
        adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = adapterView.getAdapter().getCount();

        // Detect the case where a cursor that was previously invalidated has
        // been repopulated with new data.
        if (adapterView.getAdapter().hasStableIds() && savedState != null
                && adapterView.oldItemCount == 0 && adapterView.itemCount > 0) {
            // Restoring uses up the saved state, and clearing it stops a later zero-to-more change
            // from restoring stale state.
            adapterView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            adapterView.rememberSyncState();
        }

        adapterView.checkFocus();
        adapterView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        adapterView.dataChanged = true;
        
        if (adapterView.getAdapter().hasStableIds()) {
            savedState = adapterView.onSaveInstanceState();
        }
        
        adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = 0;
        // Invalidation resets both the current and the pending selection to -1 and Long.MIN_VALUE
        // and turns sync off, since no items remain.
        adapterView.selectedPosition = -1;
        adapterView.selectedRowId = Long.MIN_VALUE;
        adapterView.nextSelectedPosition = -1;
        adapterView.nextSelectedRowId = Long.MIN_VALUE;
        adapterView.needSync = false;
        
        adapterView.checkSelectionChanged();
        adapterView.checkFocus();
        adapterView.requestLayout();
    }
}
