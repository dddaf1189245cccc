/*
 * Relays text-to-speech playback state to one of two adapter types and lets speech be stopped or
 * an error reported. Each constructor fills exactly one adapter field. setPlaying prefers adapter2
 * whenever it is set, and a null item sets the adapter-wide flag while a given item sets only its
 * own flag. onCancel stops the TtsController given at construction.
 */
package com.siemens.sdk.flow.trm.listener;

import android.content.Context;
import android.widget.Toast;

import com.siemens.sdk.flow.trm.Campaigns2Adapter;
import com.siemens.sdk.flow.trm.CampaignsAdapter;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public class TtsListener extends OnMediaStatusListener {

   private CampaignsAdapter adapter;
   private Campaigns2Adapter adapter2;
   private TtsController controller;


   /**
    * Leaves adapter2 null, so setPlaying calls this adapter, which must not be null.
    */
   public TtsListener(Context context, CampaignsAdapter adapter, TtsController controller) {
      super(context);
      this.adapter = adapter;
      this.controller = controller;
   }

   /**
    * Sets adapter2 only; setPlaying checks it first, so it receives every update.
    */
   public TtsListener(Context context, Campaigns2Adapter adapter, TtsController controller) {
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
      if (auxiliaryItem == null) {
         if (adapter2 != null)
            adapter2.setTtsPlaying(isPlaying);
         else
            adapter.setTtsPlaying(isPlaying);
      } else {
         if (adapter2 != null)
            adapter2.setTtsPlaying(auxiliaryItem, isPlaying);
         else
            adapter.setTtsPlaying(auxiliaryItem, isPlaying);
      }
   }

   @Override
   public void showErrorDialog() {
      // Reports the error as a short toast, not a dialog, built on the application context taken
      // from the listener's context.
      Toast.makeText(getContext().getApplicationContext(), "Error while reading text,\nplease try again!",
            Toast.LENGTH_SHORT).show();
   }

}
