/*
 * Shows the hadith collection one per page in a ViewPager2, loaded once from the database. The
 * start page is the hadith id in the intent extras, else the last id saved in preferences. Header
 * text and the saved id follow each page change. For the current hadith and section, audio plays
 * from a local file under the public Music directory when one exists; otherwise the server's
 * getSound.php is asked first and the mp3 is streamed. The download button asks the same endpoint,
 * then enqueues a DownloadManager download. A background thread polls that download and posts
 * progress back to the main thread. currentSection and the pager position together pick every file
 * path and URL, while playingSection and playingName mark the one download in flight.
 */
package com.ixvotix.riyadhsalheen;

import adapter.HadithPagerAdapter;

import audio.AudioPlayer;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.db.dao.ContentDao;
import app.db.dao.ItemDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import com.orhanobut.dialogplus.DialogPlus;

import entity.FavoriteEntity;
import entity.HadithEntity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in onCreate. Handlers that index hadiths by pager.getCurrentItem() assume the
 * pager shows this same array through hadithAdapter, so a position is also an index into hadiths.
 */
public class RiadAlsalheen extends Activity {
    private AudioPlayer audioPlayer;
    private OkHttpClient httpClient;
    private RelativeLayout goHadithPanel;
    /**
     * Loaded once in onCreate in the order getAllContent returns. Pager positions, the go-to
     * search and jumpToHadithId all index or scan this array.
     */
    private HadithEntity[] hadiths;
    private HadithPagerAdapter hadithAdapter;
    private ViewPager2 pager;
    private RelativeLayout optionsPanel;
    private RelativeLayout playerPanel;
    TextView durationView;
    TextView positionView;
    SeekBar seekBar;
    private TextView babNumberView;
    private TextView subtitleView;
    private TextView hadithNumberView;
    private EditText hadithNumberInput;
    private ImageButton backButton;
    private ImageButton moreButton;
    private ImageButton goToHadithButton;
    ImageButton downloadButton;
    ProgressBar downloadProgress;
    /**
     * Section and file base name of the download in progress, set by downloadCurrentAudio and
     * cleared by resetPlaybackState when the poller ends. While playingName is non-null,
     * refreshDownloadButton keeps download disabled for any file not yet on disk, so only one
     * download is tracked at a time.
     */
    private String playingSection;
    private String playingName;
    private TextView titleView;
    /**
     * Set to "matn" by playMatn and to "othimeen" or "alsabt" by onSectionPicked. The ternaries in
     * audioFilePath and downloadCurrentAudio treat any value other than matn or othimeen like
     * alsabt.
     */
    private String currentSection = "oth";
    ImageButton pauseButton;
    ImageButton playButton;
    /**
     * The "sizetext" preferences are handed to the pager adapter and also hold last_hadith_id.
     * That id is written on every page change and read by onCreate when no id extra is given.
     */
    SharedPreferences textSizePrefs;
    ProgressDialog loadingDialog;
    InputMethodManager inputMethodManager;
    String[] sectionTitles;

    Handler handler;
    /**
     * Extras act as one-shot commands: id, openGo and search are read and then reset inside this
     * bundle, so a later onResume does not repeat them. onNewIntent replaces the bundle.
     */
    Bundle extras;
    /**
     * Set by openSettings. The next onResume clears it, refreshes the adapter's pages and skips
     * the extras handling for that one resume.
     */
    boolean returningFromSettings =false;

    /**
     * The audio server's base address; the system property riaad.server points the app at
     * another one.
     */
    static String audioServer() {
        return System.getProperty("riaad.server", "https://www.hadith-audio.example/riaad/");
    }

    /**
     * Acts only when the panel is hidden. It shows the panel, swaps the more button for the back
     * button, stops audio and hides the player panel; closeOptionsIfVisible undoes the button
     * swap.
     */
    private void showOptionsPanel(View view){
        if(optionsPanel.getVisibility()!= View.VISIBLE){
            optionsPanel.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            stopPlayer(true);
        }
    }

    /**
     * The titles are rebuilt on each call and kept in sectionTitles because onSectionPicked looks
     * up the chosen title by list position. Position 0 becomes othimeen and position 1 becomes
     * alsabt.
     */
    private void showSectionPicker(View view) {
        closeOptionsIfVisible();
        sectionTitles = new String[] {
                getResources().getString(R.string.ibn_oth),
                getResources().getString(R.string.kh_sbt)
        };

        DialogPlus.newDialog(this)
                .setAdapter(new PlayerListAdapter(this, R.layout.player_list_item, sectionTitles))
                .setOnItemClickListener((dialog, item, itemView, position) -> onSectionPicked(dialog, item, itemView, position))
                .create().show();
    }

    /**
     * Switches to the matn section and shows the player. The download icon and progress bar are
     * recomputed because both the local file path and the in-flight check depend on the section.
     */
    private void playMatn(View view) {
        closeOptionsIfVisible();
        currentSection = "matn";
        titleView.setText(getString(R.string.mtn_sawty));
        playerPanel.setVisibility(View.VISIBLE);
        refreshDownloadButton();
        refreshProgressBar();
    }

    /**
     * Sends the current hadith's id as contentId with the opt and canEdt extras. The hadith is
     * read from the pager position at click time.
     */
    private void openNoteEditor(View view) {
        closeOptionsIfVisible();
        HadithEntity hadith = hadiths[pager.getCurrentItem()];
        Intent intent = new Intent(this, Hadith_Note__Make.class);
        intent.putExtra("contentId", hadith.id);
        intent.putExtra("opt", 5);
        intent.putExtra("canEdt", true);
        startActivity(intent);
    }

    /**
     * Opens the same screen as openHadithText; the two differ only in the opt extra (4 here, 1
     * there).
     */
    private void openExplanation(View view) {
        closeOptionsIfVisible();
        HadithEntity hadith = hadiths[pager.getCurrentItem()];
        Intent intent = new Intent(this, Exp_Hdaith_Text.class);
        intent.putExtra("id", hadith.id);
        intent.putExtra("opt", 4);
        Log.d("id = ", "" + hadith.id);
        startActivity(intent);
    }

    /**
     * The share text is built in a ShareTask off the main thread, because it waits for three
     * server replies. The options panel closes at once without waiting for them.
     */
    private void shareHadith(View view) {
        HadithEntity hadith = hadiths[pager.getCurrentItem()];
        new ShareTask(this, hadith).execute();
        closeOptionsIfVisible();
    }

    /**
     * The buttons are swapped before playback starts. A paused player resumes; otherwise playAudio
     * starts the current hadith in currentSection, from disk or from the server. Error paths
     * (showDownloadError, onAudioMissing) put the play button back.
     */
    private void onPlayClicked(View view) {
        playButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        if (audioPlayer.isPaused()) {
            audioPlayer.resume();
        } else {
            HadithEntity hadith = hadiths[pager.getCurrentItem()];
            playAudio(hadith.hadethsound);
        }
    }

    private void onPauseClicked(View view) {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        audioPlayer.pause();
    }

    /**
     * Stays on the last page instead of moving past it. Passing false jumps without animation, and
     * the page callback still updates the header and audio state.
     */
    private void nextHadith(View view) {
        if(pager.getCurrentItem()>=hadiths.length-1){
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }

    /**
     * Does nothing on the first page.
     */
    private void previousHadith(View view) {
        if(pager.getCurrentItem()==0){
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
    }

    private void onBackgroundClicked(View view) {
        closeOptionsIfVisible();
    }

    private void hideGoPanel(View view) {
        if (goHadithPanel.getVisibility() == View.VISIBLE) {
            goHadithPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard's Done action is routed to the go button's click listener, so both paths run
     * goToHadithNumber. Returning true consumes the action; other actions return false and keep
     * their default handling.
     */
    private boolean onGoEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            goToHadithButton.performClick();
            return true;
        }
        return false;
    }

    private void onPagerClicked(View view) {
        if (goHadithPanel.getVisibility() == View.VISIBLE) {
            goHadithPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the typed text to hadethno as strings, with no number parsing, so "7" does not
     * match "07" and spaces count. The first match wins, clears the input and hides the panel.
     * Empty input shows a toast before the keyboard is hidden; no match shows another toast after
     * hiding it.
     */
    private void goToHadithNumber(View view) {
        String hadithNumber = hadithNumberInput.getText().toString();
        if (hadithNumber.length() == 0) {
            Toast.makeText(getApplication(), "الرجاء ادخال رقم", Toast.LENGTH_SHORT).show();
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(hadithNumberInput.getWindowToken(), 0);
        for (int i = 0; i < hadiths.length; i++) {
            HadithEntity hadith = hadiths[i];
            if (hadith.hadethno.equals(hadithNumber)) {
                pager.setCurrentItem(i, false);
                hadithNumberInput.setText("");
                if (goHadithPanel.getVisibility() == View.VISIBLE) {
                    goHadithPanel.setVisibility(View.GONE);
                }

                return;
            }
        }
        Toast.makeText(getApplication(), "لا يوجد حديث بهذا الرقم", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the current hadith's id with its trf text as a FavoriteEntity. The success toast
     * shows whether or not a row was inserted, so adding an existing favorite reports the same.
     */
    private void addToFavorites(View view) {
        HadithEntity hadith = hadiths[pager.getCurrentItem()];

        int hadithId = hadith.id;
        String hadithText = hadith.trf;
        FavoriteEntity favorite = new FavoriteEntity(hadithId, hadithText);
        ItemDao dao = AppDatabase.getDatabase(this).favDao();
        // Both futures are awaited on the main thread. The list returned for hadithId decides
        // whether favorite is passed to insertAll: that happens only when the list is empty. Any
        // failure is rethrown unchecked.
        try {
            List<FavoriteEntity> existing = dao.getById(hadithId).get();
            if (existing.size() == 0) {
                dao.insertAll(favorite).get();
            }

        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        Toast.makeText(this, "تم الاضافه للمفضلة", Toast.LENGTH_SHORT).show();
        closeOptionsIfVisible();
    }


    private void openHadithText(View view) {
        closeOptionsIfVisible();
        Intent intent = new Intent(this, Exp_Hdaith_Text.class);
        intent.putExtra("id", hadiths[pager.getCurrentItem()].id);
        intent.putExtra("opt", 1);
        startActivity(intent);
    }

    /**
     * DialogPlus passes the tapped row's position. The dialog is dismissed first; then, as in
     * playMatn, the section is set, the player shown and the download state recomputed.
     */
    private void onSectionPicked(DialogPlus dialog, Object item, View itemView, int position) {
        dialog.dismiss();
        currentSection = position == 0 ? "othimeen" : "alsabt";
        titleView.setText(sectionTitles[position]);
        playerPanel.setVisibility(View.VISIBLE);
        refreshDownloadButton();
        refreshProgressBar();
    }

    /**
     * Reached only below Android Q, from SoundRequestCallback on an OkHttp thread. With
     * WRITE_EXTERNAL_STORAGE already granted it downloads at once; otherwise it asks with request
     * code 1 and onRequestPermissionsResult continues.
     */
    final void checkStoragePermission() {
        Log.i("AUDIO", "check permissions");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            downloadCurrentAudio();
        }
    }

    /**
     * Splits audioFilePath into name and folder. For example, directory string D and sound id 12
     * give path /D/12.mp3, file 12.mp3, parent /D, URL base + section + "/12.mp3" and playingName
     * 12. playing* are set before enqueueing, so the refresh methods treat this page as
     * downloading.
     */
    final void downloadCurrentAudio() {
        File targetFile = new File(audioFilePath());
        String targetFileName = targetFile.getName();
        String targetDirectory = targetFile.getParent();
        String url = audioServer() + currentSection + "/" + targetFileName;
        // Resource used as the download's description: matn gets mtn_sawty, othimeen gets ibn_oth,
        // and any other section gets kh_sbt.
        int sectionTitleId = currentSection.equals("matn") ? R.string.mtn_sawty :
                currentSection.equals("othimeen") ? R.string.ibn_oth : R.string.kh_sbt;
        String sectionTitle = getString(sectionTitleId);
        playingName = targetFileName.replace(".mp3", "");
        playingSection = currentSection;
        enqueueDownload(url, sectionTitle, targetFileName, targetDirectory);
    }

    /**
     * Saves under the public Music directory at directoryName/fileName, the same place audioFile()
     * checks. A finished download is therefore found by refreshDownloadButton and played locally
     * by playAudio. The reference returned by enqueue is the id the poller queries.
     */
    private void enqueueDownload(String url, String description, String fileName, String directoryName) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription(description);
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, directoryName + "/" + fileName);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long reference = manager.enqueue(request);
        trackDownload(reference);
    }

    /**
     * Returns whether it hid the panel, so onBackPressed can consume the back press.
     */
    private boolean closeGoPanelIfVisible() {
        if (goHadithPanel.getVisibility() == View.VISIBLE) {
            goHadithPanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    /**
     * Returns true only when isSuccessful() holds, body() is non-null and its body parses as a JSON object with
     * a boolean "msg" set to true. A body that is not JSON, or has no "msg", ends in JSONException
     * and returns false. This is static because the share callbacks call it without an activity.
     */
    static boolean isResponseOk(Response response) {
        if (!response.isSuccessful()) {
            // This early return never reads the body, so the response is closed here.
            response.close();
            return false;
        }
        try {
            if (response.body() == null) {
                return false;
            }
            String body = response.body().string();
            JSONObject decodedResponse = new JSONObject(body);
            boolean msg = decodedResponse.getBoolean("msg");
            response.close();
            return msg;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Callers pass the current hadith's hadethsound, the same value audioFile() uses, so the local
     * check and the server request name the same clip. A local file plays with no network.
     * Otherwise a loading dialog stays up until onPlayerPrepared, onAudioMissing or a failure path
     * dismisses it.
     */
    private void playAudio(String id) {
        File audioFile = audioFile();
        if (audioFile.exists() && audioFile.isFile()) {
            audioPlayer.play(audioFile.getAbsolutePath());
            return;
        }
        // An already showing dialog is kept, so repeated calls, such as page changes during
        // playback, do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.wait), true);
        }
        requestAudioUrl(id, currentSection, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A negative or unreadable reply dismisses the dialog and reports through
                // showSoundError, which switches to the main thread itself.
                if (!isResponseOk(response)) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showSoundError();
                    return;
                }
                // currentSection is read again when the reply arrives, so the section at that
                // moment goes into the stream URL.
                String url = audioServer() + currentSection + "/" + id + ".mp3";
                // play is posted with runOnUiThread, so it runs on the main thread whichever
                // thread delivers onResponse.
                runOnUiThread(() -> playFile(url));
            }

            private void playFile(String url) {
                audioPlayer.play(url);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                e.printStackTrace();
                showSoundError();
            }
        });
    }

    /**
     * The flag is set before Setting starts, so the onResume after returning sees it.
     */
    private void openSettings(View v) {
        returningFromSettings=true;
        Intent intent = new Intent(this, Setting.class);
        startActivity(intent);
        stopPlayer(true);
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of the target screen forward instead of
     * stacking a new one. Playback stops and the player panel hides, as in the three methods
     * below.
     */
    private void openNoteList(View view) {
        Intent intent = new Intent(this, Hadith_Note_Make_List.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        stopPlayer(true);
    }

    private void openFavorites(View view) {
        Intent intent = new Intent(this, Fav.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        stopPlayer(true);
    }

    private void openIndex(View view) {
        Intent intent = new Intent(this, Fahras.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        stopPlayer(true);
    }

    /**
     * Starts Search with an empty words extra.
     */
    private void openSearch(View view) {
        Intent intent = new Intent(this, Search.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("words", "");
        startActivity(intent);
        stopPlayer(true);
    }

    /**
     * Can be called from any thread, OkHttp callbacks included; the view work runs in
     * showDownloadError on the main thread.
     */
    final void showSoundError() {
        runOnUiThread(() -> showDownloadError());
    }

    /**
     * Stops audio but leaves the player panel visible, re-enables download, restores the play
     * button and shows the sorry toast.
     */
    private void showDownloadError() {
        stopPlayer(false);
        downloadButton.setEnabled(true);
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.sorry), Toast.LENGTH_SHORT).show();
    }



    /**
     * After a network failure only the download button is re-enabled; the player is left as it
     * was.
     */
    final void showSoundNetworkError() {
        runOnUiThread(() -> enableDownloadButton());
    }

    private void enableDownloadButton() {
        downloadButton.setEnabled(true);
    }

    /**
     * Posted to the main thread because it is reached from an OkHttp thread, and monitorDownload
     * builds a Handler that needs that thread's Looper.
     */
    private void trackDownload(long reference) {
        runOnUiThread(() -> monitorDownload(reference));
    }

    /**
     * Runs when the poller reports the end. Clearing playing* re-enables download for other files,
     * and the icons are recomputed from disk. callOnClick then starts playback, from the new local
     * file if it landed for the page now shown, otherwise through the server.
     */
    private void resetPlaybackState() {
        playingSection = null;
        playingName = null;
        refreshDownloadButton();
        refreshProgressBar();
        playButton.callOnClick();
    }

    /**
     * Shows the progress bar, since playing* were set before enqueueing, and then polls in a new
     * thread. ProgressHandler is created here on the main thread, so its messages run there and
     * may touch views.
     */
    private void monitorDownload(long reference) {
        refreshProgressBar();

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Handler progressHandler = new ProgressHandler(downloadProgress, () -> resetPlaybackState());
        Thread monitor = new Thread(new DownloadPoller(reference, manager, progressHandler));
        monitor.start();
    }

    /**
     * AudioPlayer's error listener: shows a toast, restores the play button and dismisses the
     * loading dialog.
     */
    private void onAudioMissing() {
        Toast.makeText(this, "عذرا لا توجد هذه المادة", Toast.LENGTH_SHORT).show();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Duration is in milliseconds, as updateDuration treats it. It also becomes the seek bar max,
     * so progress positions use the same scale.
     */
    private void onPlayerPrepared(int duration) {
        updateDuration(duration);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Player progress moves the seek bar with fromUser false, so onProgressChanged only updates
     * the label and does not seek.
     */
    private void onPlayerProgress(int position) {
        updatePosition(position);
        seekBar.setProgress(position);
    }

    /**
     * audioFilePath starts with a slash, but File(parent, child) still places it under musicDir.
     */
    private File audioFile() {
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        return new File(musicDir, audioFilePath());
    }

    /**
     * Example: section othimeen, directory_othimeen resolving to D and hadethsound 12 give
     * /D/12.mp3. Any section other than matn or othimeen uses directory_kh_sbt.
     */
    private String audioFilePath() {
        int sectionId = currentSection.equals("matn") ? R.string.directory_matn :
                currentSection.equals("othimeen") ? R.string.directory_othimeen : R.string.directory_kh_sbt;
        return "/" + getString(sectionId) + "/" + hadiths[pager.getCurrentItem()].hadethsound + ".mp3";
    }

    /**
     * A file on disk shows the check icon and disables download. Otherwise download is enabled
     * only when no download is in flight, because playing* track a single one.
     */
    private void refreshDownloadButton() {
        boolean localExists = audioFile().exists();
        if (localExists) {
            downloadButton.setImageResource(R.drawable.ic_check);
            downloadButton.setEnabled(false);
        } else {
            downloadButton.setImageResource(R.drawable.ic_download);
            downloadButton.setEnabled(playingName == null);
        }
    }

    /**
     * Visible only when the current page and section match the download in flight. For example,
     * downloading othimeen/12 and paging to 13 hides the bar, and paging back shows it. With no
     * download, playingSection is null and equals returns false.
     */
    private void refreshProgressBar() {
        String audioId = hadiths[pager.getCurrentItem()].hadethsound;
        boolean progress = currentSection.equals(playingSection) && audioId.equals(playingName);
        downloadProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats milliseconds as mm:ss: 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as
     * 02:05. Minutes do not wrap, so one hour shows as 60:00.
     */
    private void updatePosition(int position) {
        if (audioPlayer == null) return;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(position) % 60;
        positionView.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
    }

    /**
     * Uses the same mm:ss format as updatePosition and also sets the seek bar range.
     */
    private void updateDuration(int duration) {
        if (audioPlayer == null) return;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        durationView.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
        seekBar.setMax(duration);
    }

    /**
     * Asks the server about one clip. For example, section matn and id 12 give base +
     * getSound.php?src=matn&id=12. The callback runs on an OkHttp thread, not the main thread.
     */
    private void requestAudioUrl(String id, String section, Callback callback) {
        String url = audioServer() + "getSound.php?src=" + section + "&id=" + id;
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * false stops audio but keeps the player panel shown; true also hides the panel.
     */
    public void stopPlayer(boolean animated) {
        audioPlayer.stop();
        if (animated) {
            playerPanel.setVisibility(View.GONE);
        }
    }

    /**
     * refreshDownloadButton and refreshProgressBar read the fields bound here; onCreate calls this
     * at its end.
     */
    private void initDownloadButton() {
        downloadProgress = findViewById(R.id.downloadProgress);
        downloadButton = findViewById(R.id.downloadButton);
        downloadButton.setOnClickListener(v -> onDownloadClicked(v));
    }

    /**
     * Disabled at once so further taps do nothing while the request runs. SoundRequestCallback
     * then either downloads or re-enables the button through its error paths.
     */
    private void onDownloadClicked(View view) {
        downloadButton.setEnabled(false);
        HadithEntity hadith = hadiths[pager.getCurrentItem()];
        requestAudioUrl(hadith.hadethsound, currentSection, new SoundRequestCallback(this));
    }

    /**
     * Back closes the options panel first, then the go-to panel, and leaves the screen only when
     * neither was open.
     */
    @Override
    public void onBackPressed() {
        if (closeOptionsIfVisible()) {
            return;
        }
        if (closeGoPanelIfVisible()) {
            return;
        }

        super.onBackPressed();
    }

    private boolean closeOptionsIfVisible() {
        if (optionsPanel.getVisibility() == View.VISIBLE) {
            optionsPanel.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * The go-to button toggles the number panel; the other footer buttons open other screens and
     * stop audio.
     */
    private void initFooter() {
        View footer = findViewById(R.id.footer);
        ImageButton gotoHadithButton = footer.findViewById(R.id.gotohadith);
        ImageButton notesButton = footer.findViewById(R.id.notes);
        ImageButton favButton = footer.findViewById(R.id.fav);
        ImageButton fahrasButton = footer.findViewById(R.id.fhras);
        ImageButton advancedSearchButton = footer.findViewById(R.id.advancSearch);
        gotoHadithButton.setOnClickListener(v -> onGoToHadithClicked(v));
        notesButton.setOnClickListener(v -> openNoteList(v));
        favButton.setOnClickListener(v -> openFavorites(v));
        fahrasButton.setOnClickListener(v -> openIndex(v));
        advancedSearchButton.setOnClickListener(v -> openSearch(v));
    }

    /**
     * Only user drags seek the player. Touching the bar pauses and shows the play button.
     * Releasing resumes a paused player, or otherwise starts the current hadith through playAudio,
     * and shows the pause button.
     */
    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int position, boolean fromUser) {
                if (audioPlayer != null && fromUser) {
                    audioPlayer.seekTo(position);
                }
                updatePosition(position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audioPlayer.pause();
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioPlayer.isPaused()) {
                    audioPlayer.resume();
                } else {
                    HadithEntity hadith = hadiths[pager.getCurrentItem()];
                    playAudio(hadith.hadethsound);
                }
                playButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Works as a toggle: opening the panel also stops audio and hides the player, while closing it
     * leaves audio alone.
     */
    private void onGoToHadithClicked(View v) {
        if (goHadithPanel.getVisibility() == View.GONE) {
            goHadithPanel.setVisibility(View.VISIBLE);
            stopPlayer(true);
        } else {
            goHadithPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Errors go to onAudioMissing, the prepared duration to onPlayerPrepared and periodic
     * positions to onPlayerProgress.
     */
    private void initPlayer() {
        audioPlayer = new AudioPlayer(this);
        audioPlayer.setOnErrorListener(() -> onAudioMissing());
        audioPlayer.setOnPreparedListener(position -> onPlayerPrepared(position));
        audioPlayer.setOnProgressListener(position -> onPlayerProgress(position));
    }

    /**
     * Binds views, loads all hadiths synchronously, then picks the start page: the id extra if
     * non-zero, else last_hadith_id, else the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.riad_alsalheen);
        playButton = findViewById(R.id.play_puse);
        pauseButton = findViewById(R.id.pauseButton);
        ImageButton nextButton = findViewById(R.id.Next);
        ImageButton prevButton = findViewById(R.id.prev);
        seekBar = findViewById(R.id.seekBar);
        durationView = findViewById(R.id.fduration);
        positionView = findViewById(R.id.vduration);
        this.httpClient = new OkHttpClient();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.handler = new Handler();
        this.textSizePrefs = getSharedPreferences("sizetext", MODE_PRIVATE);
        ImageButton settingsButton = findViewById(R.id.imageButton2);
        babNumberView = findViewById(R.id.bab_num);
        subtitleView = findViewById(R.id.textView2);
        hadithNumberView = findViewById(R.id.textView);
        goToHadithButton = findViewById(R.id.go_to_hadith);
        hadithNumberInput = findViewById(R.id.no_of_hadith);
        ImageButton backGoPanelButton = findViewById(R.id.close_go_hadith);
        backButton = findViewById(R.id.back);
        goHadithPanel = findViewById(R.id.go_hadith);
        optionsPanel = findViewById(R.id.options);
        playerPanel = findViewById(R.id.player);
        titleView = findViewById(R.id.title_sound);
        moreButton = findViewById(R.id.more);
        pager = findViewById(R.id.pager);
        // A launch with no extras gets an empty bundle, so later getInt and getString calls return
        // 0 and null.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        int startId = extras.getInt("id");
        // Cleared right away so the first onResume does not jump to the same id a second time.
        extras.putInt("id", 0);
        if (startId == 0) {
            startId = textSizePrefs.getInt("last_hadith_id", 0);
        }

        settingsButton.setOnClickListener(v -> openSettings(v));

        moreButton.setOnClickListener(v -> showOptionsPanel(v));
        backButton.setOnClickListener(v -> onBackgroundClicked(v));
        backGoPanelButton.setOnClickListener(v -> hideGoPanel(v));
        hadithNumberInput.setOnEditorActionListener((v, actionId, event) -> onGoEditorAction(v, actionId, event));

        ContentDao hadithDao = AppDatabase.getDatabase(this).contentDao();
        try {
            // The database future is awaited on the main thread; a failure ends onCreate with an
            // unchecked exception.
            hadiths = hadithDao.getAllContent().get().toArray(new HadithEntity[0]);
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
        // An id not found in hadiths leaves position at 0.
        int position = 0;
        if (startId > 0) {
            for (int i = 0; i < hadiths.length; i++) {
                if (hadiths[i].id == startId) {
                    position = i;
                    break;
                }
            }

        }
        HadithEntity currentHadith = hadiths[position];
        if (currentHadith == null) {
            return;
        }
        // Any search extra is given to the adapter at creation; later searches arrive through
        // onResume.
        hadithAdapter = new HadithPagerAdapter(hadiths, extras.getString("search"), textSizePrefs);
        pager.setAdapter(hadithAdapter);
        pager.setCurrentItem(position, false);
        babNumberView.setText(currentHadith.doorno);
        subtitleView.setText(currentHadith.doorname);
        hadithNumberView.setText("الحديث رقم " + currentHadith.hadethno);
        initPlayer();

        initSeekBar();

        pager.setOnClickListener(v -> onPagerClicked(v));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change updates the header and saves the hadith id as last_hadith_id for
            // the next launch. It also recomputes download state for the new page before deciding
            // about audio.
            @Override
            public void onPageSelected(int position) {
                HadithEntity hadith = hadiths[position];
                babNumberView.setText(hadith.doorno);
                subtitleView.setText(hadith.doorname);
                hadithNumberView.setText("الحديث رقم " + hadith.hadethno);
                textSizePrefs.edit()
                        .putInt("last_hadith_id", hadith.id)
                        .apply();
                refreshDownloadButton();
                refreshProgressBar();
                if (audioPlayer.isPlaying()) {
                    // still playing, load a different hadith to play
                    playAudio(hadith.hadethsound);
                } else {
                    // not playing, stop the playback if any
                    stopPlayer(false);
                }
            }
        });

        goToHadithButton.setOnClickListener(v -> goToHadithNumber(v));

        ImageButton b1 = findViewById(R.id.b1);
        ImageButton b2 = findViewById(R.id.b2);
        ImageButton b3 = findViewById(R.id.b3);
        ImageButton b4 = findViewById(R.id.b4);
        ImageButton b5 = findViewById(R.id.b5);
        ImageButton b6 = findViewById(R.id.b6);
        ImageButton b7 = findViewById(R.id.b7);
        b5.setOnClickListener(v -> addToFavorites(v));
        b1.setOnClickListener(v -> openHadithText(v));
        b2.setOnClickListener(v -> showSectionPicker(v));
        b3.setOnClickListener(v -> playMatn(v));
        b6.setOnClickListener(v -> openNoteEditor(v));
        b4.setOnClickListener(v -> openExplanation(v));
        b7.setOnClickListener(v -> shareHadith(v));

        playButton.setOnClickListener(v -> onPlayClicked(v));

        pauseButton.setOnClickListener(v -> onPauseClicked(v));

        nextButton.setOnClickListener(v -> nextHadith(v));

        prevButton.setOnClickListener(v -> previousHadith(v));

        initFooter();
        initDownloadButton();
    }

    /**
     * Stops audio and dismisses a showing loading dialog when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(audioPlayer!=null){
            audioPlayer.stop(); 
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only the extras are replaced; they are acted on in the onResume that follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Request code 1 is the one sent by checkStoragePermission. An interrupted request
                // delivers empty arrays and counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadCurrentAudio();
                } else {
                    downloadButton.setEnabled(true);
                }
                return;
            }

        }
    }

    /**
     * Handles one-shot extras in order: openGo shows the go-to panel, id jumps to that hadith, and
     * search goes to the adapter. Each key is reset after reading, so a later resume repeats none
     * of them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(returningFromSettings){
            returningFromSettings=false;
            hadithAdapter.notifyDataSetChanged();
            return;
        }
        if (extras == null) return;
        if (extras.getBoolean("openGo")) {
            extras.putBoolean("openGo", false);
            if (goHadithPanel.getVisibility() == View.GONE) {
                goHadithPanel.setVisibility(View.VISIBLE);
            }
        }
        int jumpToId = extras.getInt("id");
        extras.putInt("id", 0);
        if (jumpToId != 0) {
            jumpToHadithId(jumpToId);
        }
        String search = extras.getString("search");
        extras.putString("search", null);
        String currentSearch = hadithAdapter.getSearch();
        // A null search, absent or already consumed, keeps the adapter's current search; an equal
        // one skips the refresh.
        if (search == null) {
            // nothing to search
        } else if (search.equals(currentSearch)) {
            // same search
        } else {
            hadithAdapter.setSearch(search);
            hadithAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans by database id. Ids of zero or below, and ids not in hadiths, leave the page
     * unchanged.
     */
    private void jumpToHadithId(int id) {
        if (id <= 0) {
            return;
        }
        for (int i = 0; i < hadiths.length; i++) {
            HadithEntity hadith = hadiths[i];
            if (hadith != null && hadith.id == id) {
                pager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /**
     * The subject and hadith text come first, then one link block for each section whose clip the
     * server confirms. The latch of 3 holds doInBackground until all three callbacks have counted
     * down, whatever their result, before onPostExecute opens the chooser.
     */
    private static class ShareTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so the task does not keep the activity alive; both stages stop early if it
         * is gone or finishing.
         */
        private final WeakReference<RiadAlsalheen> activityRef;
        private final CountDownLatch latch = new CountDownLatch(3);
        private final HadithEntity hadith;
        /**
         * StringBuffer is synchronized, which suits appends from the three OkHttp callbacks. The
         * section blocks appear in the order the replies arrive, not the order of the requests.
         */
        private StringBuffer shareText;
        private String shareSubject;

        public ShareTask(RiadAlsalheen activity, HadithEntity hadith) {
            this.hadith = hadith;
            this.activityRef = new WeakReference<>(activity);
        }

        protected Void doInBackground(Void... voids) {
            RiadAlsalheen activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            String matnSectionName = activity.getString(R.string.mtn_sawty);
            String othimeenSectionName = activity.getString(R.string.ibn_oth);
            String altahqeeqSectionName = activity.getString(R.string.kh_sbt);
            shareSubject = "رياض الصالحين : " + hadith.doorname;
            shareText = new StringBuffer(shareSubject)
                    .append("<br/>")
                    .append(hadith.hadethtext)
                    .append("<br/>");
            String id = hadith.hadethsound;
            activity.requestAudioUrl(id, "matn", new ShareSoundCallback(matnSectionName, audioServer() + "matn/" + id + ".mp3"));
            activity.requestAudioUrl(id, "othimeen", new ShareSoundCallback(othimeenSectionName, audioServer() + "othimeen/" + id + ".mp3"));
            activity.requestAudioUrl(id, "alsabt", new ShareSoundCallback(altahqeeqSectionName, audioServer() + "alsabt/" + id + ".mp3"));
            // If the wait is interrupted, whatever blocks have arrived so far are shared.
            try {
                latch.await();
            } catch (InterruptedException e) {
            }
            return null;
        }

        /**
         * Html.fromHtml turns the <br/> markers into line breaks, and toString gives plain text
         * for EXTRA_TEXT.
         */
        protected void onPostExecute(Void aVoid) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Intent shareintent = new Intent(android.content.Intent.ACTION_SEND);
            shareintent.setType("text/plain");
            shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
            shareintent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(shareText.toString()).toString());
            activity.startActivity(Intent.createChooser(shareintent, "المشاركة عبر"));
        }

        /**
         * An inner class, so it can reach the task's shareText and latch. onResponse and onFailure
         * each count down once, which the latch needs before it releases.
         */
        private class ShareSoundCallback implements Callback {
            private String title;
            private String url;

            ShareSoundCallback(String title, String url) {
                this.url = url;
                this.title = title;
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (isResponseOk(response)) {
                    // A section title and the direct mp3 URL are added only when the server
                    // confirms the clip.
                    shareText.append("<br/>" + title + "<br/>" + url + "<br/>");
                }
                latch.countDown();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                latch.countDown();
            }
        }
    }

    /**
     * Callback for the download button, run on an OkHttp thread. A negative or unreadable reply
     * shows the sorry toast and re-enables the button; a network failure only re-enables it. From
     * Android Q on, the download starts directly; below that, storage permission is checked first.
     */
    private static class SoundRequestCallback implements Callback {
        private final RiadAlsalheen activity;

        SoundRequestCallback(RiadAlsalheen activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (!isResponseOk(response)) {
                activity.showSoundError();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.downloadCurrentAudio();
            } else {
                activity.checkStoragePermission();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            activity.showSoundNetworkError();
        }
    }

    /**
     * Runs on the thread that created it, the main thread when built in monitorDownload. Message
     * 5020 carries bytes so far in arg1 and the total in arg2; 5021 resets the bar and runs
     * onFinished.
     */
    private static class ProgressHandler extends Handler {
        private final ProgressBar progressBar;
        private final Runnable onFinished;

        private ProgressHandler(ProgressBar progressBar, Runnable onFinished) {
            this.progressBar = progressBar;
            this.onFinished = onFinished;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5021) {
                progressBar.setProgress(0);
                onFinished.run();
                return;
            }
            if (msg.what == 5020) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Percentage in double arithmetic: arg1 250000 and arg2 1000000 give 25. The
                    // two-argument setProgress, which animates, exists only from Android N on.
                    progressBar.setProgress((int) (100.0 * msg.arg1 / msg.arg2), true);
                } else {
                    progressBar.setProgress((int) (100.0 * msg.arg1 / msg.arg2));
                }
            }
        }
    }

    /**
     * Polls DownloadManager every 100 ms for one download id and sends a 5020 progress message
     * each round. It stops after a round whose status is successful or failed, whose progress is
     * still sent, or when the row is gone, and then sends 5021.
     */
    private static class DownloadPoller implements Runnable {
        private final long downloadId;
        private final DownloadManager downloadManager;
        private final Handler handler;

        private DownloadPoller(long downloadId, DownloadManager downloadManager, Handler handler) {
            this.downloadId = downloadId;
            this.downloadManager = downloadManager;
            this.handler = handler;
        }

        @Override
        public void run() {
            boolean downloading = true;

            while (downloading) {

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(q);
                // No row means DownloadManager no longer knows the id; the loop ends without a
                // progress message for that round.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    break;
                }
                int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }

                Message msg = handler.obtainMessage();
                msg.what = 5020;
                msg.arg1 = bytes_downloaded;
                msg.arg2 = bytes_total;
                handler.sendMessage(msg);

                cursor.close();
                Log.d("AUDIO", "bytes_downloaded " + bytes_downloaded + " bytes_total " + bytes_total + " status " + status + " reason " + reason);
                // An interrupt is only logged; polling carries on.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log.d("AUDIO", "Exception while downloading", e);
                }
            }

            Message msg = handler.obtainMessage();
            msg.what = 5021;
            handler.sendMessage(msg);
        }
    }

    /**
     * Rows for the section picker. The ViewHolder stored as the row tag means findViewById runs
     * once per inflated row; recycled rows reuse it. Each title is set at 14sp.
     */
    private class PlayerListAdapter extends ArrayAdapter<String> {
        int layoutResId;
        String[] items;

        public PlayerListAdapter(Context context, int resource, String[] items) {
            super(context, resource, items);
            this.items = items;
            this.layoutResId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            ViewHolder holder;

            if (row == null) {

                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(layoutResId, parent, false);
                holder = new ViewHolder();
                holder.titleView = row.findViewById(R.id.title);
                row.setTag(holder);

            } else {
                holder = (ViewHolder) row.getTag();
            }

            String item = items[position];
            holder.titleView.setText(item);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return row;
        }
    }

    private static class ViewHolder {
        TextView titleView;
    }
}
