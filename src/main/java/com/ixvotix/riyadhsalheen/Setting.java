/*
 * Settings screen for a text size and a boolean option, both stored in the "sizetext" preferences.
 * A seek bar from 0 to 100 picks one of ten sizes and previews it on a sample text. It saves both
 * the size as "size" and the raw position as "prog". A toggle saves "withExp". Saved values are
 * loaded into the widgets before the listeners are attached, so restoring them does not write them
 * back.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import util.ScreenHelper;

public class Setting extends Activity {
	
	ToggleButton expToggle;
	TextView previewText;
	SeekBar sizeSeekBar;
	/**
	 * Each listener call replaces this with a fresh editor and commits it within the same call.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		ImageButton backButton = findViewById(R.id.back);
		View.OnClickListener backClick = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}
			
		};
		backButton.setOnClickListener(backClick);
		
		
		
		 
		  prefs = getSharedPreferences("sizetext", MODE_PRIVATE);
		  expToggle = findViewById(R.id.toggleButton1);
		  previewText = findViewById(R.id.textView4);
		  sizeSeekBar = findViewById(R.id.seekBar);

		  // Defaults apply when nothing has been saved yet: a 14sp preview and seek position 1.
		  previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("size", 14));
		  sizeSeekBar.setProgress(prefs.getInt("prog", 1));
		  sizeSeekBar.setMax(100);
		  

		   
		   expToggle.setChecked(prefs.getBoolean("withExp", false));
		   
		   
		   sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
			   // Fires for user drags and programmatic changes alike, and each call rewrites both
			   // keys.
			   editor = prefs.edit();
			   
			   // Each bucket of ten maps to the next size from 12sp to 20sp; the last bucket, 90
			   // to 100, spans eleven positions and jumps to 22sp. For example, progress 45 falls
			   // in 40–49 and gives 16sp. The single & evaluates both sides but gives the same
			   // result as && here.
			   if(progress<10){
				previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); 
				editor.putInt("size", 12);
			    editor.putInt("prog", progress);
				
			   }else if(progress>=10 & progress<20){
				previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				editor.putInt("size", 13);
				editor.putInt("prog", progress);
				
			  }else if(progress>=20 & progress<30){
			   previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				editor.putInt("size", 14);
				editor.putInt("prog", progress);
				
			  }else if(progress>=30 & progress<40){
			   previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				editor.putInt("size", 15);
				editor.putInt("prog", progress);
				
			}else if(progress>=40 & progress<50){
					previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				editor.putInt("prog", progress);
					editor.putInt("size", 16);
					
					
			}else if(progress>=50 & progress<60){
					previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				editor.putInt("size", 17);
				editor.putInt("prog", progress);
				
			}else if(progress>=60 & progress<70){
			previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				editor.putInt("size", 18);
				editor.putInt("prog", progress);
				
			}else if(progress>=70 & progress<80){
			previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				editor.putInt("size", 19);
				editor.putInt("prog", progress);
				
			}else if(progress>=80 & progress<90){
			previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				editor.putInt("size", 20);
				editor.putInt("prog", progress);
				
			}else if(progress>=90 & progress<=100){
			previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				editor.putInt("size", 22);
				editor.putInt("prog", progress);
				
			}

			   // commit writes synchronously, so every step of a drag is saved before the next
			   // callback.
			   editor.commit();
				
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			   
			   
			   
		   });
		   
		   
		   
		   expToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
			 editor = prefs.edit();
				
			 // Saved as soon as the toggle changes; within this screen, only the initial
			 // setChecked reads it.
			 editor.putBoolean("withExp", isChecked);
			 editor.commit();
			}
			   
			   
		   });
		   ScreenHelper.setupScreen(this,true);
	}

}
