/*
 * Logs a media playback error with its what and extra codes under the BeepManager tag, then stops,
 * resets and releases the player, and returns true to mark the error handled.
 */
package talnolor;

import android.media.MediaPlayer;
import android.util.Log;

public final class BeepErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      StringBuilder message = new StringBuilder("Failed to beep ");
      message.append(what);
      message.append(", ");
      message.append(extra);
      Log.w("BeepManager", message.toString());
      player.stop();
      player.reset();
      player.release();
      return true;
   }
}
