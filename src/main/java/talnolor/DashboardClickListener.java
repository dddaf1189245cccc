/*
 * On click, records that a message must never be shown again and hides its UI. It submits a
 * MessageHistory carrying the message id and neverShowAgain to the fragment's store. It then hides
 * the inline view for inline types, or dismisses the dialog for fullscreen_launch.
 */
package talnolor;

import android.view.View;

public final class DashboardClickListener implements View.OnClickListener {
    public final EosDialogActionHandler navigator;
    public final Message2 action;

    public DashboardClickListener(EosDialogActionHandler navigator, Message2 action) {
        this.navigator = navigator;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Message2 dialogAction = action;
        EosDialogActionHandler listener = navigator;
        // Reuses the message's existing history when there is one, so its other fields are kept.
        MessageHistory messageHistory = dialogAction.getHistory() != null ? dialogAction.getHistory() : new MessageHistory();
        messageHistory.setId(dialogAction.getId());
        messageHistory.setNeverShowAgain(true);
        ((NavigationBaseFragment) listener.store).submitHistory(messageHistory);
        if (dialogAction.getType().equals("inline_dashboard") || dialogAction.getType().equals("inline_cart")) {
            View view2 = ((NavigationBaseFragment) listener.actionListener).inlineMessageView;
            if (view2 != null) {
                // 8 is View.GONE, so the view also stops taking layout space.
                view2.setVisibility(8);
            }
        }
        if (dialogAction.getType().equals("fullscreen_launch")) {
            ((NavigationBaseFragment) listener.actionListener).dismissDialog();
        }
    }
}
