/*
 * Plays a short beep and optionally vibrates, typically after a scan. Each beep builds a fresh
 * MediaPlayer from the raw beep resource and starts it, and the completion or error listener then
 * releases that player, so no player is kept between beeps.
 */
package app.scan.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.zxing.client.android.R;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;

public final class BeepManager {
    private static final String TAG = "e";
    private boolean playBeep = true;
    private boolean vibrate = false;
    private final Context context;

    public BeepManager(Activity activity) {
        // The volume keys adjust the beep's stream while this activity is shown.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Only the application context is kept, so the manager does not hold on to the activity.
        this.context = activity.getApplicationContext();
    }

    private static void releasePlayer(MediaPlayer player) {
        player.stop();
        player.reset();
        player.release();
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * also called and the player is released only here.
     */
    private static boolean onPlayerError(MediaPlayer player, int what, int extra) {
        SentryLogcatAdapter.w(TAG, "Failed to beep " + what + ", " + extra);
        player.stop();
        player.reset();
        player.release();
        return true;
    }

    public MediaPlayer createBeepPlayer() {
        MediaPlayer player = new MediaPlayer();
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        player.setAudioAttributes(attributes);
        player.setOnCompletionListener(mp -> releasePlayer(mp));
        player.setOnErrorListener((mp, what, extra) -> onPlayerError(mp, what, extra));

        try {
            AssetFileDescriptor descriptor = this.context.getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                // The descriptor is closed right after setDataSource, and the finally block closes
                // it even if that call throws.
                descriptor.close();
            }

            // The beep plays at 10% of the stream volume on both channels.
            player.setVolume(0.1F, 0.1F);
            // prepare blocks until the player is ready. An IOException lands in the catch, which
            // frees the player and returns null.
            player.prepare();
            player.start();
            return player;
        } catch (IOException e) {
            SentryLogcatAdapter.w(TAG, e);
            player.reset();
            player.release();
            return null;
        }
    }

    public synchronized void playBeepAndVibrate() {
        if (this.playBeep) {
            // The returned player is not kept, because its listeners release it when playback ends
            // or fails.
            this.createBeepPlayer();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
            if(vibrator!=null) {
                // Vibrates for 200 ms when the vibrate flag is set and skips this if the service
                // is missing.
                vibrator.vibrate(200L);
            }
        }

    }



    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }
}
