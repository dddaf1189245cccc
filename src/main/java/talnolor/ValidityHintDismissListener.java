/*
 * Dialog listener that, whichever button is pressed, calls set with Boolean.TRUE and
 * "closedValidityHint" on the saved state handle of the fragment's view model.
 */
package talnolor;

import android.content.DialogInterface;

public final class ValidityHintDismissListener implements DialogInterface.OnClickListener {
    public final ProductFragment dialogFragment;

    public ValidityHintDismissListener(ProductFragment productFragment) {
        this.dialogFragment = productFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String FAVOURITE_ID_KEY = ProductFragment.FAVOURITE_ID_KEY;
        this.dialogFragment.getViewModel().savedStateHandle.set(Boolean.TRUE, "closedValidityHint");
    }
}
