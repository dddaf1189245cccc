/*
 * Dialog button handler that opens the system Wi-Fi settings screen, started from the context of
 * the builder that created the dialog.
 */
package talnolor;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final MaterialAlertDialogBuilder dialogBuilder;

    public WifiSettingsClickListener(MaterialAlertDialogBuilder materialAlertDialogBuilder) {
        this.dialogBuilder = materialAlertDialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        // There is no try/catch around startActivity. If no activity handles the action, the
        // exception reaches the dialog's click dispatch.
        this.dialogBuilder.getContext().startActivity(intent);
    }
}
