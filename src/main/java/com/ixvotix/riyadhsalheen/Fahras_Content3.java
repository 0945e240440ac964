/*
 * Browses narrators, then the hadiths attributed to the chosen narrator, using the shared
 * `fahras_content` layout and one `ItemAdapter`. `level` switches between the narrator list (0)
 * and the hadith list (1): a tap at 0 loads that narrator's hadiths by id, and a tap at 1 opens
 * `RiadAlsalheen`. Tapping tv1 reloads the narrators, and back goes to the parent activity.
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

import app.db.dao.RwahDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import app.db.dao.ContentDao;
import adapter.ItemAdapter;
import model.ListItem;
import entity.HadithEntity;
import entity.ChapterRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Fahras_Content3 extends Activity {

    /**
     * 0 means narrators are shown and 1 means hadiths are shown.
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

        tv1.setText(R.string.rawi);
        tv2.setText(R.string.hadith);
        tv3.setText(R.string.hadith);
        icon.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);

        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        ListView listView= findViewById(R.id.listView3);
        ItemAdapter Adapter=new ItemAdapter(Fahras_Content3.this);
        listView.setAdapter(Adapter);
        // Blocks until the narrator query returns, then fills the list.
        Adapter.addAll(loadRawis());
        Adapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(Adapter, icon, tv2, parent, view, position, id));
        tv1.setOnClickListener(v -> resetToRawis(icon, tv2, Adapter, v));
    }

    /**
     * The narrator's id, not its name, selects the hadiths.
     */
    private void onListItemClick(ItemAdapter Adapter, ImageView icon, TextView tv2, AdapterView<?> parent, View view, int position, long id) {
        ListItem item=Adapter.getItem(position);
        if (level==0){
            icon.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            Adapter.clear();
            // `item.id` is `String.valueOf(c.id)` from `loadRawis`.
            Adapter.addAll(loadHadiths(item.id));
            Adapter.notifyDataSetChanged();
            level=1;
        }
        else if (level==1) {
            Intent intent = new Intent(Fahras_Content3.this, RiadAlsalheen.class);
            // Hadith rows carry the database id as text, parsed back for the viewer.
            intent.putExtra("id", Integer.parseInt(item.id));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Returns to level 0 by hiding the hadith breadcrumb and re-querying narrators.
     */
    private void resetToRawis(ImageView icon, TextView tv2, ItemAdapter Adapter, View v) {
        level=0;
        icon.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        Adapter.clear();
        Adapter.addAll(loadRawis());
        Adapter.notifyDataSetChanged();
    }

    /**
     * Back is forwarded to the parent activity instead of finishing this one.
     */
    @Override
    public void onBackPressed() {
        // تمرير الرجوع إلى النشاط الأب
        getParent().onBackPressed();
    }

    public List<ListItem> loadRawis() {
        List<ListItem> items = new ArrayList<>();
        // Narrators come from rwahDao as ChapterRow rows, each tagged "book" for the shared
        // adapter.
        RwahDao dao = AppDatabase.getDatabase(this).rwahDao();
        try {
            for (ChapterRow c : dao.getAll().get()) {
                items.add(new ListItem(String.valueOf(c.id), c.name, "book"));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return items;
    }

    /**
     * Lists hadiths for one narrator id; each `hadethno` must parse as an integer or the build
     * fails.
     */
    public List<ListItem> loadHadiths(String selectedRawiid) {
        List<ListItem> hadiths = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            // `get()` blocks the calling thread until the query completes.
            List<HadithEntity> list = dao.getContentByRawy(selectedRawiid).get();
            for (HadithEntity h : list) {
                hadiths.add(new ListItem(String.valueOf(h.id), h.trf, "hadith", Integer.parseInt(h.hadethno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return hadiths;
    }
}
