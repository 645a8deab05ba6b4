/*
 * Caps an EditText's length: the cap is lowered from maxLength by one for each multibyte character
 * while it is above maxBytes, and the text is cut when the cap reaches maxBytes.
 */
package com.go.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextWatch implements TextWatcher{

	private EditText editText;
	private int maxLength;
	private int maxBytes;
	
	public MyTextWatch(EditText editText, int maxLength, int maxBytes){
		this.editText = editText;
		this.maxLength = maxLength;
		this.maxBytes = maxBytes;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int bytesLength = maxLength;
		String touncatedString = null;
		String string = s.toString();
		char [] array = string.toCharArray();
		// Example: with maxLength 10, maxBytes 8 and text ab中文字, the cap drops to 9 and then 8 at
		// the first two Chinese characters, so the text is cut to ab中.
		for (int i=0; i < array.length; i++) { 
			String temp = String.valueOf(array[i]);
			if(temp.getBytes().length > 1 && bytesLength > maxBytes){
				bytesLength--;
				touncatedString = string.substring(0, i);
			}
		}
		if(bytesLength == maxBytes){
			editText.setText(touncatedString);
			editText.setSelection(touncatedString.length());
		}
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bytesLength)});
	}
	
}
