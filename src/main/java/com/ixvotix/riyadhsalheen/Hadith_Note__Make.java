/*
 * Shows one content entry's door number, door name and content number, with a text field holding
 * its note. onCreate reads contentId and canEdt from the intent, loads that content and its notes,
 * and shows the first note's text. Saving runs from the save button and again in onPause, both
 * through saveNote. saveNote writes only when the field is enabled and not empty, and storeNote
 * replaces the entry's existing note rows with the new text.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.db.dao.ContentDao;
import app.db.dao.NotesDao;

import entity.HadithEntity;
import entity.NoteEntity;

import util.ScreenHelper;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Shows one content entry with its note. hadithId holds the contentId taken from the intent and
 * is the key used for both loading and saving.
 */
public class Hadith_Note__Make extends Activity {
    /**
     * Set once in onCreate from the contentId extra, and used by every later save.
     */
    int hadithId;
    EditText mtn;

    private HadithEntity loadContent(int id) {
        ContentDao contentDao = AppDatabase.getDatabase(this).contentDao();
        try {
            return contentDao.getContentById(id).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns every note with the given hId; onCreate shows only the first one.
     */
    private List<NoteEntity> loadNote(int id) {
        NotesDao notesDao = AppDatabase.getDatabase(this).notesDao();
        try {
            return notesDao.getByHId(id).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    private void onSaveClick(View view) {
        saveNote();
    }
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Deletes the notes stored for id and then inserts a single NoteEntity with the new text. It
     * waits only on the insert's future.
     */
    private void storeNote(int id, String text) {
        NotesDao notesDao = AppDatabase.getDatabase(this).notesDao();
        NoteEntity note = new NoteEntity(id, text);
        try {
            notesDao.deleteByHId(id);
            notesDao.insertAll(note).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    public void saveNote(){
        // A read-only screen (canEdt false) never writes, even when onPause calls this method.
        if (mtn.isEnabled() != true){
            return;
        }
        // Empty text is not stored, so clearing the field leaves the previously saved note in
        // place.
        if (!((mtn.getText() == null) || (mtn.getText().toString().equals("")) )){
            storeNote(hadithId, mtn.getText().toString());
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveDone),
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hadith__note__make);
        ScreenHelper.setupScreen(this, true);
        Bundle extras = getIntent().getExtras();

        mtn = findViewById(R.id.mtn);
        ImageButton save = findViewById(R.id.imageButton2);
        // A missing canEdt extra reads as false, so the field is disabled unless the caller asks
        // for editing.
        if (extras.getBoolean("canEdt") != true){
            mtn.setEnabled(false);
        }
        ImageButton close = findViewById(R.id.back);

        TextView babNumberView = findViewById(R.id.bab_num);
        TextView doorNameView = findViewById(R.id.textView2);
        TextView hadithNumberView = findViewById(R.id.textView);

        hadithId = extras.getInt("contentId");
        HadithEntity hadith = loadContent(hadithId);
        babNumberView.setText(hadith.doorno);
        doorNameView.setText(hadith.doorname);
        hadithNumberView.setText(getResources().getString(R.string.hadith_no)+" "+hadith.hadethno);
        List<NoteEntity> notes = loadNote(hadithId);
        // The field is left empty when the entry has no stored note.
        if (notes.size()>0) {
            mtn.setText(notes.get(0).note);
        }
        save.setOnClickListener(this::onSaveClick);
        close.setOnClickListener(this::onCloseClick);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_hadith__note___make, menu);
        return true;
    }
    /**
     * The settings item is consumed without further action; other items fall back to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saving here stores the text whenever the screen leaves the foreground, so edits are kept
     * even without pressing save.
     */
    @Override
    protected void onPause(){
        super.onPause();
        saveNote();
    }
}
