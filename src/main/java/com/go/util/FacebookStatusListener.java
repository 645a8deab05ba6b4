/*
 * Listener for a Facebook status post; it keeps the creating thread but leaves every callback to
 * BaseRequestListener's default handling.
 */
package com.go.util;

import com.facebook.android.BaseRequestListener;

class FacebookStatusListener extends BaseRequestListener {

    final FacebookStatusThread thread;

    FacebookStatusListener(FacebookStatusThread th) {
        thread = th;
    }

    @Override
    public void onComplete(String response, final Object state) {
        super.onComplete(response, state);
    }

}
