/*
 * Clickable text span that does nothing when tapped and draws its text without an underline.
 */
package com.go.GOPhoto;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class NoUnderlineClickableSpan2 extends ClickableSpan {

	final FriendsActivity activity;
	
	NoUnderlineClickableSpan2(FriendsActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View widget) {

	}

	public void updateDrawState(TextPaint ds) {
		// super is not called, so the link colour is not applied either.
		ds.setUnderlineText(false);
	}
}
