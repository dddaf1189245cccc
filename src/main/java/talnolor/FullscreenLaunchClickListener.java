/*
 * Handles a click on a message button: it shows the button's action through the handler's listener
 * and, for fullscreen_launch messages, also dismisses the dialog and records the message as last
 * shown.
 */
package talnolor;

import android.content.Context;
import android.view.View;

public final class FullscreenLaunchClickListener implements View.OnClickListener {
    public final EosDialogActionHandler presenter;

    public FullscreenLaunchClickListener(Context context, Message2 message2, MessageButton messageButton, EosDialogActionHandler eosDialogActionHandler, String str) {
        this.presenter = eosDialogActionHandler;
        this.tracker = messageButton;
        this.item = message2;
        this.context = context;
        this.title = str;
    }

    public final Message2 item;
    public final Context context;
    public final MessageButton tracker;
    public final String title;

    @Override
    public final void onClick(View view) {
        // The handler's actionListener must be a NavigationBaseFragment, or the casts throw
        // ClassCastException.
        EosDialogActionHandler eosDialogActionHandler = this.presenter;
        ((NavigationBaseFragment) eosDialogActionHandler.actionListener).showInformation(this.tracker.getAction());
        Message2 item = this.item;
        // Other message types only show the action; the dialog is neither dismissed nor recorded
        // here.
        if (item.getType().equals("fullscreen_launch")) {
            ((NavigationBaseFragment) eosDialogActionHandler.actionListener).dismissDialog();
            eosDialogActionHandler.saveLastShown(this.context, this.title, item);
        }
    }
}
