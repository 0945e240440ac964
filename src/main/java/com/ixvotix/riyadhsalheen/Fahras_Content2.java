/*
 * Browses takhreg sources, then the hadiths linked to the chosen source, inside the shared
 * `fahras_content` layout. A tap at level 0 replaces the source list with hadiths found by the
 * source's displayed name; a tap at level 1 opens `RiadAlsalheen` for that hadith. The tv1
 * breadcrumb restores the source list, and the back key is handed to the parent activity.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.db.dao.TakhregDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import app.db.dao.ContentDao;
import adapter.ItemAdapter;
import model.ListItem;
import entity.HadithEntity;
import entity.BookEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Fahras_Content2 extends Activity {
    /**
     * 0 means sources are listed and 1 means hadiths are listed.
     */
    int level=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fahras_content);

        ImageView icon = findViewById(R.id.icon1);
        ImageView icon2 = findViewById(R.id.icon2);
        TextView tv1 = findViewById(R.id.First);
        TextView tv2 = findViewById(R.id.Second);
        TextView tv3 = findViewById(R.id.Third);

        tv1.setText(R.string.tkhreg);
        tv2.setText(R.string.hadith);
        tv3.setText(R.string.hadith);
        icon.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);

        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        ListView listView= findViewById(R.id.listView3);
        ItemAdapter Adapter=new ItemAdapter(Fahras_Content2.this);
        listView.setAdapter(Adapter);
        // The source list is loaded synchronously before `onCreate` returns.
        Adapter.addAll(loadBooks());
        Adapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(Adapter, icon, tv2, parent, view, position, id));

        tv1.setOnClickListener(v -> resetToBooks(icon, tv2,Adapter,v));
    }

    /**
     * Only two states exist, so a tap either drills into a source or opens a hadith.
     */
    private void onListItemClick(ItemAdapter Adapter, ImageView icon, TextView tv2, AdapterView<?> parent, View view, int position, long id) {
        ListItem item=Adapter.getItem(position);

        if (level==0){
            icon.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            Adapter.clear();
            // The search key is the source's title text, not its row id.
            Adapter.addAll(loadHadiths(item.title));
            Adapter.notifyDataSetChanged();
            level=1;
        }
        else if (level==1) {
            Intent intent = new Intent(Fahras_Content2.this, RiadAlsalheen.class);
            // `item.id` is the hadith's database id as text.
            intent.putExtra("id", Integer.parseInt(item.id));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Re-queries the source list and hides the hadith breadcrumb.
     */
    private void resetToBooks(ImageView icon, TextView tv2, ItemAdapter Adapter, View v) {
        level=0;
        icon.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        Adapter.clear();
        Adapter.addAll(loadBooks());
        Adapter.notifyDataSetChanged();
    }

    /**
     * Back is not handled by this activity; it is delegated to the parent.
     */
    @Override
    public void onBackPressed() {
        // تمرير الرجوع إلى النشاط الأب
        getParent().onBackPressed();
    }

    /**
     * Builds one "book" row per takhreg entry, with the entity's int id converted to a string.
     */
    public List<ListItem> loadBooks() {
        List<ListItem> items = new ArrayList<>();
        // Sources are read through takhregDao, while their hadiths come from contentDao.
        TakhregDao dao = AppDatabase.getDatabase(this).takhregDao();
        try {
            for (BookEntity b : dao.getAll().get()) {
                items.add(new ListItem(
                        String.valueOf(b.id),  // int → String
                        b.tkhreg,
                        "book"
                ));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return items;
    }

    /**
     * Fetches hadiths whose takhreg matches the given text and blocks until the query returns.
     */
    public List<ListItem> loadHadiths(String takhreg) {
        List<ListItem> takhrees = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            // Query failure or interruption is rethrown as a `RuntimeException`.
            List<HadithEntity> list = dao.searchByTakhreg(takhreg).get();
            for (HadithEntity h : list) {
                // h.hadethno must parse as an integer, or NumberFormatException is thrown while the
                // list is being built.
                takhrees.add(new ListItem(String.valueOf(h.id), h.trf, "hadith", Integer.parseInt(h.hadethno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return takhrees;
    }
}
