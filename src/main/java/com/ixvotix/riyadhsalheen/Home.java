/*
 * Home screen activity: it wraps its content in a left SlidingMenu and wires five rows, a search
 * bar and a menu button to navigation. The rows open RiadAlsalheen, Fahras, Trajem or about, or
 * share a store link. Search text reaches Search as the "words" extra, either from the search
 * button or from the keyboard's search action. The search bar and the menu do not show together:
 * opening the menu, toggling it or tapping the background hides the bar. All views and the menu
 * are set up in onCreate, so every handler assumes onCreate has already run.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixvotix.riyadhsalheen.database.AppDatabase;

public class Home extends Activity {
	
	  RelativeLayout riadLayout;
	  RelativeLayout fahrasLayout;
	  RelativeLayout trajemLayout;
	  RelativeLayout shareLayout;
	  RelativeLayout aboutLayout;
	  
      ImageButton openMenuButton;
	  ImageButton openSearchButton;
	  ImageButton searchButton;
	  RelativeLayout backgroundLayout;
	  RelativeLayout searchBar;
	  EditText searchEdit;
	  
	  /**
	   * Created in onCreate; the share handler, the menu button and the open listener all use this
	   * instance, so it must be set before any click can arrive.
	   */
	  SlidingMenu slidingMenu;

				/**
				 * The menu's open listener calls this so the search bar never stays on screen
				 * under an opened menu; the visibility check makes repeated calls do nothing.
				 */
				private void hideSearchBar() {
					if(searchBar.getVisibility()==View.VISIBLE){
						searchBar.setVisibility(View.GONE);
					}
				}

				private void openRiad(View v) {
					Log.i("NAV", "click Riad");
					 Intent i = new Intent(Home.this,RiadAlsalheen.class);
					 // REORDER_TO_FRONT brings an existing RiadAlsalheen instance in this task
					 // forward instead of stacking a new one on each tap.
					 i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					 startActivity(i);
				}

				private void showSearchBar(InputMethodManager inputManager,
						View v) {
					// Acts only when the bar is GONE, so a second tap does not refocus the field
					// or reopen the keyboard. bringToFront keeps the bar drawn above its siblings,
					// and focus is requested before showSoftInput so the keyboard attaches to
					// searchEdit.
					if(searchBar.getVisibility()==View.GONE){
						searchBar.setVisibility(View.VISIBLE);
						searchBar.bringToFront();
						searchEdit.requestFocus();
						inputManager.showSoftInput(searchEdit, 0);
						
						
						
					}
				}

				private void openFahras(View v) {
					  Intent i = new Intent(Home.this,Fahras.class);
					   i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					   startActivity(i);
				}

				private void openTrajem(View v) {
					Intent i = new Intent(Home.this,Trajem.class);
					   // Unlike the RiadAlsalheen and Fahras rows, no reorder flag is set, so each
					   // tap starts a new Trajem.
					   startActivity(i);
				}

				private void shareApp(View v) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app));
					sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.ixvotix.riyadhsalheen");
					startActivity(Intent.createChooser(sendIntent,getString(R.string.share_with)));
					// Toggles the menu after the chooser is launched; when the row is tapped
					// inside the open menu, this closes the menu.
					slidingMenu.toggle();
				}

				private void openAbout(View v) {
					
				    Intent i = new Intent(Home.this,about.class);
					// NO_HISTORY removes about from the back stack once the user leaves it, so
					// back never returns to it.
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(i);
				}

				private void startSearch(View v) {
					 Intent i = new Intent(Home.this,Search.class);
					   // Concatenating with an empty string turns the Editable into a String.
					   // Empty input is still sent, and Search_All then shows nothing for it.
					   i.putExtra("words", searchEdit.getText()+"");
					   startActivity(i);
				}

				private void dismissSearchBar(InputMethodManager inputManager,
						View v) {
					// The keyboard is hidden even when the bar is already gone, so a background
					// tap always dismisses the keyboard.
					inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					if(searchBar.getVisibility()==View.VISIBLE){
						searchBar.setVisibility(View.GONE);
					}
				}
				
				/**
				 * Hides the bar on every toggle, including when the menu closes, whereas the open
				 * listener only covers opening.
				 */
				private void toggleMenu(View v) {
					 slidingMenu.toggle();
					 if(searchBar.getVisibility()==View.VISIBLE){
						 searchBar.setVisibility(View.GONE);
					 }
				}

				private boolean submitSearch(TextView v, int actionId,
						KeyEvent event) {
					 // Returning true consumes the keyboard's search action; any other action
					 // returns false, so the editor keeps its default handling.
					 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						    Intent i = new Intent(Home.this,Search.class);
						    i.putExtra("words", searchEdit.getText()+"");
							startActivity(i);
					        return true;
					    }
					    return false;
				}
				@Override
				public void onBackPressed() {
					// Back sends the whole task to the background instead of finishing Home, so
					// pressing back does not destroy this activity.
					this.moveTaskToBack(true);
				}
				
				@Override
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					setContentView(R.layout.home);
					
					// Kept as a local because the two lambdas below that show or hide the keyboard
					// capture it.
					InputMethodManager inputManager = 
					        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 

			        openMenuButton = findViewById(R.id.open_menu);
			        openSearchButton = findViewById(R.id.open_search);
			        searchButton = findViewById(R.id.imageButton);
			        searchEdit = findViewById(R.id.editText);
			        searchBar = findViewById(R.id.search_bar);
			        backgroundLayout = findViewById(R.id.background_main);

			        slidingMenu = new SlidingMenu(this);
				    slidingMenu.setMode(SlidingMenu.LEFT);
				    slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				    slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
				    slidingMenu.setFadeDegree(0.35f);
				    slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
				    slidingMenu.setMenu(R.layout.menu);
				    slidingMenu.setOnOpenListener(() -> hideSearchBar());
				    
				    
					riadLayout = findViewById(R.id.b1);
					fahrasLayout = findViewById(R.id.b2);
					trajemLayout = findViewById(R.id.b3);
					shareLayout = findViewById(R.id.b4);
					aboutLayout = findViewById(R.id.b5);
					
					
					riadLayout.setOnClickListener(this::openRiad);
					fahrasLayout.setOnClickListener(this::openFahras);
					trajemLayout.setOnClickListener(this::openTrajem);
					shareLayout.setOnClickListener(this::shareApp);
					aboutLayout.setOnClickListener(this::openAbout);
					searchButton.setOnClickListener(this::startSearch);
					// Tapping the background closes both the keyboard and the search bar.
					backgroundLayout.setOnClickListener(v -> dismissSearchBar(inputManager,v));
					openMenuButton.setOnClickListener(this::toggleMenu);
					searchEdit.setOnEditorActionListener((v, actionId, event) -> submitSearch(v, actionId, event));
					openSearchButton.setOnClickListener(v -> showSearchBar(inputManager,v));
					
					
					AppDatabase.getDatabase(this);


				}


				@Override
				public boolean onCreateOptionsMenu(Menu menu) {
					// Inflate the menu; this adds items to the action bar if it is present.
					getMenuInflater().inflate(R.menu.menu_home, menu);
					return true;
				}

				@Override
				public boolean onOptionsItemSelected(MenuItem item) {
					// Handle action bar item clicks here.
					int id = item.getItemId();
					if (id == R.id.action_settings) {
						return true;
					}
					return super.onOptionsItemSelected(item);
				}
				
				
}
