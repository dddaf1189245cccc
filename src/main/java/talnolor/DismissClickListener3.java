/*
 * Dialog click listener that dismisses the dialog whichever button index it receives.
 */
package talnolor;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = InfoOptionFragment.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
