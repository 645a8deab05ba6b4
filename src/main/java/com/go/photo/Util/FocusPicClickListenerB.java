/*
 * Click listener that opens the single-picture screen for one picture: onClick builds an explicit
 * intent with the picture id under "PIC_ID" and starts it from the focus message adapter's
 * context.
 */
package com.go.photo.Util;

import android.content.Intent;
import android.view.View;

import com.go.GOPhoto.SinglePicActivity;

class FocusPicClickListenerB implements View.OnClickListener {
    
    final int picId;

    final FocusMessageAdapter adapter;

    FocusPicClickListenerB(FocusMessageAdapter adapter, int picId) {
        this.adapter = adapter;
        this.picId = picId;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("PIC_ID", picId);
        intent.setClass(adapter.context,SinglePicActivity.class);
        adapter.context.startActivity(intent);
    }
}
