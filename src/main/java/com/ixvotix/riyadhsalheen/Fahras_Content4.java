/*
 * Browses topics (tasnef), with a detour for the first row. Tapping row 0 of the topic list opens
 * a door level of names under one fixed tasnef, whose taps list hadiths matching that tasnef and
 * name. Any other topic row goes straight to its hadiths. `level` tracks the list shown (0 topics,
 * 1 doors, 2 hadiths), the tv1 and tv2 breadcrumbs step back, and a hadith tap opens
 * `RiadAlsalheen`.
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

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import app.db.dao.ContentDao;
import adapter.ItemAdapter;
import model.ListItem;
import entity.HadithEntity;
import entity.ChapterRow2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Fahras_Content4 extends Activity {
    /**
     * 0 means topics, 1 means doors of the fixed tasnef and 2 means hadiths.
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

        tv1.setText(R.string.mwdo);
        tv2.setText(R.string.door);
        tv3.setText(R.string.hadith);

        icon.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);

        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);

        ListView listView= findViewById(R.id.listView3);
        ItemAdapter Adapter=new ItemAdapter(Fahras_Content4.this);
        listView.setAdapter(Adapter);

        Adapter.addAll(loadBooks());
        Adapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(Adapter, icon, tv2, tv3, icon2, parent, view, position, id));

        tv1.setOnClickListener(v -> resetToBooks(icon, icon2, tv2, tv3,Adapter,v));

        // tv2 is visible only on the row-0 path, so this listener fires only there.
        tv2.setOnClickListener(v -> showDoors(icon2, tv3,Adapter,v));
    }

    /**
     * Level 2 is reached by two routes: through doors or directly from a topic.
     */
    private void onListItemClick(ItemAdapter Adapter, ImageView icon, TextView tv2, TextView tv3, ImageView icon2, AdapterView<?> parent, View view, int position, long id) {
        ListItem item=Adapter.getItem(position);

        if (level==0){
            // Position alone decides the route; row 0 always leads to the door list, whatever its
            // title is.
            boolean isIntroItem = (position == 0);
            icon.setVisibility(View.VISIBLE);
            if (isIntroItem) {

                tv2.setVisibility(View.VISIBLE);
                Adapter.clear();
                Adapter.addAll(loadDoors());
                Adapter.notifyDataSetChanged();
                level=1;
            } else {
                // On the direct route the breadcrumb jumps from tv1 to tv3, and icon2 stays
                // hidden.
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                Adapter.clear();
                // The topic's title text is the tasnef key.
                Adapter.addAll(loadHadiths(item.title));
                Adapter.notifyDataSetChanged();
                level=2;
            }

        }
        else if (level==1) {
            icon2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            Adapter.clear();
            // A door's title is its `tasnefname`, used with the fixed tasnef as the lookup key.
            Adapter.addAll(loadHadithsByKey(item.title));
            Adapter.notifyDataSetChanged();
            level=2;
        }
        else if (level==2) {
            Intent intent = new Intent(Fahras_Content4.this, RiadAlsalheen.class);
            // `item.id` is the hadith's database id as text.
            intent.putExtra("id", Integer.parseInt(item.id));
            startActivity(intent);
        }
    }

    /**
     * Returns to the topic list from either route, hiding every later breadcrumb.
     */
    private void resetToBooks(ImageView icon, ImageView icon2, TextView tv2, TextView tv3, ItemAdapter Adapter, View v) {
        level=0;
        icon.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        Adapter.clear();
        Adapter.addAll(loadBooks());
        Adapter.notifyDataSetChanged();
    }

    /**
     * tv2 is visible only after entering through row 0, so this breadcrumb can be tapped only on
     * that path.
     */
    private void showDoors(ImageView icon2, TextView tv3, ItemAdapter Adapter, View v) {
        // Level 1 makes the next tap call `loadHadithsByKey`, matching the door route.
        level=1;
        icon2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        Adapter.clear();
        Adapter.addAll(loadDoors());
        Adapter.notifyDataSetChanged();
    }

    /**
     * Back is delegated to the parent activity.
     */
    @Override
    public void onBackPressed() {
        // تمرير الرجوع إلى النشاط الأب
        getParent().onBackPressed();
    }

    /**
     * Builds one "book" row per tasnef entry, blocking on the query.
     */
    public List<ListItem> loadBooks() {
        List<ListItem> items = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();

        try {
            List<ChapterRow2> chapters = dao.getAllTasnefs().get();
            for (ChapterRow2 ch : chapters) {
                items.add(new ListItem(
                        String.valueOf(ch.id),  // int → String
                        ch.tasnef,
                        "book"
                ));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return items;
    }

    /**
     * Lists hadiths whose tasnef equals the tapped topic's title.
     */
    public List<ListItem> loadHadiths(String selectedname) {
        List<ListItem> hadiths = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            List<HadithEntity> list = dao.getContentByTasnef(selectedname).get();
            for (HadithEntity h : list) {
                hadiths.add(new ListItem(String.valueOf(h.id), h.trf, "hadith", Integer.parseInt(h.hadethno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return hadiths;
    }

    /**
     * Narrows hadiths to the fixed tasnef plus a door name; `hadethno` must parse as an integer.
     */
    public List<ListItem> loadHadithsByKey(String key) {
        List<ListItem> hadiths = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            // Must stay identical to the literal in `loadDoors`, or door names would be looked up
            // under a different tasnef.
            String tasnefName = "الشمائل";
            List<HadithEntity> list = dao.getContentByTasnefAndName(tasnefName, key).get();
            for (HadithEntity h : list) {
                hadiths.add(new ListItem(String.valueOf(h.id), h.trf, "hadith", Integer.parseInt(h.hadethno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return hadiths;
    }
    /**
     * Lists the names recorded under the fixed tasnef as "door" rows.
     */
    public List<ListItem> loadDoors() {
        List<ListItem> doors = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();

        try {
            String tasnefName = "الشمائل";
            // The same fixed tasnef literal as in `loadHadithsByKey`, so both queries stay paired.
            List<ChapterRow2> list = dao.getTasnefNames(tasnefName).get();
            for (ChapterRow2 d : list) {
                // Door rows show d.tasnefname, while topic rows in loadBooks show ch.tasnef.
                doors.add(new ListItem(String.valueOf(d.id), d.tasnefname, "door"));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return doors;
    }
}
