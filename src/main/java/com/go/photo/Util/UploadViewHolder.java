/*
 * Caches one upload row's thumbnail, status text, delete and retry buttons and progress bar, tied
 * to the given upload adapter.
 */
package com.go.photo.Util;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UploadViewHolder {

    final UploadAdapter adapter;

    UploadViewHolder(UploadAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    ImageView thumbView;
    TextView statusText;
    ImageButton deleteButton;
    ImageButton retryButton;
    ProgressBar progressBar;
}
