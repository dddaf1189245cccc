package com.siemens.sdk.flow.trm.listener;

import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * The content list's audio and read-aloud buttons: a tap plays the infotainment's audio (or reads
 * its text aloud), a tap while it plays stops it.
 */
public class InfotainmentMediaClickListener implements CampaignsAdapter.OnInfotainmentMediaClickListener {
    private final TtsController ttsController;
    private final MediaPlayerController mediaPlayerController;

    public InfotainmentMediaClickListener(TtsController ttsController, MediaPlayerController mediaPlayerController) {
        this.ttsController = ttsController;
        this.mediaPlayerController = mediaPlayerController;
    }

    @Override
    public void onAudioClicked(Infotainment i) {
        if (mediaPlayerController.isPlaying()) {
            mediaPlayerController.stop();
        } else {
            mediaPlayerController.play(i);
        }
    }

    @Override
    public void onTtsClicked(Infotainment i) {
        if (ttsController.isSpeaking()) {
            ttsController.stop();
        } else {
            ttsController.speak(i);
        }
    }
}
