/*
 * Caches one catalog row's label and icon views, stored as the row view's tag.
 */
package com.go.photo.Account;

import android.widget.ImageView;
import android.widget.TextView;

class CatalogViewHolder {
	
	ListViewAdatper_Catalog_ListView owner;
	CatalogViewHolder(ListViewAdatper_Catalog_ListView l){
		owner = l;
	}
	TextView label;
	ImageView icon;
	
}
