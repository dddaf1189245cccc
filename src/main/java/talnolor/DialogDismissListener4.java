/*
 * When the dialog is dismissed, clears the owning ZoneListField's dialog reference so the field no
 * longer points at a dismissed dialog.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogDismissListener4 implements DialogInterface.OnDismissListener {
    public final ZoneListField owner;

    public DialogDismissListener4(ZoneListField zoneListField) {
        this.owner = zoneListField;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.dialog = null;
    }
}
