/*
 * Shows a fixed list of four entries with ids "0" to "3". A click starts Trajem2 with the clicked
 * position, and Trajem2 uses that position to select its data source.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import adapter.ItemAdapter;

import model.ListItem;

import java.util.ArrayList;
import java.util.List;

import util.ScreenHelper;

public class Trajem extends Activity {
	
	private void openChapter(AdapterView<?> parent, View view, int position, long id) {
		  Intent i = new Intent(Trajem.this,Trajem2.class);
		  // Sends the list position, not the item id. The two match because items are added in id
		  // order; for example, the third entry sends 2, and Trajem2 then loads chapters.
		  i.putExtra("position", position);
		  startActivity(i);		
	  }

	public List<ListItem> loadItems(){
		
		 List<ListItem> list = new ArrayList<>();
		    list.add(new ListItem("0",getString(R.string.nwwy),"trajem"));
		    list.add(new ListItem("1",getString(R.string.sixbox),"trajem"));
		    list.add(new ListItem("2",getString(R.string.rwahahadith),"trajem"));
		    list.add(new ListItem("3",getString(R.string.bookexplain),"trajem"));
		return list;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trajem);
		ScreenHelper.setupScreen(this);
		
		 ListView lv = findViewById(R.id.listView);
		 lv.setOnItemClickListener((parent, view, position, id) -> openChapter(parent, view, position, id));
		 
		 
		 
		 // Items are added before the adapter is attached, so the first layout already shows all
		 // four.
		 ItemAdapter adapter = new ItemAdapter(this,true,true);
		 adapter.addAll(loadItems());
		 lv.setAdapter(adapter);
	}

}
