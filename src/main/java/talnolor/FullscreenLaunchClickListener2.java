/*
 * Click handler for a message dialog button. It opens the button's link through the action
 * handler's listener. For messages of type fullscreen_launch it then dismisses the dialog and
 * records the message as last shown for the station.
 */
package talnolor;

import android.content.Context;
import android.view.View;

public final class FullscreenLaunchClickListener2 implements View.OnClickListener {
    public final EosDialogActionHandler navigator;
    public final MessageButton stationRequest;
    public final Message2 options;
    public final Context context;
    public final String stationId;

    public FullscreenLaunchClickListener2(Context context,
                                         Message2 options,
                                         MessageButton stationRequest,
                                         EosDialogActionHandler navigator,
                                         String stationId) {
      this.navigator = navigator;
      this.stationRequest = stationRequest;
      this.options = options;
      this.context = context;
      this.stationId = stationId;
    }

    @Override
    public final void onClick(View view) {
      EosDialogActionHandler navigator = this.navigator;
      Tagged listener = navigator.actionListener;
      // The listener is cast to NavigationBaseFragment, so any other listener type makes the click
      // throw ClassCastException.
      String link = this.stationRequest.getLink();
      ((NavigationBaseFragment)listener).openLink(link);
      Message2 message = this.options;
      // The type comparison is exact and case-sensitive, and a null type from getType makes this
      // line throw.
      if (message.getType().equals("fullscreen_launch")) {
        listener = navigator.actionListener;
        ((NavigationBaseFragment)listener).dismissDialog();
        // Saving happens only for fullscreen launches; other message types open the link and
        // record nothing.
        navigator.saveLastShown(this.context, this.stationId, message);
      }

   }
}
