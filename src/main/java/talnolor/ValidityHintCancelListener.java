/*
 * Dialog cancel listener that records the closed validity hint in the fragment's view-model saved
 * state, storing TRUE under the key closedValidityHint.
 */
package talnolor;

import android.content.DialogInterface;

public final class ValidityHintCancelListener implements DialogInterface.OnCancelListener {
    public final ProductFragment fragment;

    public ValidityHintCancelListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        String string = ProductFragment.FAVOURITE_ID_KEY;
        fragment.getViewModel().savedState.put(Boolean.TRUE, "closedValidityHint");
    }
}
