/*
 * Click listener that opens the focus screen for one user: onClick puts the stored user id in a
 * bundle under "userid", attaches the bundle to an explicit intent and starts it from the focus
 * message adapter's context.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.go.GOPhoto.FocusActivity;

class FocusUserClickListenerB implements View.OnClickListener {
    
    final String userId;

    final FocusMessageAdapter adapter;

    FocusUserClickListenerB(FocusMessageAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, FocusActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
