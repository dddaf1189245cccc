/*
 * Dialog button listener that calls the product fragment's onConfirm for any button click,
 * whatever the button index.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final ProductFragment dialog;

    public DialogOkListener(ProductFragment productFragment) {
        this.dialog = productFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = ProductFragment.FAVOURITE_ID_KEY;
        this.dialog.onConfirm();
    }
}
