/*
 * Browses a three-level index in one list: books, then the doors of the chosen book, then that
 * door's hadiths. The `level` field records which list the shared `ItemAdapter` is showing, and
 * every tap or breadcrumb handler branches on it, swaps the adapter contents and shows or hides
 * the breadcrumb labels and icons to match. Each load blocks on a `ContentDao` future. At the
 * hadith level, a tap opens `RiadAlsalheen` with the hadith id, or shows the door's introduction
 * in a dialog when `loadHadiths` inserted an intro row.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import app.db.dao.ContentDao;
import adapter.ItemAdapter;
import model.ListItem;
import entity.DoorRow;
import entity.HadithEntity;
import entity.BookRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class Fahras_Content extends Activity {

    /**
     * 0 means books are shown, 1 means doors and 2 means hadiths; only the click and breadcrumb
     * handlers change it.
     */
    int level=0;
    /**
     * Saved when a book is tapped so the tv2 breadcrumb can reload that book's doors later. It
     * stays "" until then, but tv2 is GONE until then and cannot be tapped.
     */
    String selectedBookId="";
    /**
     * Written only by `loadHadiths`, so it holds the introduction of the most recently loaded
     * door, or "" when that door has none.
     */
    String introText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fahras_content);

        // بيانات المستويات
        ImageView icon1 = findViewById(R.id.icon1);
        ImageView icon2 = findViewById(R.id.icon2);
        TextView tv1 = findViewById(R.id.First);
        TextView tv2 = findViewById(R.id.Second);
        TextView tv3 = findViewById(R.id.Third);

        // دائماً يبدأ بالكتب
        tv1.setText(R.string.books);
        tv2.setText(R.string.door);
        tv3.setText(R.string.hadith);

        // Only tv1 stays visible, matching level 0.
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);



        ListView listView = findViewById(R.id.listView3);
        ItemAdapter adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);

        // `loadBooks` blocks on the query future, so the first list is filled before `onCreate`
        // returns.
        adapter.addAll(loadBooks());
        adapter.notifyDataSetChanged();

        // التعامل مع الضغط على العناصر
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemClick(adapter, icon1, tv2, icon2, tv3, parent, view, position, id));

        // زر الرجوع للكتب
        tv1.setOnClickListener(v -> resetToBooks(icon1, icon2, tv2, tv3,adapter, v));

        // زر الرجوع لأبواب الكتاب
        tv2.setOnClickListener(v -> showDoorsOfBook(icon2, tv3,adapter, v));
    }

    /**
     * Each tap moves one level deeper. At level 2, the tapped row decides between the intro dialog
     * and the hadith viewer.
     */
    private void onListItemClick(ItemAdapter adapter, ImageView icon1, TextView tv2, ImageView icon2, TextView tv3, AdapterView<?> parent, View view, int position, long id) {
        ListItem item = adapter.getItem(position);

        if (level == 0) {
            // الضغط على كتاب → فتح أبوابه
            icon1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            adapter.clear();
            // A book row's id is its `bookno` text, which `loadDoors` receives as the book key.
            adapter.addAll(loadDoors(item.id));
            adapter.notifyDataSetChanged();
            selectedBookId = item.id; // هنحفظ ID الكتاب الحالي
            level = 1;
        }
        else if (level == 1) {
            // الضغط على باب → عرض أحاديث الباب
            icon2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            adapter.clear();
            // A door row's id is its `doorno` text, used as the key for the door's hadiths.
            adapter.addAll(loadHadiths(item.id));
            adapter.notifyDataSetChanged();
            level = 2;
        }
        else if (level == 2) {
            // لو هو مقدمة ليها نص → dialog ديناميكي
            boolean isIntroItem = (position == 0);
            // Repeats the empty and literal "null" checks that `loadHadiths` applies to `aya`.
            boolean hasIntroText = introText != null && !introText.equals("") && !introText.equalsIgnoreCase("null");

            if (isIntroItem && hasIntroText) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets only the `cus_dialog` layout draw.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.cus_dialog);

                ImageButton close = dialog.findViewById(R.id.close);
                close.setOnClickListener(v -> dismissDialog(dialog, v));

                WebView webView = dialog.findViewById(R.id.textView6);
                webView.setBackgroundColor(Color.TRANSPARENT);
                // The intro is wrapped in a right-to-left, justified span and rendered as HTML
                // with no base URL.
                webView.loadDataWithBaseURL(
                        null,
                        "<span dir=\"rtl\" style=\"text-align:justify\">" + introText + "</span>",
                        "text/html",
                        "utf-8",
                        null
                );
                dialog.show();
            } else {
                // الأحاديث العادية → افتح RiadAlsalheen شاشة عرض
                Intent intent = new Intent(this, RiadAlsalheen.class);
                // Hadith row ids are `String.valueOf(h.id)`, so parsing recovers the database id
                // the viewer expects.
                intent.putExtra("id", Integer.parseInt(item.id));
                // An existing `RiadAlsalheen` instance in the task is brought forward instead of
                // another being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Returns to level 0 from any depth by hiding every breadcrumb after tv1 and re-querying the
     * book list.
     */
    private void resetToBooks(ImageView icon1, ImageView icon2, TextView tv2, TextView tv3,  ItemAdapter adapter, View v) {
        level = 0;
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        adapter.clear();
        adapter.addAll(loadBooks());
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the hadith-level marker and label are hidden. The book-level marker and tv2 stay
     * visible.
     */
    private void showDoorsOfBook(ImageView icon2, TextView tv3, ItemAdapter adapter, View v) {
        // Level 1 makes the next tap load hadiths again. tv2 and icon1 are left as they were.
        level = 1;
        icon2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        adapter.clear();
        adapter.addAll(loadDoors(selectedBookId));
        adapter.notifyDataSetChanged();
    }
    /**
     * Turns every `BookRow` into a "book" row. Query failure or interruption surfaces as an
     * unchecked `RuntimeException`.
     */
    public List<ListItem> loadBooks() {
        List<ListItem> items = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            // `get()` waits on the calling thread, here the UI thread, until the query finishes.
            List<BookRow> books = dao.getAllBooks().get();

            for (BookRow book : books) {
                // book.bookno must parse as an integer, since it is used both as the string id and as
                // a number.
                items.add(new ListItem(book.bookno, book.bookname, "book", Integer.parseInt(book.bookno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return items;
    }

    /**
     * Lists the doors of one book as "door" rows keyed by `doorno`; a `doorno` that is not an
     * integer throws `NumberFormatException`.
     */
    public List<ListItem> loadDoors(String bookId) {
        List<ListItem> doors = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        try {
            List<DoorRow> list = dao.getDoorsByBook(bookId).get();
            for (DoorRow d : list) {
                doors.add(new ListItem(d.doorno, d.doorname, "door", Integer.parseInt(d.doorno)));
            }
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        return doors;
    }

    /**
     * Lists a door's hadiths, adding an "intro" row first when the first hadith carries `aya`
     * text, and sets `introText` as a side effect.
     */
    public List<ListItem> loadHadiths(String doorNo) {
        List<ListItem> hadiths = new ArrayList<>();
        ContentDao dao = AppDatabase.getDatabase(this).contentDao();
        // Cleared before querying so a door without an introduction never keeps the previous
        // door's text.
        introText = "";

        try {
            List<HadithEntity> list = dao.getContentByDoorno(doorNo).get();

            for (int i = 0; i < list.size(); i++) {
                HadithEntity h = list.get(i);
                String itemId = String.valueOf(h.id);

                // إضافة عنصر خاص لو أول حديث والتمهيد موجود
                if (i == 0 && h.aya != null && !h.aya.equals("") && !h.aya.equalsIgnoreCase("null")) {
                    introText = h.aya; // تجهيز نص التمهيد
                    // The intro row reuses the first hadith's id and carries no number.
                    hadiths.add(new ListItem(itemId, getString(R.string.intro), "hadith"));
                }
                // `hadethno` must parse as an integer.
                hadiths.add(new ListItem(itemId, h.trf, "hadith", Integer.parseInt(h.hadethno)));
            }

        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }

        return hadiths;
    }

}
