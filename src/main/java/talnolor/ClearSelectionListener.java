/*
 * Dialog click listener that sets the owner's selection to null, whichever button or list index
 * was clicked.
 */
package talnolor;

import android.content.DialogInterface;

public final class ClearSelectionListener implements DialogInterface.OnClickListener {
    public final SelectionHost owner;

    public ClearSelectionListener(SelectionHost viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.setSelection(null);
    }
}
