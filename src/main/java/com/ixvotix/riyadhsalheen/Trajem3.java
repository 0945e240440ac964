/*
 * Shows the title and HTML body of one entry chosen by the "id" and "position" extras from
 * Trajem2. loadText reads the position the same way Trajem2 does: 0 fetches a NawawyDao row by id,
 * 1 a TakhregDao row, and 2 a RwahDao row by parsed pid. Any other value picks one of two fixed
 * string pairs. onCreate then converts escaped line breaks into HTML breaks and renders the body
 * through Html.fromHtml.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.db.dao.NawawyDao;
import app.db.dao.RwahDao;
import app.db.dao.TakhregDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.BookRow2;
import entity.ChapterRow;
import entity.BookEntity;

import java.util.concurrent.ExecutionException;

import util.ScreenHelper;

public class Trajem3 extends Activity {
	
	/**
	 * Pairs the heading with its body so that each source branch returns a single value.
	 */
	private static class TitledText {
		public String title;
		public String body;

		public TitledText(String title, String body) {
			this.title = title;
			this.body = body;
		}
	}

	private TitledText fallbackText(String id) {
		// Only id "0" is checked; every other id, including null, gets the second pair.
		if ("0".equals(id)) {
			return new TitledText(getString(R.string.ibn_oth2), getString(R.string.ibn_oth3));
		}
		return new TitledText(getString(R.string.kh_sbt2), getString(R.string.kh_sbt3));
	}
    
	private TitledText bookText(String id) {
		NawawyDao dao = AppDatabase.getDatabase(this).nawawyDao();
		try {
			// Blocks on the future, and failures propagate unchecked out of onCreate.
			BookRow2 r = dao.getById(id).get();
			return new TitledText(r.title, r.text);
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private TitledText chapterText(String id) {
		RwahDao dao = AppDatabase.getDatabase(this).rwahDao();
		try {
			// The id arrives as text from Trajem2 and must parse as an integer; the row is then
			// fetched through getByPid.
			ChapterRow r = dao.getByPid(Integer.parseInt(id)).get();
			return new TitledText(r.name, r.trgma);
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private TitledText sectionText(String id) {
		TakhregDao dao = AppDatabase.getDatabase(this).takhregDao();
		try {
			BookEntity r = dao.getById(id).get();
			return new TitledText(r.tkhreg, r.trgma);
		} catch (ExecutionException | InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public TitledText loadText(String id, int position) {

		if (position == 0) {
			return bookText(id);
		} else if (position == 1) {
			return sectionText(id);
		} else if (position == 2) {
			return chapterText(id);
		}

		return fallbackText(id);

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.trajem_content);
        
        Bundle b = getIntent().getExtras();
       
        TextView title = findViewById(R.id.title);
        TextView bodyView = findViewById(R.id.mtn);
         
        // A missing "position" extra reads as 0, which selects bookText.
        TitledText text = loadText(b.getString("id"), b.getInt("position"));
        title.setText(text.title);
   
        Spanned body ;
			
			// The replaceAll below matches a literal backslash followed by r and n, or by n alone.
			// It tries the pair first, so "\r\n" becomes one <br/> rather than a break plus a
			// leftover "\r"; for example, the stored text a\nb renders as two lines.
			bodyView.setBackgroundColor(Color.TRANSPARENT);
	// Turn escaped line breaks stored in the text into real ones
	body = Html.fromHtml(text.body.replaceAll("(\\\\r\\\\n|\\\\n)","<br/>"));
	// fromHtml also interprets any other HTML tags stored in the text.
	bodyView.setText(body); 
    
  	    ScreenHelper.setupScreen(this);
    }

}
