/*
 * Caches the icon and label views of one forwarding-target row so TransferAdapter can reuse them
 * through the view tag.
 */
package com.go.GOPhoto;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentActivity$TransferAdapter$TransferViewHolder {
			ImageView icon;
			TextView label;
			final CommentActivity$TransferAdapter adapter;
			
			public CommentActivity$TransferAdapter$TransferViewHolder(CommentActivity$TransferAdapter adapter) {
				this.adapter = adapter;
			}
		}
