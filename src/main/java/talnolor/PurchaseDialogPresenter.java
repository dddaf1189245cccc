/*
 * Shared presenter that reacts to a completed purchase by showing an optional confirmation dialog
 * and then starting a ticket refresh. getInstance creates the single instance on first use and
 * holds that first activity through a weak reference. Later calls return the same instance and
 * ignore their argument. The dialog is kept in a field so onDismissDialog can close it, and error,
 * warning and info messages have empty handlers.
 */
package talnolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;
import de.tickeos.mobile.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PurchaseDialogPresenter implements PurchaseListener, DialogListener {
    public static PurchaseDialogPresenter instance;
    public WeakReference<Context> contextRef;
    public AlertDialog dialog;

    public static PurchaseDialogPresenter getInstance(TickeosActivity tickeosActivity) {
        if (instance == null) {
            PurchaseDialogPresenter purchaseDialogPresenter = new PurchaseDialogPresenter();
            purchaseDialogPresenter.contextRef = new WeakReference<>(tickeosActivity);
            instance = purchaseDialogPresenter;
        }
        return instance;
    }

    @Override
    public final void onDismissDialog() {
        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onPurchaseCompleted(boolean ticketPurchase, boolean creditPurchase) {
        // The dialog step is skipped when the current backend turns confirmation dialogs off.
        if (!AppConfig.getCurrentBackend().isConfirmationDialogDisabled()) {
            Context context = this.contextRef.get();
            // The credit message is used only for a pure credit purchase, where creditPurchase is
            // true and ticketPurchase is false.
            this.dialog = DialogBuilders.createMessageDialog(this.contextRef.get(), R.string.eos_ms_dialog_purchase_Confirmation_title, (!ticketPurchase && creditPurchase) ? R.string.eos_ms_dialog_credit_purchase_Confirmation_message : R.string.eos_ms_dialog_purchase_Confirmation_message).setIcon(R.drawable.eos_ms_tickeos_ic_badge_check_mask).create();
            // The dialog is always built here, but it is shown only while the activity is not
            // finishing.
            if (!((Activity) context).isFinishing()) {
                this.dialog.show();
            }
        }
        // With ticket sync on, a full sync runs; otherwise a download worker is enqueued with an
        // empty list.
        if (AppConfig.getCurrentBackend().isTicketSyncEnabled()) {
            LibraryInternal.syncTickets(this.contextRef.get(), true, false, true);
        } else {
            Context downloadContext = this.contextRef.get();
            CopyOnWriteArraySet<LibraryListener> listeners = LibraryInternal.listeners;
            WorkScheduler.ensureInitialized();
            ArrayList list = new ArrayList<>();
            WorkScheduler.ensureInitialized();
            TicketDownloadWorker.Companion.enqueue(downloadContext, list);
        }
    }

    @Override
    public final void onErrorMessage(String str) {
    }

    @Override
    public final void onWarningMessage(String str) {
    }

    @Override
    public final void onInfoMessage(String str) {
    }
}
