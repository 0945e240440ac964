package com.ixvotix.riyadhsalheen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The index: four tabs (books, takhreg sources, narrators, topics), each an activity hosted here,
 * which is why their back presses go to getParent().
 */
public class Fahras extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fahras);

		TabHost tabHost = getTabHost();
		addTab(tabHost, "books", R.string.books, Fahras_Content.class);
		addTab(tabHost, "tkhreg", R.string.tkhreg, Fahras_Content2.class);
		addTab(tabHost, "rawi", R.string.rawi, Fahras_Content3.class);
		addTab(tabHost, "mwdo", R.string.mwdo, Fahras_Content4.class);
	}

	private void addTab(TabHost tabHost, String tag, int label, Class<?> content) {
		Intent intent = new Intent().setClass(this, content);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(intent));
	}
}
