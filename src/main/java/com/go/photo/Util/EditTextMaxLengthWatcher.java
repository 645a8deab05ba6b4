/*
 * Keeps an EditText within a maximum length by cutting its text as it changes, with the cursor
 * kept inside the shortened text.
 */
package com.go.photo.Util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextMaxLengthWatcher implements TextWatcher {
   private EditText editText;
   private int maxLength;

   public EditTextMaxLengthWatcher(int maxLength, EditText editText) {
      this.maxLength = maxLength;
      this.editText = editText;
   }

   @Override
   public void afterTextChanged(Editable s) {
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Editable editable = editText.getText();
      // Example: maxLength 5 and "abcdefg" with the cursor at 7 give "abcde" with the cursor at 5;
      // setText calls this watcher again, which then finds the text within the limit.
      if (editable.length() > this.maxLength) {
         int selectionEnd = Selection.getSelectionEnd(editable);
         String limitedString = editable.toString().substring(0, maxLength);
         editText.setText(limitedString);
         editable = editText.getText();
         Selection.setSelection(editable,
               (selectionEnd <= editable.length()) ? selectionEnd : editable.length());
      }
   }

}
