/*
 * Lists saved notes, labelling each row with its content number and the note's first words. A row
 * tap opens the note in Hadith_Note__Make in read-only mode, and the row's edit button opens it
 * editable. On each resume and after each delete, refreshData loads the notes first and then the
 * content rows their hIds point to. The adapter is then refilled from the notes. All database
 * calls block on their futures, so data is in place before the list changes. Deleting one note or
 * all of them goes through a non-cancelable confirmation dialog.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.db.dao.ContentDao;
import app.db.dao.NotesDao;

import entity.HadithEntity;
import entity.NoteEntity;

import util.ScreenHelper;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A note is linked to its content entry by hId. Both the row label and the opened screen use that
 * value as the content id.
 */
public class Hadith_Note_Make_List extends Activity {
    /**
     * Content rows for the notes' hIds, searched by getView on each row draw. It must be loaded
     * before the adapter holds any notes.
     */
    private List<HadithEntity> contents;
    List<NoteEntity> notes;
    /**
     * Filled from notes in list order, so adapter positions match indexes into notes.
     */
    NoteListAdapter adapter;

    /**
     * Blocks on the DAO future. A failure or an interrupt is rethrown unchecked, ending the
     * current lifecycle or click call.
     */
    private List<HadithEntity> loadContents(List<Integer> ids) {
        ContentDao contentDao = AppDatabase.getDatabase(this).contentDao();
        try {
            return contentDao.getContentByIds(ids).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Loads every stored note, waiting for the query to finish.
     */
    private List<NoteEntity> loadNotes() {
        NotesDao notesDao = AppDatabase.getDatabase(this).notesDao();
        try {
            return notesDao.getAll().get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Notes must load first, because their hIds decide which content rows are fetched for
     * titles.
     */
    final void refreshData() {
        notes = loadNotes();
        // Example: notes with hIds 4 and 9 give [4, 9], so only those content rows are fetched.
        List<Integer> hids = new ArrayList<>();
        for (NoteEntity note : notes) {
            hids.add(note.hId);
        }
        contents = loadContents(hids);
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * Same non-cancelable confirmation as a single delete, but the positive button removes all
     * notes.
     */
    private void onDeleteAllClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.attention));
        builder.setMessage("هل تريد بالتأكيد حذف كل العناصر ؟")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.attention3),new NoteListDeleteAllListener(this))
                .setNegativeButton(getResources().getString(R.string.attention4),new NoteListCancelListener(this));
        builder.create().show();
    }
    /**
     * Tapping the row opens the note read-only; canEdt false makes the note screen disable its
     * text field and skip saving.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent n = new Intent(Hadith_Note_Make_List.this, Hadith_Note__Make.class);
        n.putExtra("contentId", notes.get(position).hId);
        n.putExtra("opt", 5);
        n.putExtra("canEdt",false);
        startActivity(n);
    }

    // Returns up to the first three words of the text
    public String firstWords(String str){
        // Each repetition is a run of non-whitespace plus any following whitespace. Example: "one
        // two three four" gives "one two three " with its trailing space. Leading spaces are
        // skipped by find.
        Pattern pattern = Pattern.compile("([\\S]+\\s*){1,3}");
        Matcher matcher = pattern.matcher(str);
        // Text with no non-whitespace character, such as "" or "   ", has no match and is returned
        // unchanged.
        if (!matcher.find()) {
            return str;
        }
        return matcher.group();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadith__note__make__list);
        ScreenHelper.setupScreen(this);

        ImageButton deleteAllButton = findViewById(R.id.deleteall);
        ListView listView = findViewById(R.id.listView);
        ImageButton backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);

        deleteAllButton.setOnClickListener(this::onDeleteAllClick);
        listView.setOnItemClickListener(this::onItemClick);
        // The adapter starts empty; onResume supplies the data each time the activity returns.
        adapter = new NoteListAdapter(this, R.layout.hadith__note__make__list_item);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded before the adapter is cleared, so it is refilled from the current
        // database rows.
        refreshData();
        adapter.clear();
        adapter.addAll(notes);
    }

    /**
     * Cached row views, kept as the row's tag so recycled rows skip findViewById.
     */
    static class NoteListViewHolder {
        ImageButton deleteButton;
        ImageButton editButton;
        TextView title;
    }

    /**
     * Renders each note with its content number and first words, and binds per-row delete and edit
     * actions.
     */
    class NoteListAdapter extends ArrayAdapter<NoteEntity> {
        int layoutRes;
        public NoteListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
            this.layoutRes = layoutRes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoteListViewHolder holder;
            // Only a new row is inflated and searched; a recycled row gets its holder from the
            // tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(this.layoutRes, parent, false);
                holder = new NoteListViewHolder();
                holder.title = convertView.findViewById(R.id.title);
                holder.deleteButton = convertView.findViewById(R.id.imageButton5);
                holder.editButton = convertView.findViewById(R.id.imageButton4);
                convertView.setTag(holder);
            } else {
                holder = (NoteListViewHolder) convertView.getTag();
            }
            NoteEntity note = getItem(position);
            HadithEntity hadith = null;
            // Linear search over contents for the entry whose id equals the note's hId.
            for (HadithEntity hadithEntity : contents) {
                if(hadithEntity.id.equals(note.hId)) {
                    hadith = hadithEntity;
                    break;
                }
            }
            // With no matching content, the row is returned without its text, size or button
            // listeners being set in this call.
            if (hadith == null)
                return convertView;
            // note.note must not be null. An empty note shows only the content number.
            if (note.note.equals("")) {
                holder.title.setText(hadith.hadethno);
            } else {
                // Example: hadethno "15" and note "Read this daily please" give "15 Read this
                // daily ".
                holder.title.setText(hadith.hadethno + " " + firstWords(note.note));
            }
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // A new listener is set on every bind and captures this row's note, so a recycled row
            // deletes the note it now shows.
            holder.deleteButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Hadith_Note_Make_List.this);
                    builder.setTitle(getResources().getString(R.string.attention));
                    builder.setMessage(getResources().getString(R.string.attention2))
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(R.string.attention3),new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,final int id) {
                                    // Deletes by the note's hId. The call waits with get()
                                    // so the reload that follows no longer sees the removed rows.
                                    int hId = note.hId;
                                    NotesDao notesDao = AppDatabase.getDatabase(Hadith_Note_Make_List.this).notesDao();
                                    try {
                                        notesDao.deleteByHId(hId).get();
                                    } catch (ExecutionException | InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                    refreshData();
                                    // The adapter is refilled from the reloaded notes, so the
                                    // deleted row disappears from the list.
                                    NoteListAdapter.this.clear();
                                    NoteListAdapter.this.addAll(notes);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.attention4),new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,final int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }});
            // Opens the same screen as a row tap, but with canEdt true so the note text can be
            // changed and saved.
            holder.editButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent n = new Intent(Hadith_Note_Make_List.this, Hadith_Note__Make.class);
                    n.putExtra("contentId", note.hId);
                    n.putExtra("opt", 5);
                    n.putExtra("canEdt",true);
                    startActivity(n);
                }});
            return convertView;
        }
    }

    /**
     * Positive button of the delete-all dialog. It deletes every note, waits for the delete, and
     * then reloads and refills the adapter through the activity reference.
     */
    class NoteListDeleteAllListener implements DialogInterface.OnClickListener
    {
        final Hadith_Note_Make_List activity;

        NoteListDeleteAllListener(Hadith_Note_Make_List activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int i)
        {
            // Waiting on the future keeps refreshData from reading rows that are still being
            // removed.
            NotesDao notesDao = AppDatabase.getDatabase(activity).notesDao();
            try {
                notesDao.deleteAll().get();
            } catch (ExecutionException | InterruptedException e) {
                throw new RuntimeException(e);
            }
            activity.refreshData();
            activity.adapter.clear();
            activity.adapter.addAll(activity.notes);
        }
    }

    /**
     * Negative button of the delete-all dialog; it only closes the dialog.
     */
    class NoteListCancelListener implements DialogInterface.OnClickListener
    {
        final Hadith_Note_Make_List activity;

        NoteListCancelListener(Hadith_Note_Make_List activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            dialog.cancel();
        }
    }
}
