package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import util.ScreenHelper;

public class about extends Activity {
    WebView aboutText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ScreenHelper.setupScreen(this);

        aboutText = findViewById(R.id.abouttext);
        // Transparent so the layout's own background shows behind the text.
        aboutText.setBackgroundColor(Color.TRANSPARENT);
        // The string resource goes into the HTML as is, so any markup in it is rendered; dir='rtl'
        // lays the text out right-to-left, justified.
        aboutText.loadDataWithBaseURL("", "<p align='justify' dir='rtl'><span style=\"color:#fbe4ab\">"+getText(R.string.about)+"</span></p>", "text/html", "UTF-8", "");

        WebSettings ws = aboutText.getSettings();
        ws.setDefaultFontSize(20);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings item as handled, so the superclass never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
