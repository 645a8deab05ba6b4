/*
 * Keeps a live character counter under the comment box. Each change rewrites hintText with the
 * current length, red above 100 and white otherwise, followed by the max-length label.
 */
package com.go.GOPhoto;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
	
	final CommentActivity activity;
	
	CommentTextWatcher(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * Required by TextWatcher; all the work happens in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count , int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
        int len = activity.commentInput.getText().length();
        String color;
        // A length of 100 stays white and 101 turns red, the same limit CommentSendClickListener
        // enforces.
        if (len > 100)
            color = "FF0000";
        else
            color = "FFFFFF";
        Spanned spanned = Html.fromHtml((new StringBuilder("<font color='#")).append(color).append("'>").append(len).append("</font>").append(" ").append("<font color='#FFFFFF'>").append(activity.getString(R.string.profileMaxlength)).append("</font>").toString());
        activity.hintText.setText(spanned);
	}
}
