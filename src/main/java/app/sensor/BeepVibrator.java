package app.sensor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.internal.ads.ip0;
import com.king.zxing.R;

import java.io.Closeable;

/**
 * Manages beeps and vibrations.
 */
public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {

    public final Context context;

    public MediaPlayer player;
    public Vibrator vibrator;

    public BeepVibrator(Context context) {
        this.context = context;

        player = null;

        ensureInitialized();
    }

    /**
     * Builds only what is still null. It can be called again after close() or a player error.
     * player stays null if createPlayer fails.
     */
    public final synchronized void ensureInitialized() {
        if (player == null) {
            player = createPlayer(context);
        }

        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public final synchronized void stop() {

    }

    /**
     * Plays the beep (when the player was prepared) and vibrates for 200 ms (when there is a
     * vibrator).
     */
    public final synchronized void playBeepAndVibrate() {
        if (player != null) {
            player.start();
        }
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Creates and prepares the beep MediaPlayer.
     *
     * @param context the context used to load the beep sound
     * @return The configured {@link MediaPlayer}, or null if it could not be prepared.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // The descriptor is closed once the player holds its data, or on a failure.
            try (AssetFileDescriptor file =
                    context.getResources().openRawResourceFd(R.raw.zxl_beep)) {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            }

            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // prepare() blocks until the player is ready, so the returned player can start at
            // once.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception ioe) {
            ip0.a();
            Log.getStackTraceString(ioe);
            mediaPlayer.release();
            return null;
        }
    }

    @Override
    public final synchronized void close() {
        try {
            if (player != null) {
                player.release();
                // Nulled so that ensureInitialized() builds a new player.
                player = null;
            }
        } catch (Exception ioe) {
            ip0.a();
            Log.getStackTraceString(ioe);
        }
    }

    @Override
    public final synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        close();

        ensureInitialized();
        return true;
    }
}
