/*
 * Search results screen that shows one query in three tabs. Each tab is a Search_All activity that
 * receives the query as "word" and a search type of 3, 2 or 1, in tab order. The query comes from
 * the "words" extra and is shown in an editable field. Submitting a new query from the keyboard
 * starts a fresh Search and finishes this one, so only the newest search stays on the stack.
 * onTabChanged recolours the tab strip after each switch: it first resets the base backgrounds and
 * then marks the current tab.
 */
package com.ixvotix.riyadhsalheen;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import util.ScreenHelper;

public class Search extends TabActivity implements TabHost.OnTabChangeListener {
	
	TabHost tabHost;
	Intent intent;
	TabHost.TabSpec spec;
	Bundle extras;
	EditText searchEdit;
	InputMethodManager inputManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing 0 for both resources disables the transition animation when this activity
		// appears.
		overridePendingTransition(0, 0);
		setContentView(R.layout.search);
		ScreenHelper.setupScreen(this);
		
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		extras = getIntent().getExtras();  
		searchEdit = findViewById(R.id.searchword2);
		// Expects the intent to carry extras with a "words" string, which Home and the resubmit
		// handler below always send.
		searchEdit.setText(extras.getString("words"));
		 
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		
		
		// Each tab reads the field after setText, so all three tabs get the same query. Search_All
		// maps type 1 to searchText, 2 to searchSharh and anything else, here 3, to searchFts.
		intent = new Intent().setClass(this,Search_All.class);
		intent.putExtra("word", searchEdit.getText()+"");
		intent.putExtra("type", 3);
		spec = tabHost.newTabSpec("First").setIndicator("").setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this,Search_All.class);
		intent.putExtra("word", searchEdit.getText()+"");
		intent.putExtra("type", 2);
		spec = tabHost.newTabSpec("Second").setIndicator("").setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this,Search_All.class);
		intent.putExtra("word", searchEdit.getText()+"");
		intent.putExtra("type", 1);
		spec = tabHost.newTabSpec("Third").setIndicator("").setContent(intent);
		tabHost.addTab(spec);
		
        // Backgrounds are set by index, which assumes exactly the three tabs added above.
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_selected_right);
        tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_normal_right);
        
		tabHost.getTabWidget().setCurrentTab(0);
		tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_first_selected);
		

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		        	
		        	 inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					    // Restarts Search with the new text rather than refreshing the tabs,
					    // because each tab's query is fixed in its intent when the tab is created.
					    Intent i = new Intent(Search.this,Search.class);
					    i.putExtra("words", searchEdit.getText()+"");
						startActivity(i);
						
					    finish();
					    return true;
		        }
		        return false;
		    }
		});
		
		
		
		
		
	}

	@Override
	public void onTabChanged(String tabId) {
		// Resets each of the first three tabs to its base background before the current one is
		// highlighted; indices past 2 are left untouched.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			
			if (i == 0) {
				
				 tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal_left);
				
			} else if (i == 1) {
				
				 tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_selected_right);
				
			} else if (i == 2) {
				
				 tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_normal_right);
				
			}

		}
		Log.i("tabs", "CurrentTab: " + tabHost.getCurrentTab());
		// For example, switching to the second tab gives index 1 tab_middle_selected, while tabs 0
		// and 2 keep the backgrounds the loop gave them.
		if (tabHost.getCurrentTab() == 0 ) {
			
			 tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_first_selected);
			
		}else if (tabHost.getCurrentTab() == 1 ) {
			
			 tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_middle_selected);
		
		} else if(tabHost.getCurrentTab() == 2 ){
			 
			 tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_last_selected);
			
		}
		

		
	}
}
