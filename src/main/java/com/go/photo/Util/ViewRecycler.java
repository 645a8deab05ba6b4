/*
 * Caches a MyAbsSpinner's views by index so each can be taken back once. pop removes the view it
 * returns, and put replaces any view already at that index. clearAll detaches every cached view
 * from the spinner before emptying the cache.
 */
package com.go.photo.Util;

import android.util.SparseArray;
import android.view.View;

class ViewRecycler {
	
	final MyAbsSpinner spinner;

  private SparseArray<View> viewCache;
  
  ViewRecycler(MyAbsSpinner sp){
	  spinner = sp;
	  this.viewCache = new SparseArray();
  }
  
  View pop(int index) {
    // A missing index yields null, and nothing is removed in that case.
    View view = this.viewCache.get(index);
    if (view != null)
      this.viewCache.delete(index);
    return view;
  }

  void clearAll() {
    SparseArray cache = this.viewCache;
    int size = cache.size();
    for (int j = 0; j < size; j++) {
      View view = (View)cache.valueAt(j);
      if (view != null) {
        this.spinner.removeDetachedView(view, true);
      }
    }
    cache.clear();
  }

  public void put(int index, View v) {
    this.viewCache.put(index, v);
  }
}
