/*
 * Full-screen dialog that shows a four-column grid. onStart fills the grid with a new
 * MyCorpusAdapter's adapter and onStop detaches it, while taps go to CorpusItemClickListener.
 * selectionId starts at -1, clearSelectionID restores -1, and getSelectionID reads it. The dialog
 * cancels itself on back, on any unhandled touch down, on dpad up in the top row, and on a
 * printing key.
 */
package com.go.photo.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.go.GOPhoto.R;

public class CorpusSelectionDialog extends Dialog {
	Context context;
	MyCorpusAdapter corpusAdapter;
	/**
	 * This field is package-private, so classes in this package can write it directly; -1 is its
	 * start value.
	 */
	int selectionId = -1;
	Context placeholderContext = null;
	
	private final int initialSelection = 0;
	private final int alternateSelection = 1;
	private final int columnCount = 4;

	private BaseAdapter adapter;
	private GridView gridView;

	public CorpusSelectionDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	private void setGridAdapter(BaseAdapter adapter) {
		// The identity check skips re-attaching the same adapter. Passing null detaches the grid,
		// as onStop does.
		if (this.adapter != adapter) {
			this.adapter = adapter;
			// gridView is assigned in onCreate, so this must not run before onCreate; onStart, its
			// first caller, runs after it.
			gridView.setAdapter(this.adapter);
		}
	}

	protected void dismissDialog() {
		dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}
	
	public void clearSelectionID(){
		selectionId = -1;
	}
	
	public int getSelectionID(){
		return selectionId;
	}

	@Override
	public void onBackPressed() {
		cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (placeholderContext == null) {
			
		}
		setContentView(R.layout.corpus_selection_content);
		gridView = (GridView) findViewById(R.id.corpus_grid_view);
		if (gridView == null) {
			
		}
		gridView.setNumColumns(columnCount);
		gridView.setOnItemClickListener(new CorpusItemClickListener(this));
		gridView.setFocusable(true);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window fills the screen in both directions.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		window.setAttributes(lp);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		return true;
	
	}

	/**
	 * Cancels the dialog when dpad up is pressed in the top row of the grid
	 * or when a printing key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The extra checks below run only for keys the superclass did not handle.
		boolean handled = super.onKeyDown(keyCode, event);
		if (!handled) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP
					&& gridView.getSelectedItemPosition()/(columnCount) <=0) {
				cancel();
				return true;
			} else if (event.isPrintingKey()) {
				cancel();
				return true;
			}
		}
		return handled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new adapter is built on each start, because onStop dropped the previous one.
		corpusAdapter = new MyCorpusAdapter(context);
		setGridAdapter(corpusAdapter.getAdapter());
	}

	@Override
	protected void onStop() {
		setGridAdapter(null);
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A Dialog gets only touches that no view inside it handled, so a down touch the grid does
		// not consume cancels the dialog.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			cancel();
			return true;
		}
		return false;
	}

	@Override
	public void show() {
		super.show();
	}

}
