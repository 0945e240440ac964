/*
 * Drives the reader's audio player, download button and share action against a local HTTP server
 * that AudioServer starts over a temporary folder. Before each test the server's base URL goes
 * into the "riaad.server" system property, and the request URIs asserted below are built from that
 * base. After each test the server stops and the property returns to the value it had when the
 * test instance was built. serve() creates files for the server to return, and media() gives
 * ShadowMediaPlayer a duration for each source. Network callbacks land on other threads, so
 * waitFor keeps running the main looper until they show, and advance moves simulated time.
 */
package com.ixvotix.riyadhsalheen;

import static com.ixvotix.riyadhsalheen.ReaderTest.at;
import static com.ixvotix.riyadhsalheen.ReaderTest.click;
import static com.ixvotix.riyadhsalheen.ReaderTest.open;
import static com.ixvotix.riyadhsalheen.ReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.AudioServer;

public class ReaderAudioTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;
    /**
     * Read when the instance is built, before startServer overwrites it; null means the property
     * was unset and is cleared again afterwards.
     */
    private final String given = System.getProperty("riaad.server");

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address.
        // base ends in a slash, so paths such as "matn/1.mp3" append directly.
        server = AudioServer.start(folder.getRoot(), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("riaad.server", base);
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (given == null) {
            System.clearProperty("riaad.server");
        } else {
            System.setProperty("riaad.server", given);
        }
    }

    /**
     * The three bytes are never played: the simulated player takes its duration from media().
     * mkdirs creates section folders such as "matn" on first use.
     */
    private void serve(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
    }

    /**
     * The duration is in milliseconds, so 125_000 is later shown as "02:05".
     */
    private static void media(String source, int duration) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    /** Waits, running the main looper, until the callbacks from OkHttp's threads have landed. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each pass idles the main looper, checks the condition, then sleeps
        // 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Moves the main looper's clock forward; the playback position shown in vduration moves with
     * it, as seconds() asserts rely on.
     */
    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Converts the "mm:ss" text of vduration into seconds, so "01:05" gives 60 + 5 = 65.
     */
    static int seconds(RiadAlsalheen reader) {
        String[] mmss = text(reader, R.id.vduration).split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    static boolean shown(RiadAlsalheen reader, int id) {
        return reader.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks a row of the section picker (a DialogPlus list in the decor view). */
    static void pickSection(RiadAlsalheen reader, int position) {
        click(reader, R.id.more);
        click(reader, R.id.b2);
        // The picker's list is attached to the decor view, not to the activity's content, so the
        // search starts from there. Position 1 selects the kh_sbt section and position 0 the
        // ibn_oth one.
        ListView list = find((ViewGroup) reader.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(position);
        idle();
    }

    /**
     * Depth-first search over the view tree that returns the first ListView currently shown.
     * Hidden lists are passed over, and null comes back when none is visible.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ListView found = child instanceof ListView ? (ListView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playerStreamsPausesSeeksSaysSorryAndPlaysDownloadedFiles() throws Exception {
        serve("matn/1.mp3");
        media(base + "matn/1.mp3", 125_000);
        RiadAlsalheen reader = open(at(1)).get();
        click(reader, R.id.more);
        click(reader, R.id.b3);
        assertTrue(shown(reader, R.id.player));
        assertEquals(reader.getString(R.string.mtn_sawty), text(reader, R.id.title_sound));

        click(reader, R.id.play_puse);
        // fduration shows the full duration only after the stream is prepared, which waits on the
        // network callback.
        waitFor(() -> text(reader, R.id.fduration).equals("02:05"));
        advance(3);
        int at = seconds(reader);
        // After three simulated seconds the position reads 2 or 3, allowing for when playback
        // actually began.
        assertTrue(at >= 2 && at <= 3);
        click(reader, R.id.pauseButton);
        assertTrue(shown(reader, R.id.play_puse));
        // While paused the position must not move across two seconds; after play it moves again.
        advance(2);
        assertEquals(at, seconds(reader));
        click(reader, R.id.play_puse);
        advance(2);
        assertTrue(seconds(reader) > at);

        SeekBar seekBar = reader.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // The progress is given in milliseconds like the duration, so 60_000 seeks to one minute,
        // and two seconds later the clock reads "01:0x".
        drag.onProgressChanged(seekBar, 60_000, true);
        drag.onStopTrackingTouch(seekBar);
        advance(2);
        assertTrue(text(reader, R.id.vduration).startsWith("01:0"));

        // the server has no alsabt/1.mp3
        pickSection(reader, 1);
        assertTrue(shown(reader, R.id.player));
        assertEquals(reader.getString(R.string.kh_sbt), text(reader, R.id.title_sound));
        // The missing file produces the sorry toast and puts the buttons back to show play rather
        // than pause.
        click(reader, R.id.play_puse);
        waitFor(() -> reader.getString(R.string.sorry).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(reader, R.id.play_puse));
        assertFalse(shown(reader, R.id.pauseButton));

        // a server that cannot be reached: sorry again
        server.stop(0);
        // The toast text is the same as before, so only a rise in the toast count shows that a new
        // one appeared.
        int toasts = ShadowToast.shownToastCount();
        click(reader, R.id.play_puse);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(reader.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());

        // a downloaded othimeen file plays without the server
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // A file in the public Music directory, under the othimeen directory string, counts as
        // downloaded for section 0.
        File local = new File(music, reader.getString(R.string.directory_othimeen) + "/1.mp3");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[] {1});
        media(local.getAbsolutePath(), 61_000);
        pickSection(reader, 0);
        assertEquals(reader.getString(R.string.ibn_oth), text(reader, R.id.title_sound));
        ImageButton download = reader.findViewById(R.id.downloadButton);
        // A downloaded file shows the check drawable and leaves the download button disabled.
        assertEquals(R.drawable.ic_check, shadowOf(download.getDrawable()).getCreatedFromResId());
        assertFalse(download.isEnabled());
        click(reader, R.id.play_puse);
        // Playback uses the local file, so its 61_000 ms duration shows right after the click with
        // no waitFor.
        assertEquals("01:01", text(reader, R.id.fduration));
    }

    @Test
    public void downloadAsksTheServerThenShowsProgressAndTheCheckMark() throws Exception {
        serve("matn/2.mp3");
        media(base + "matn/2.mp3", 30_000);
        RiadAlsalheen reader = open(at(2)).get();
        click(reader, R.id.more);
        click(reader, R.id.b3);
        ImageButton download = reader.findViewById(R.id.downloadButton);
        assertEquals(R.drawable.ic_download, shadowOf(download.getDrawable()).getCreatedFromResId());
        // an interrupted permission request delivers empty results: the button comes back
        download.setEnabled(false);
        // Request code 1 with empty arrays, as an interrupted request delivers; the button must be
        // enabled again afterwards.
        reader.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(download.isEnabled());
        click(reader, R.id.downloadButton);
        DownloadManager manager = (DownloadManager) reader.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // The click first asks the server and then queues one DownloadManager request, so both the
        // count and the progress bar are awaited.
        waitFor(() -> downloads.getRequestCount() == 1 && shown(reader, R.id.downloadProgress));
        DownloadManager.Request request = null;
        // Request ids are not exposed by the shadow, so ids 0 to 999 are scanned for the first one
        // stored.
        for (long id = 0; request == null && id < 1000; id++) {
            request = downloads.getRequest(id);
        }
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File target = new File(music, "RiyadhMatn/2.mp3");
        // The file lands in Music/RiyadhMatn/2.mp3 and is fetched from base plus "matn/2.mp3".
        assertEquals(target.getAbsolutePath(), new File(shadowOf(request).getDestination().getPath()).getPath());
        assertEquals(base + "matn/2.mp3", shadowOf(request).getUri().toString());
        assertFalse(download.isEnabled());

        // another page shows no progress bar
        click(reader, R.id.Next);
        assertFalse(shown(reader, R.id.downloadProgress));
        click(reader, R.id.prev);
        assertTrue(shown(reader, R.id.downloadProgress));

        // DownloadManager finishes the file
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), new byte[] {1});
        // The file must exist before the status turns successful; then the progress bar hides and
        // the check mark shows, with the button still disabled.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> !shown(reader, R.id.downloadProgress));
        assertEquals(R.drawable.ic_check, shadowOf(download.getDrawable()).getCreatedFromResId());
        assertFalse(download.isEnabled());
    }

    @Test
    public void shareAddsALinkForEachSectionTheServerHas() throws Exception {
        serve("matn/4.mp3");
        serve("alsabt/4.mp3");
        RiadAlsalheen reader = open(at(4)).get();
        click(reader, R.id.more);
        click(reader, R.id.b7);
        // A one-element array lets the lambda store the intent it finds.
        Intent[] chooser = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is polled until the share
        // built after the server replies appears.
        waitFor(() -> (chooser[0] = shadowOf(reader).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its text carries the hadith text and
        // one link per section the server has.
        String shared = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("نص تجريبي للحديث الرابع عن الصبر"));
        assertTrue(shared, shared.contains(base + "matn/4.mp3"));
        assertTrue(shared, shared.contains(base + "alsabt/4.mp3"));
        // No othimeen file was served, so neither its link nor its title appears.
        assertFalse(shared, shared.contains("othimeen"));
        assertFalse(shared, shared.contains(reader.getString(R.string.ibn_oth)));
    }
}
