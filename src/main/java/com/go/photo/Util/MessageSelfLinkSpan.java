/*
 * Clickable span whose click does nothing; updateDrawState does not call super, so the span
 * applies neither the usual link color nor an underline.
 */
package com.go.photo.Util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MessageSelfLinkSpan extends ClickableSpan {
    final MessageSelfAdapter adapter;
    MessageSelfLinkSpan(MessageSelfAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
    }
    
    public void updateDrawState(TextPaint tp) { 
        tp.setUnderlineText(false); 
    } 
}
