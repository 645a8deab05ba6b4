/*
 * Groups the layout, name, avatar, time and photo views of one message row. The constructor sets
 * only the adapter, so each view field starts null until it is assigned.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageSelfViewHolder {
  RelativeLayout layout;
  TextView name;
  ImageView avatar;
  TextView time;
  ImageView photo;
  final MessageSelfAdapter adapter;

  MessageSelfViewHolder(MessageSelfAdapter adapter) {
    this.adapter = adapter;
  }
}
