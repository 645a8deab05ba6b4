/*
 * Handles a tap in the corpus list: it reads the tapped row's "ID" entry from the dialog adapter's
 * data, records it on the dialog and closes the dialog.
 */
package com.go.photo.Util;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CorpusItemClickListener implements AdapterView.OnItemClickListener {

	final CorpusSelectionDialog dialog;
	
	CorpusItemClickListener(CorpusSelectionDialog dialog){
		this.dialog = dialog;
	}
	
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// IDs 0 and 1 become the dialog's selectionId. Any other ID leaves selectionId unchanged,
		// but the dialog is still dismissed.
		switch (((Integer)((Map)(this.dialog.corpusAdapter.getmData()).get(position)).get("ID")).intValue())
	    {
	      case 0:
	    	this.dialog.selectionId = 0;
	        break;
	      case 1:
	    	  this.dialog.selectionId = 1;
	      }
	      this.dialog.dismissDialog();
	}

}
