/*
 * Pairs a row's label and avatar views with its adapter; the constructor sets only the adapter.
 */
package com.go.photo.Util;

import android.widget.ImageView;
import android.widget.TextView;

final class MyCorpusViewHolder {
  public TextView label;
  public ImageView avatar;
  final MyCorpusAdapter adapter;
  
  MyCorpusViewHolder(MyCorpusAdapter adapter) {
    this.adapter = adapter;
  }
}
