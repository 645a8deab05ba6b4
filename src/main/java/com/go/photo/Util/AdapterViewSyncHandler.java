/*
 * Holds back the view's selection callback while data changes are pending: run reposts itself as
 * long as dataChanged is set, then fires the callback.
 */
package com.go.photo.Util;

import android.os.Handler;

class AdapterViewSyncHandler extends Handler implements Runnable {
    final MyAdapterView adapterView;
    AdapterViewSyncHandler(MyAdapterView view) {
        super();
        adapterView = view;
    }

    public void run() {
        if (adapterView.dataChanged) {
            post(this);
        } else {
            MyAdapterView.fireOnSelected(adapterView);
        }
    }
}
