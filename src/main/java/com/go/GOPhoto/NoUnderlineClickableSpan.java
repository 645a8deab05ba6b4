/*
 * Clickable span for CommentActivity text, drawn without an underline.
 */
package com.go.GOPhoto;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoUnderlineClickableSpan extends ClickableSpan {
    final CommentActivity activity;

    NoUnderlineClickableSpan(CommentActivity commentActivity) {
        super();
        activity = commentActivity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is not called, so the default link colour is skipped as well, and
        // the text keeps the surrounding paint.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }

}
