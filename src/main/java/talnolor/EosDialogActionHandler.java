/*
 * Connects message buttons to actions and records message history. Buttons are matched by their
 * action string. setupButton attaches click listeners to inline buttons, handleDialogClick runs
 * the action for a dialog button, and showDialogButton maps a button index to a dialog slot.
 * History updates go through the store field cast to NavigationBaseFragment, and web and store
 * actions go through actionListener cast the same way.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import eos.uptrade.ui_components.EosUiButton;

import java.util.Date;
import java.util.List;

public final class EosDialogActionHandler {
    public Tagged actionListener;
    public MaterialAlertDialogBuilder alertDialogBuilder;
    public ScreenNamed store;
    public androidx.appcompat.app.AlertDialog dialog;

    public final void setupButton(Context context, String str, EosUiButton eosUiButton, MessageButton messageButton, Message2 message2) {
        // With no actionListener or no action, the button gets no listener. An unknown action also
        // leaves it unset, because the default case does nothing.
        if (this.actionListener != null && messageButton.getAction() != null) {
            String action = messageButton.getAction();
            action.getClass();
            switch (action) {
                // break and return have the same effect here, since nothing follows the switch.
                case "cancel":
                    eosUiButton.setOnClickListener(new ActionButtonClickListener(this, context, str, message2));
                    break;
                case "web":
                    eosUiButton.setOnClickListener(new FullscreenLaunchClickListener(context, message2, messageButton, this, str));
                    return;
                case "store":
                    eosUiButton.setOnClickListener(new FullscreenLaunchClickListener2(context, message2, messageButton, this, str));
                    return;
                case "never-show-again":
                    eosUiButton.setOnClickListener(new DashboardClickListener(this, message2));
                    return;
                default:
                    break;
            }
        }
    }

    public final void bindButton(Context context, String str, int i, EosUiButton eosUiButton, Message2 message2, List<MessageButton> list) {
        // 0 is View.VISIBLE. The index must be valid for list, or get throws
        // IndexOutOfBoundsException.
        eosUiButton.setVisibility(0);
        eosUiButton.setText(list.get(i).getLabel());
        setupButton(context, str, eosUiButton, list.get(i), message2);
    }

    public final void handleDialogClick(Context context, String str, Message2 message2, MessageButton messageButton, DialogInterface dialogInterface) {
        if (this.actionListener != null && messageButton.getAction() != null) {
            String action = messageButton.getAction();
            action.getClass();
            switch (action) {
                case "cancel":
                    saveLastShown(context, str, message2);
                    dialogInterface.dismiss();
                    break;
                // Assumes actionListener is a NavigationBaseFragment; any other type throws
                // ClassCastException, and the store case makes the same assumption.
                case "web":
                    ((NavigationBaseFragment) this.actionListener).showInformation(messageButton.getTarget());
                    return;
                case "store":
                    ((NavigationBaseFragment) this.actionListener).openLink(messageButton.getTarget());
                    return;
                // Reuses the message's history if it has one, otherwise a new one. A new history
                // is submitted but not stored on message2.
                case "never-show-again": {
                    MessageHistory messageHistory;
                    if (message2.getHistory() != null) {
                        messageHistory = message2.getHistory();
                    } else {
                        messageHistory = new MessageHistory();
                    }
                    messageHistory.setMessageId(message2.getMessageId());
                    messageHistory.setNeverShowAgain(true);
                    ((NavigationBaseFragment) this.store).submitHistory(messageHistory);
                    dialogInterface.dismiss();
                    return;
                }
                default:
                    break;
            }
        }
    }

    public final void recordShown(Context context, String str, Message2 message2) {
        // The timestamp comes from the clock of the located service rather than from the system
        // clock directly.
        long currentTimeMillis = ServiceLocator.getService(context).getClock().currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        MessageHistory messageHistory;
        if (message2.getHistory() != null) {
            messageHistory = message2.getHistory();
        } else {
            messageHistory = new MessageHistory();
        }
        messageHistory.setMessageId(message2.getMessageId());
        messageHistory.setShownAt(date);
        messageHistory.setShownIn(str);
        // In this class, only this method attaches the history to message2, so later updates for
        // the same message reuse it.
        message2.setHistory(messageHistory);
        ((NavigationBaseFragment) this.store).submitHistory(messageHistory);
    }

    /**
     * Records the dismissal screen and time; unlike recordShown, it leaves the history field of
     * message2 untouched.
     */
    public final void saveLastShown(Context context, String str, Message2 message2) {
        long currentTimeMillis = ServiceLocator.getService(context).getClock().currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        MessageHistory messageHistory;
        if (message2.getHistory() != null) {
            messageHistory = message2.getHistory();
        } else {
            messageHistory = new MessageHistory();
        }
        messageHistory.setMessageId(message2.getMessageId());
        messageHistory.setDismissedIn(str);
        messageHistory.setDismissedAt(date);
        ((NavigationBaseFragment) this.store).submitHistory(messageHistory);
    }

    public final void showDialogButton(Context context, String str, androidx.appcompat.app.AlertDialog.Builder aVar, MessageButton messageButton, Message2 message2, int i) {
        String label = messageButton.getLabel();
        // Index 0 adds a PositiveButtonListener through i, 1 a NegativeButtonListener through e
        // and 2 a NeutralButtonListener through g; any other index adds nothing.
        if (i == 0) {
            aVar.i(label, new PositiveButtonListener(context, message2, messageButton, this, str));
        } else if (i == 1) {
            aVar.e(label, new NegativeButtonListener(context, message2, messageButton, this, str));
        }
        if (i == 2) {
            aVar.g(label, new NeutralButtonListener(context, message2, messageButton, this, str));
        }
    }
}
