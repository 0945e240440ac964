/*
 * Lists the entries of one source, picked by the "position" extra: 0 reads NawawyDao, 1
 * TakhregDao, 2 RwahDao, and any other value gives two fixed entries. Each row becomes a ListItem
 * whose id is the source's key as text. A click forwards that id with the same position to
 * Trajem3, which uses the position to pick the matching source again.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.db.dao.NawawyDao;
import app.db.dao.RwahDao;
import app.db.dao.TakhregDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.BookRow2;
import entity.ChapterRow;
import entity.BookEntity;

import adapter.ItemAdapter;

import model.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import util.ScreenHelper;

public class Trajem2 extends Activity {
	
	/**
	 * Trajem3's fallbackText tells these two entries apart by their fixed ids "0" and "1".
	 */
	private List<ListItem> defaultItems() {
		List<ListItem> list = new ArrayList<>();
		list.add(new ListItem("0",getString(R.string.ibn_oth2),"trajem"));
		list.add(new ListItem("1",getString(R.string.kh_sbt2),"trajem"));
		return list;
	}

	private List<ListItem> loadBooks() {
		List<ListItem> list = new ArrayList<>();
		NawawyDao dao = AppDatabase.getDatabase(this).nawawyDao();
		// get() waits for the DAO's future, and failures or interruptions propagate out of
		// onCreate as RuntimeException; the other loaders below follow the same pattern.
		try {
			List<BookRow2> src = dao.getAll().get();
			for (BookRow2 r : src) {
				list.add(new ListItem(r.id, r.title, "trajem"));
			}
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	private List<ListItem> loadChapters() {
		List<ListItem> list = new ArrayList<>();
		RwahDao dao = AppDatabase.getDatabase(this).rwahDao();
		try {
			List<ChapterRow> src = dao.getAll().get();
			for (ChapterRow r : src) {
				// Numeric keys are converted to text so every source yields string ids; Trajem3
				// parses this one back with Integer.parseInt.
				list.add(new ListItem(String.valueOf(r.id), r.name, "trajem"));
			}
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	private List<ListItem> loadSections() {
		List<ListItem> list = new ArrayList<>();
		TakhregDao dao = AppDatabase.getDatabase(this).takhregDao();
		try {
			List<BookEntity> src = dao.getAll().get();
			for (BookEntity r : src) {
                    list.add(new ListItem(String.valueOf(r.id), r.tkhreg, "trajem"));
			}
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	/**
	 * position is the source selector captured in onCreate, while index is the clicked row.
	 * Trajem3 needs both to query the right DAO.
	 */
	private void openDetail(ItemAdapter adapter, int position, AdapterView<?> parent, View view, int index, long id) {
		ListItem item = adapter.getItem(index);
		Intent i = new Intent(Trajem2.this, Trajem3.class);
		i.putExtra("id", item.id);
		i.putExtra("position", position);
		startActivity(i);
	}

	public List<ListItem> loadItems(int position){
		
		// For example, position 3 from Trajem's fourth entry matches no branch, so defaultItems is
		// returned.
		if(position==0){
		
			return loadBooks();
		
		}else if(position==1){
			
      return loadSections();
			
		}else if(position==2){
			
          return loadChapters();     
		}
		
    return defaultItems();
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.trajem);
    	ScreenHelper.setupScreen(this);

         Bundle b = getIntent().getExtras();
        
         ListView lv = findViewById(R.id.listView);
         // getInt returns 0 when the key is missing, which selects loadBooks.
         int position = b.getInt("position");
         ItemAdapter adapter = new ItemAdapter(this,true,true);
         adapter.addAll(loadItems(position));
         lv.setAdapter(adapter);
         
         lv.setOnItemClickListener((parent, view, index, id) -> openDetail(adapter, position, parent, view, index, id));
           
       
  	    
  	    
    }

}
