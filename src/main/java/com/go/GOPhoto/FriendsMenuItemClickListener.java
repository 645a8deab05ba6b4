/*
 * Routes a tap in LookforFriendsActivity's menu list to an action chosen by the item's "type"
 * value. Types 1, 2 and 4 to 7 call a connect method for a network, and type 8 opens the name
 * search dialog.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FriendsMenuItemClickListener implements AdapterView.OnItemClickListener{
    final LookforFriendsActivity activity;
    FriendsMenuItemClickListener(LookforFriendsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        HashMap map = (HashMap) activity.adapter.getItem(position);
        // Each item map needs an Integer under "type", because a missing value unboxes null and
        // throws. Any unlisted number, such as 3, falls to default and does nothing.
        switch ((Integer) map.get("type")) {
            case 1:
                activity.connectTwitter();
                break;
            case 2:
                activity.connectFacebook();
                break;
            case 4:
                activity.connectSina();
                break;
            case 5:
                activity.connectFlickr();
                break;
            case 6:
                activity.connectTumblr();
                break;
            case 7:
                activity.connectQWeibo();
                break;
            case 8:
                activity.showInputDialog();
                break;
            default:
                break;
        }
    }
}
