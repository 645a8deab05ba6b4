/*
 * Caches the name and detail text views of one address row, tied to the given address adapter.
 */
package com.go.photo.Util;

import android.widget.TextView;

final class AddressViewHolder {
    final AddressAdapter adapter;

    AddressViewHolder(AddressAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    TextView nameText;
    TextView detailText;
}
