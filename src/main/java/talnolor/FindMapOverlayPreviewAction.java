/*
 * On each call, looks up the overlay mode preview ImageView inside the held view. It returns null
 * when no such child exists.
 */
package talnolor;

import android.view.View;
import android.widget.ImageView;

public final class FindMapOverlayPreviewAction implements NoArgFunction {
   public final View view;

   public FindMapOverlayPreviewAction(View view) {
      this.view = view;
   }

   @Override
   public final Object invoke() {
      int id = de.talnolor.android.R.id.image_map_overlay_mode_select_preview;
      return (ImageView) this.view.findViewById(id);
   }
}
