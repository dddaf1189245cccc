/*
 * Relays audio playback state to one of two adapter types and lets playback be cancelled. Each
 * constructor fills exactly one adapter field. setPlaying prefers adapter2 whenever it is set and
 * otherwise calls adapter. onCancel stops the MediaPlayerController given at construction.
 */
package com.siemens.sdk.flow.trm.listener;

import android.content.Context;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class AudioPlayListener extends OnMediaStatusListener {

   private CampaignsAdapter adapter;
   private Campaigns2Adapter adapter2;
   private MediaPlayerController controller;

   /**
    * Leaves adapter2 null, so setPlaying always goes to this adapter, which therefore must not be
    * null.
    */
   public AudioPlayListener(Context context, CampaignsAdapter adapter,
                            MediaPlayerController controller) {
      super(context);
      this.adapter = adapter;
      this.controller = controller;
   }

   /**
    * Sets adapter2 only; because setPlaying checks adapter2 first, this adapter gets every
    * playback update.
    */
   public AudioPlayListener(Context context, Campaigns2Adapter adapter,
                            MediaPlayerController controller) {
      super(context);
      this.adapter2 = adapter;
      this.controller = controller;
   }

   @Override
   public void onCancel() {
      controller.stop();
   }

   @Override
   public void setPlaying(Infotainment auxiliaryItem, boolean isPlaying) {
      // A null item switches the adapter's overall audio flag; a given item switches the flag for
      // that item alone.
      if (auxiliaryItem == null) {
         if (adapter2 != null)
            adapter2.setAudioPlaying(isPlaying);
         else
            adapter.setAudioPlaying(isPlaying);
      } else {
         if (adapter2 != null)
            adapter2.setAudioPlaying(auxiliaryItem, isPlaying);
         else
            adapter.setAudioPlaying(auxiliaryItem, isPlaying);
      }
   }

   @Override
   public void showErrorDialog() {
   }

}
