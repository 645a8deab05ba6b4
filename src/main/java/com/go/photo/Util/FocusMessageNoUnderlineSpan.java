/*
 * Marks a span of text as clickable, but a click does nothing and the text is drawn without the
 * usual link underline.
 */
package com.go.photo.Util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class FocusMessageNoUnderlineSpan extends ClickableSpan {

	final FocusMessageAdapter adapter;
	
	FocusMessageNoUnderlineSpan(FocusMessageAdapter _adapter){
		this.adapter = _adapter;
	}
	
	public void onClick(View view) {
		
	}
	
	public void updateDrawState(TextPaint proPaint) {  
		//去掉超链接的下划线，用改方法
		proPaint.setUnderlineText(false);
	} 
}
