/*
 * A caller sets the listeners and then calls play, which releases any earlier player first, so
 * there is at most one MediaPlayer at a time. pause, resume, seekTo and stop act on that one
 * player, and they do nothing once stop or a failure has set it to null. The progress runnable
 * re-posts itself only while the player is playing, so pause removes it and resume posts it again.
 * Only the paused flag, not the player's own state, lets resume start it.
 */
package audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one file path or URL at a time through MediaPlayer: prepares asynchronously, starts,
 * reports the duration once prepared and the position every half second while playing.
 */
public class AudioPlayer {
    public interface OnErrorListener {
        void onError();
    }

    public interface OnPreparedListener {
        void onPrepared(int duration);
    }

    public interface OnProgressListener {
        void onProgress(int position);
    }

    /**
     * Bound to the main looper, so the progress callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean paused;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;

    /**
     * When playback ends, or the player is paused or released, isPlaying is false and the loop
     * stops without being removed.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (progressListener != null) {
                    progressListener.onProgress(player.getCurrentPosition());
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * The context is not kept.
     */
    public AudioPlayer(Context context) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    public void play(String path) {
        // Clears the old player and its pending progress posts, so two plays never leave two loops
        // running.
        stop();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        // Playback and progress start only when the asynchronous prepare finishes, and the
        // duration is reported once.
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (preparedListener != null) {
                preparedListener.onPrepared(mp.getDuration());
            }
            handler.post(progress);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            fail();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad path or a wrong state throws at once rather than through the listener, and
            // both paths release the player before reporting.
            fail();
        }
    }

    private void fail() {
        stop();
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void pause() {
        // Pausing while preparing or after the end leaves paused false, so a later resume does
        // nothing.
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
            handler.removeCallbacks(progress);
        }
    }

    public void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
            handler.post(progress);
        }
    }

    public void stop() {
        handler.removeCallbacks(progress);
        paused = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
