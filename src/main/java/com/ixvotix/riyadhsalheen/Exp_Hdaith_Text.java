/*
 * Shows one record from the local database, chosen by the "id" intent extra, with its door number
 * and door name always filled in. The "opt" extra then picks what else appears. With 1, the
 * heading gets the hadith number and the WebView shows the hadith's explanation HTML. With 4, the
 * content row's rawy_name is used to look up a row in rwah, whose name becomes the heading and
 * whose trgma text fills the WebView. Any other value shows only the door fields. The database is
 * opened, read and closed entirely inside onCreate.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import util.ScreenHelper;

public class Exp_Hdaith_Text extends Activity{
	
	private DatabaseHelper dbHelper;
	 private Cursor cursor;
	 private ImageButton backButton;
	 private ImageButton settingsButton;
	 Bundle extras;
	 ImageView titleImage;
	 private TextView headingView, babNumberView, doorNameView;
	 private WebView webView;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exp__hdaith__text);
		ScreenHelper.setupScreen(this, true);
		
		dbHelper=new DatabaseHelper(this);
		
		settingsButton= findViewById(R.id.imageButton2);
		settingsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent (Exp_Hdaith_Text.this,Setting.class);
				startActivity(i);
			}
		});
		
		extras=getIntent().getExtras();
		
		titleImage= findViewById(R.id.imageView6);
		
		// The same value 4 later selects the narrator branch, so title image and content stay
		// consistent.
		if(extras.getInt("opt")==4){
			titleImage.setImageResource(R.drawable.title_4);
		}
		
         babNumberView = findViewById(R.id.bab_num);
         doorNameView  = findViewById(R.id.textView2);
         headingView   = findViewById(R.id.textView);
         webView       = findViewById(R.id.mtn);
         backButton    = findViewById(R.id.back);
         // Must precede every query; the helper is closed at the end of onCreate, after all
         // cursors are read.
         dbHelper.open();
         dbHelper.createDatabase();
		 Log.d("id",extras.getInt("id")+"");
         cursor = dbHelper.query("select * from content where id='"+extras.getInt("id")+"'");
         cursor.moveToFirst();
         babNumberView.setText(cursor.getInt(cursor.getColumnIndex("doorno"))+"");
         doorNameView.setText(cursor.getString(cursor.getColumnIndex("doorname")));
         // Read before the first cursor is closed, because the opt 4 branch needs it as the rwah
         // pid.
         String pid = cursor.getString(cursor.getColumnIndex("rawy_name"));
         webView.setBackgroundColor(Color.TRANSPARENT);
         if(extras.getInt("opt") == 1){
        	 
        	 headingView.setText("الحديث رقم "+cursor.getInt(cursor.getColumnIndex("hadethno")));
        	 // Turns stored literal backslash sequences into real newlines, e.g. text "a\nb"
        	 // (backslash, n) becomes two lines.
        	 String sharh = cursor.getString(cursor.getColumnIndex("hadethsharh")).replaceAll("(\\\\r\\\\n|\\\\n)", "\\\n");
        	 webView.loadDataWithBaseURL(null, sharh, "text/html", "utf-8", null);
        	 cursor.close();
         }
         else if(extras.getInt("opt") == 4){
        	 
			cursor.close();
			cursor = dbHelper.query("select * from rwah where pid ="+pid+"");
        	 cursor.moveToFirst();
			 String trgma = cursor.getString(cursor.getColumnIndex("trgma")).replaceAll("(\\\\r\\\\n|\\\\n)", "\\\n");
		 	 // Wraps the text in a justified right-to-left paragraph.
		 	 webView.loadDataWithBaseURL(null, "<p align='justify' dir='rtl'>"+trgma+"</p>", "text/html", "utf-8", null);
			 headingView.setText(cursor.getString(cursor.getColumnIndex("name")));
			 cursor.close();
         }
         else {
        	 cursor.close();
         }
         dbHelper.close();
         

         
         backButton.setOnClickListener(new View.OnClickListener() {
		    	
				@Override
				public void onClick(View v) {
					// Closes this screen and returns to the one that started it.
					finish();
					
				}
			});
	}
}
