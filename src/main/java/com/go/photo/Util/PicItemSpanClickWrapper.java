/*
 * Clickable span that forwards a click to the wrapped View.OnClickListener and then makes the
 * clicked view's background fully transparent, which clears any highlight on it.
 */
package com.go.photo.Util;

import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span wrapper
 */
class PicItemSpanClickWrapper extends ClickableSpan {
    final PicItemAdapter adapter;
    View.OnClickListener linkListener;
    public PicItemSpanClickWrapper(PicItemAdapter adapter, View.OnClickListener listener) {
        super();
        this.adapter = adapter;
        linkListener = listener;
    }

    public void onClick(View view) {
        linkListener.onClick(view);
        view.setBackgroundColor(Color.argb(0, 0, 0, 0));
    }
}
