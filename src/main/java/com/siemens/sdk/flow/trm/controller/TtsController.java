/*
 * Reads an infotainment's title and text aloud with Android TextToSpeech and forwards engine
 * events to a MediaStatusListener. speak reports preparation and shuts down any previous engine.
 * It then creates a new engine whose init callback sets the item's language and queues the text.
 * Utterance progress callbacks map to onStart, onDone and onError. stop halts and shuts down the
 * current engine, and the listener must be set before speak.
 */
package com.siemens.sdk.flow.trm.controller;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.Locale;

public class TtsController {

    private Context context;
    private TextToSpeech tts;
    private MediaStatusListener listener;

    public TtsController(Context context) {
        this.context = context;
    }

    public boolean isSpeaking() {
        // True only while an engine exists and reports that it is speaking.
        return tts != null && tts.isSpeaking();
    }

    public void setListener(MediaStatusListener listener) {
        this.listener = listener;
    }

    /**
     * A new TextToSpeech engine is created on every call, and the previous one is shut down first.
     */
    public void speak(final Infotainment infotainment) {

        listener.onPrepare(context);

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        // Initialization is asynchronous and onInit runs later, so the progress listener set below
        // is already in place before anything is spoken.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Check if TTS was initialized.
                if (status == TextToSpeech.SUCCESS) {
                    // A language code such as "en" becomes new Locale("en") for the engine.
                    Locale loc = new Locale(infotainment.getLanguage());
                    tts.setLanguage(loc);
                    // Title and text are joined with ". " and their HTML markup is stripped, so
                    // title "<b>Hi</b>" and text "there" are spoken as "Hi. there".
                    ttsSpeak(Html.fromHtml(infotainment.getTitle() + ". " + infotainment.getText(), Html.FROM_HTML_MODE_LEGACY).toString());
                } else {
                    listener.onError(infotainment);
                }
            }
        });

        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onDone(String utteranceId) {
                listener.onDone(infotainment);
            }

            @Override
            public void onError(String utteranceId) {
                listener.onError(infotainment);
            }

            @Override
            public void onStart(String utteranceId) {
                listener.onStart(infotainment);
            }
        });
    }

    public void stop() {
        if (tts != null) {
            try {
                tts.stop();
                tts.shutdown();
                // onStop is reported only if stop and shutdown completed without throwing.
                listener.onStop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void ttsSpeak(String text) {
        ttsGreater21(text);
    }

    private void ttsGreater21(String text) {
        // The controller's hash code serves as the utterance id and is the same for every
        // utterance; QUEUE_ADD appends to anything already queued on this engine.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }
}
