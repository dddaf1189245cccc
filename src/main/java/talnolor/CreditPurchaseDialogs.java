package talnolor;

import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.TickeosActivity;
import de.tickeos.mobile.android.R;

public final class CreditPurchaseDialogs {

    /**
     * Opens the product fragment for the credit if it is purchasable. Otherwise opens the timetable
     * if one is available, or shows an error dialog.
     *
     * @param isPurchasable true if credit is purchasable
     * @param purchaseAction the action
     * @param activity the activity
     */
    public static void handleCreditPurchase(boolean isPurchasable, ActionModel purchaseAction, TickeosActivity activity) {
        // Stays -1 when no dialog is needed; a value of -1 is never shown.
        int errorMessage = -1;

        // Both a non-null action and a purchasable credit are required; then the product fragment
        // opens and nothing else runs.
        if (purchaseAction != null && isPurchasable) {
            BaseTickeosFragment fragment = new ProductFragment(purchaseAction.getProductIdentifier(), null);
            // Tags the fragment so the product screen knows it was opened from the credit flow.
            fragment.i0().putString("origin", "credit");
            activity.getNavigator().showFragment(fragment, null, true, "ProductFragment");
            return;
        } else {
            // The timetable message applies only to timetable products; a null action gets the
            // generic message.
            errorMessage = purchaseAction != null && purchaseAction.isTimetableProduct() ?
                    R.string.eos_ms_tickeos_credit_notpurchasable_timetable_msg :
                    R.string.eos_ms_tickeos_credit_notpurchasable_msg;
        }

        // Opening the timetable replaces the error dialog, but only when a timetable handler is
        // registered.
        if (purchaseAction != null && purchaseAction.isTimetableProduct() && LibraryInternal.getTimetableHandler() != null) {
            LibraryInternal.openTimetable(activity, LibraryInternal.getTimetableHandler());
            errorMessage = -1;
        }

        if (errorMessage != -1) {
            androidx.appcompat.app.AlertDialog.Builder errorMessageDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            errorMessageDialog.c(errorMessage);
            errorMessageDialog.f(R.string.eos_ms_dialog_set, null);
            errorMessageDialog.m();

            // The same text is also announced, so users of accessibility services get the message.
            String announcement =
                    activity.getApplicationContext().getString(errorMessage);
            AnnouncementManager.getInstance().announce("global", announcement);
        }
    }
}
