/*
 * Dialog click handler that closes the held DismissibleSheet whichever button or index was
 * clicked.
 */
package talnolor;

import android.content.DialogInterface;

public final class SheetDismissClickListener implements DialogInterface.OnClickListener {
    public final DismissibleSheet sheet;

    public SheetDismissClickListener(DismissibleSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.sheet.close();
    }
}
