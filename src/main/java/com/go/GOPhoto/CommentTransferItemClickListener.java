/*
 * Toggles a forwarding target in the transfer grid when tapped, once the activity's
 * validateTransfer accepts it. Each item is a HashMap whose "transfer_bool" entry holds its on/off
 * state. The adapter is refreshed afterwards so the grid redraws the new state.
 */
package com.go.GOPhoto;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import android.view.Gravity;

// 转发网格点击事件
class CommentTransferItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CommentActivity activity;
	
	CommentTransferItemClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's data list is indexed by grid position, so the two must stay in the same
        // order.
        HashMap item = (HashMap)activity.transferAdapter.getData().get(position);
        // When validateTransfer returns false, the item is left unchanged.
        if (activity.validateTransfer(position, item))
        {
            boolean enabled = true;
            // The entry must be a Boolean, since a missing one would throw on unboxing. The value
            // is flipped: true becomes false and false becomes true.
            if (((Boolean)item.get("transfer_bool")).booleanValue())
                enabled = false;
            item.put("transfer_bool", Boolean.valueOf(enabled));
            // A toast shows only when switching on. Items 0 and 5 set their own text; other items
            // show no toast.
            if (enabled && (position == 0 || position == 5))
            {
                switch (position)
                {
                default:
                    break;

                case 0: // '\0'
                    activity.toast.setText(R.string.weiboCommentTip);
                    break;

                case 5: // '\005'
                    activity.toast.setText(R.string.qWeiboCommentTip);
                    break;
                }
                // Gravity is set on the activity's shared toast object, so it stays centred for
                // any later show of that same toast.
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            }
            activity.transferAdapter.notifyDataSetChanged();
        }
	}

}
