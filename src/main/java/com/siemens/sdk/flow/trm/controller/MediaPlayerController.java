/*
 * Plays an infotainment's audio reference through a single MediaPlayer that lives as long as the
 * controller, and reports progress to a MediaStatusListener. play hands the player, the current
 * listener and the item to a PlayAudioTask. The task announces preparation on the main thread,
 * then resets, loads, prepares and starts the player in the background, and finally reports start
 * or error back on the main thread. The player's completion callback reports the end of the track.
 * stop halts and resets the shared player and cancels any pending task, while release frees the
 * player for good.
 */
package com.siemens.sdk.flow.trm.controller;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class MediaPlayerController {

    /**
     * Created once in the constructor and shared by every task, so tasks never own it; after
     * release it must not be used again.
     */
    private MediaPlayer mediaPlayer;

    private MediaStatusListener listener;

    private PlayAudioTask playAudioTask;

    public MediaPlayerController() {
        mediaPlayer = new MediaPlayer();
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        // Any Throwable from the player is swallowed and reported as not playing.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                isPlaying = true;
            }
        } catch (Throwable ignored) {
        }
        return isPlaying;
    }

    /**
     * A running task is cancelled before a new one starts; the new task resets the shared
     * MediaPlayer before setting its source, so setDataSource can be called again.
     */
    public void play(final Infotainment infotainment) {
        if (playAudioTask != null) {
            playAudioTask.cancel(true);
        }
        // The listener is captured at this moment, so a later setListener does not reach a task
        // that has already started; setListener must come before play.
        playAudioTask = new MediaPlayerController.PlayAudioTask(mediaPlayer, listener, infotainment);
        playAudioTask.execute();
    }

    public void release() {
        mediaPlayer.release();
    }

    public void setListener(MediaStatusListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (isPlaying()) {
            // onStop is sent only when something was actually playing; the pending task is
            // cancelled either way.
            listener.onStop();
            mediaPlayer.stop();
            // reset returns the player to its idle state so the next task can set a new data
            // source.
            mediaPlayer.reset();
        }
        if (playAudioTask != null) {
            // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so neither onStart
            // nor onError follows a cancellation.
            playAudioTask.cancel(true);
        }
    }

    public class PlayAudioTask extends android.os.AsyncTask<String, Void, Boolean> {
        MediaPlayer mediaPlayer;
        MediaStatusListener listener; // To inform caller
        Infotainment infotainment;

        public PlayAudioTask(MediaPlayer mediaPlayer, MediaStatusListener listener, Infotainment infotainment) {
            this.mediaPlayer = mediaPlayer;
            this.listener = listener;
            this.infotainment = infotainment;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, and passes no context to the
            // listener.
            listener.onPrepare(null);
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                mediaPlayer.reset();
                // Fires when the track ends and reports the same item that was given to the task.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        listener.onDone(infotainment);
                    }
                });

                mediaPlayer.setDataSource(infotainment.getAudioRef());
                // prepare blocks until the source is loaded, which is why the whole sequence runs
                // on the background thread.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // true becomes onStart in onPostExecute; false, from any Throwable above, becomes
                // onError.
                return true;
            } catch (Throwable t) {
                // onError is reported from onPostExecute on the main thread.
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                listener.onStart(infotainment);
            } else {
                listener.onError(infotainment);
            }
        }

    }
}
