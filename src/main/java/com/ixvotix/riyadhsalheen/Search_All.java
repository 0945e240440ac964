/*
 * Runs one search and lists its hits. onCreate reads the "word" and "type" extras. loadResults
 * normalizes the word, queries the DAO method chosen by the type and wraps each row in a ListItem
 * with the word highlighted. A click opens RiadAlsalheen at that row's id and passes the word as
 * "search".
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.db.dao.FtsSearchDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.SearchRow;

import text.SearchTextNormalizer;

import adapter.ItemAdapter;

import model.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Search_All extends Activity {
	private void openItem(ItemAdapter adapter, String word, AdapterView<?> parent, View view, int position, long id) {
		// The item's id is parsed back to an int; it is always numeric text here because
		// loadResults builds it from row.id.
		ListItem item = adapter.getItem(position);
		Intent i = new Intent(Search_All.this,RiadAlsalheen.class);
		i.putExtra("id", Integer.parseInt(item.id));
		i.putExtra("search", word);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
	}
	public List<ListItem> loadResults(String word,int searchType){
		
        // Only the query is normalized; the highlighting below works on the raw word.
        String normText = SearchTextNormalizer.normalize(word);
        
        List<ListItem> results = new ArrayList<>();

        FtsSearchDao dao = AppDatabase.getDatabase(this).searchDao();

               
                 List<SearchRow> src;

                // Each DAO call returns a future, and get() blocks this thread until the query
                // finishes. Any failure or interruption is rethrown as an unchecked
                // RuntimeException.
                try {
                    if( searchType == 1){
                    	src = dao.searchText(normText).get();
                    }else if( searchType == 2){
                    	src = dao.searchSharh(normText).get();
                    }else{
                    	src = dao.searchFts(normText).get();
                    }

                    // replace is literal and case-sensitive, so only exact occurrences of the
                    // typed word get the red font tag. For example, the word "x" in "axb" becomes
                    // "a<font color='#EE0000'>x</font>b". hadethno must parse as an integer, or
                    // parseInt throws.
                    for (SearchRow row : src) {

                        // Highlight the search word in the result text
                        String body = row.hadethtext.replace(word, "<font color='#EE0000'>" + word + "</font>");
                        results.add(new ListItem(row.id + "", body, "search", Integer.parseInt(row.hadethno)));
                    }

                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }




		
		return results;
		
	}
   @Override
   protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.search_all);   
	  
	  ListView lv = findViewById(R.id.listView3);
	  Bundle b = getIntent().getExtras();
	  String word = b.getString("word");
	  int searchType = b.getInt("type");
	  
	  // An empty query returns before the adapter is attached, which leaves the tab with an empty
	  // list.
	  if(word.equals("")){
		  return;
	  }
	  
	  
	  ItemAdapter adapter = new ItemAdapter(this);
	  lv.setAdapter(adapter);
	  adapter.addAll(loadResults(word,searchType));
	  adapter.notifyDataSetChanged();

	  lv.setOnItemClickListener((parent, view, position, id) -> openItem(adapter, word, parent, view, position, id));
	   
	   
   }
	

}
