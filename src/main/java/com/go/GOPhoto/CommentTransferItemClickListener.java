package com.go.GOPhoto;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

// 转发网格点击事件
class CommentTransferItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CommentActivity activity;
	
	CommentTransferItemClickListener(CommentActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        HashMap hashmap = (HashMap)activity.transferAdapter.getData().get(i);
        // When validateTransfer returns false, the item is left unchanged.
        if (activity.validateTransfer(i, hashmap))
        {
            boolean flag = true;
            // Flips transfer_bool. The entry must hold a Boolean, or the cast or unboxing throws.
            if (((Boolean)hashmap.get("transfer_bool")).booleanValue())
                flag = false;
            hashmap.put("transfer_bool", Boolean.valueOf(flag));
            // A toast shows only when switching on. Items 0 and 5 set their own text; other items
            // show no toast.
            if (flag && (i == 0 || i == 5))
            {
                switch (i)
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
                activity.toast.setGravity(17, 0, 0);
                activity.toast.show();
            }
            activity.transferAdapter.notifyDataSetChanged();
        }
	}

}
