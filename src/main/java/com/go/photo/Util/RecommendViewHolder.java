/*
 * Groups one recommendation row's photo, badge, avatar, large and small photos, name, time and
 * button views. The constructor sets only the adapter, so the view fields start null.
 */
package com.go.photo.Util;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {
  public ImageView photo;
  public ImageView badge;
  public ImageView avatar;
  public ImageView bigPhoto;
  public TextView  name;
  public TextView  time;
  public Button   button;
  public ImageView smallPhoto;
  final RecommendAdapter adapter;

  RecommendViewHolder(RecommendAdapter adapter) {
    this.adapter = adapter;
  }
}
