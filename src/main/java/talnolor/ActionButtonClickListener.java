/*
 * Click handler for a message's action button. It holds the action handler, context, key and
 * message it was built with, and uses them together on each click.
 */
package talnolor;

import android.content.Context;
import android.view.View;

/**
 * Records the dismissal first, then hides or closes the message container that matches the
 * message type.
 */
public final class ActionButtonClickListener implements View.OnClickListener {
    public final EosDialogActionHandler handler;
    public final Context context;
    public final String key;
    public final Message2 message;

    public ActionButtonClickListener(EosDialogActionHandler eosDialogActionHandler, Context context, String str, Message2 message) {
        handler = eosDialogActionHandler;
        this.context = context;
        key = str;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Message2 message2 = message;
        EosDialogActionHandler eosDialogActionHandler = handler;
        // This save runs for every message type and before any view change, so a type that matches
        // neither branch below is still saved.
        eosDialogActionHandler.saveLastShown(context, key, message2);
        if (message2.getType().equals("inline_dashboard") || message2.getType().equals("inline_cart")) {
            // Both branches cast actionListener to NavigationBaseFragment, and any other listener
            // type throws ClassCastException. Hiding uses GONE (8), so the inline view also stops
            // taking layout space.
            NavigationBaseFragment navigationBaseFragment = (NavigationBaseFragment) eosDialogActionHandler.actionListener;
            View view2 = navigationBaseFragment.inlineMessageView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
        }
        if (message2.getType().equals("fullscreen_launch")) {
            ((NavigationBaseFragment) eosDialogActionHandler.actionListener).closeFullscreenMessage();
        }
    }
}
