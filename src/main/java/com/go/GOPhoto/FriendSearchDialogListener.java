/*
 * Handles the friend search dialog's button. A non-blank trimmed name closes the dialog and opens
 * FriendsActivity with download type 16 and the name as key. A blank name shows a hint instead. In
 * that case it reaches into the platform AlertDialog's private fields so that this click does not
 * close the dialog.
 */
package com.go.GOPhoto;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

class FriendSearchDialogListener implements DialogInterface.OnClickListener {

    final LookforFriendsActivity activity;
    final EditText editText;

    FriendSearchDialogListener(LookforFriendsActivity theActivity, EditText editText) {
        this.activity = theActivity;
        this.editText = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        String inputName =  editText.getText().toString().trim();
        // Trimming first means input made only of spaces counts as blank.
        if(inputName.length() == 0){
            // try to keep the dialog open by swapping its internal handler
            try {
                // mAlert and mHandler are private platform fields. If either is absent, the
                // exception jumps to the catch before any message is removed, so the dialog closes
                // as usual.
                Field field = dialog.getClass().getDeclaredField("mAlert");
                field.setAccessible(true);
                Object obj = field.get(dialog);
                field = obj.getClass().getDeclaredField("mHandler");
                field.setAccessible(true);
                // this click's dismiss is already queued on the old handler
                ((Handler) field.get(obj)).removeCallbacksAndMessages(null);
                field.set(obj, new DialogDismissHandler(activity,dialog));
            } catch (Exception e) {
            }
            // Any reflection failure is swallowed so the hint still shows.
            Toast.makeText(activity, activity.getString(R.string.friends_input_hint), Toast.LENGTH_LONG).show();
        }else{
            dialog.dismiss();
            Intent intent = new Intent(activity,FriendsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("friends_download_type", 16);
            bundle.putString("friends_key", inputName);
            // The search is sent with an empty current-user id.
            bundle.putString("friends_curuserid", "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
    
}
