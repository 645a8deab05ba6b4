/*
 * Turns result codes from background account work into screen updates and saved preferences,
 * running on the account screen's handler. Each message first hides the loading dialog, then
 * msg.what picks the case: 1 shows a loaded profile, 2 finishes a logout, 3 and 4 report an avatar
 * change that succeeded or was cancelled, 5 and 6 report failure or no network, 7 reports an
 * update check and 8 shows a text. Every case reads and writes fields of the owning
 * AccountActivity directly, so those fields must be filled before the matching message is sent.
 */
package com.go.GOPhoto;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class AccountHandler extends Handler {
    AccountHandler(AccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Done for every code, including unknown ones that reach default, so no result leaves the
        // loading dialog on screen.
        activity.hideLoadDialog();
        int what = msg.what;
        // Editor shared by cases 2 and 3; case 1 opens its own editor instead.
        SharedPreferences.Editor editor = activity.prefs.edit();
        switch (what) {
        case 1:
            // Case 1: profile data arrived. Clearing needUpdate here and account_need_update in
            // the prefs below marks the cached profile as current.
            activity.needUpdate = false;
            activity.avatarView.setImageDrawable(activity.avatarDrawable);
            activity.followingView.setText(activity.followingNum + " "
                    + activity.getString(R.string.following_man));
            activity.photoCountView.setText(activity.shareNum + " "
                    + activity.getString(R.string.share_photo));
            activity.followedView.setText(activity.followerNum + " "
                    + activity.getString(R.string.followed_man));
            // A blank or whitespace-only introduction shows the placeholder text, while the
            // untrimmed value is what gets saved below.
            if (activity.introduction.trim().equals(""))
                activity.introView.setText(activity.getString(R.string.account_no_intro));
            else
                activity.introView.setText(activity.introduction);

            // Caches the three counts and the introduction under fixed keys; commit writes them
            // synchronously before the case ends.
            SharedPreferences.Editor editorUpdateInfo = activity.prefs
                    .edit();
            editorUpdateInfo.putInt("following_num", activity.followingNum);
            editorUpdateInfo.putInt("followed_num", activity.followerNum);
            editorUpdateInfo.putInt("img_num", activity.shareNum);
            editorUpdateInfo.putBoolean("account_need_update", false);
            editorUpdateInfo.putString("user_des", activity.introduction);
            editorUpdateInfo.commit();

            break;
        case 2:
            // Case 2: logout finished. The old password survives in savedPsw only when
            // savepassword is true, otherwise savedPsw is emptied.
            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            activity.deleteLocalMessages();
            if(!activity.prefs.getBoolean("savepassword", false))
                editor.putString("savedPsw", "");
            else
                editor.putString("savedPsw", activity.prefs.getString("psw", "")); 
            // Whichever branch ran, psw and the session and identity keys are cleared, ggid is
            // removed, and account_need_update goes back to true so the cached profile counts as
            // stale.
            editor.putString("psw", ""); 
            editor.putString("sessionID", "");
            editor.putString("userID", "");
            editor.putString("nickname", "");
            editor.putString("icon", "");
            editor.putBoolean("account_need_update", true);
            editor.remove("ggid");
            // Committed before the notification service is stopped and HotActivity replaces this
            // screen, so the cleared session is on disk when HotActivity starts.
            editor.commit();
            Intent stopIntent = new Intent(
                    activity,
                    com.go.util.NotifyService.class);
            activity.stopService(stopIntent);
            Intent it = new Intent(activity, HotActivity.class);
            activity.startActivity(it);
            activity.finish();
            break;
        case 3:
            // Case 3: avatar change succeeded. msg.obj must be a Bitmap; it is written as a JPEG
            // at quality 80 into cacheDir under the file name held in the icon pref, replacing the
            // old avatarFile, and isRefresh is set true.
            Toast.makeText(activity, R.string.avatar_changed,
                    Toast.LENGTH_SHORT).show();
            editor.putBoolean("isRefresh", true);
            editor.commit();
            try {
                if (activity.avatarFile.exists())
                    activity.avatarFile.delete();
                activity.avatarFile = new File(activity.cacheDir,
                        activity.prefs.getString("icon", ""));
                FileOutputStream fos = new FileOutputStream(activity.avatarFile);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                // Closing is nested so fos is still closed when bos.close throws. Any exception in
                // this block is printed and the remaining steps, including deleting the camera
                // file, are skipped.
                try {
                    ((Bitmap) msg.obj).compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    fos.flush();
                } finally {
                    try {
                        bos.close();
                    } finally {
                        fos.close();
                    }
                }
                // The camera capture file is removed only after the new avatar has been written.
                if (activity.cameraAvatarFile.exists())
                    activity.cameraAvatarFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        // Upload failed: dismiss the progress dialog and show an error toast.
        case 5:
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.avatar_change_error,
                    Toast.LENGTH_SHORT).show();
            break;
        // No network: dismiss the progress dialog and show a toast.
        case 6:
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.share_no_network,
                    Toast.LENGTH_SHORT).show();
            break;
        case 4:
            // Case 4: change cancelled. The previous avatarDrawable is restored, and the dialog's
            // continue button receives the unsent bitmap from msg.obj through
            // ReturnBitmapDialogListener, while the cancel button uses DismissDialogListener2.
            activity.avatarView.setImageDrawable(activity.avatarDrawable);
            Toast.makeText(activity, R.string.avatar_change_cancelled,
                    Toast.LENGTH_SHORT).show();
            Bitmap tmp = (Bitmap) msg.obj;
            AlertDialog alertDlg = new AlertDialog.Builder(activity).setTitle(
                    R.string.avatar_change_cancelled).setPositiveButton(
                    R.string.rebind_continue,
                    new ReturnBitmapDialogListener(this,tmp)).setNegativeButton(
                    R.string.cancel, new DismissDialogListener2(this)).create();
            alertDlg.show();
            break;
        case 7:
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // Case 7: msg.obj carries an update URL. A non-null, non-empty one opens the upgrade
            // dialog; null or "" shows the setting_update_info toast instead.
            String url = (String) msg.obj;
            if (url != null && url.length() != 0) {
                UpgreadAlertDialog upgreadAlertDialog = new UpgreadAlertDialog(activity,
                        url, false);
                upgreadAlertDialog.show();
            } else {
                Toast.makeText(activity, R.string.setting_update_info,
                        Toast.LENGTH_SHORT).show();
            }
            break;
        case 8:
            String filePath = (String) msg.obj;
            // Case 8: msg.obj must be a String, shown verbatim as a short toast.
            Toast.makeText(activity, filePath , Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
    /**
     * Owning activity whose fields and views every case reads and changes; set once in the
     * constructor.
     */
    final AccountActivity activity;

}
