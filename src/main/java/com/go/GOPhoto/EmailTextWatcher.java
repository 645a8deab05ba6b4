/*
 * Keeps the registration nickname field in step with the account field: each text change copies
 * the account text up to its first '@' into the nickname.
 */
package com.go.GOPhoto;

import android.text.Editable;
import android.text.TextWatcher;

class EmailTextWatcher implements TextWatcher {
    EmailTextWatcher(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the account field itself instead of the argument, so the full current text is
        // used.
        String emialString = activity.accountEdit.getText().toString();
        int index = emialString.indexOf('@');
        // No '@' copies the whole text; "abc@host" gives "abc", and "@host" gives an empty
        // nickname.
        if (index == -1) {
            activity.nickNameEdit.setText(emialString);
        } else {
            activity.nickNameEdit
                    .setText(emialString.subSequence(0, index));
        }
    }
    final RegisterActivity activity;
}
