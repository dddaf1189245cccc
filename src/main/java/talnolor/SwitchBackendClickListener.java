/*
 * Dialog click listener that calls AppConfig.switchBackend with the context and backend
 * configuration captured at construction. It does this for any button pressed; the dialog and
 * button index are ignored.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;

public final class SwitchBackendClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final BackendConfig backendConfig;

    public SwitchBackendClickListener(Context context, BackendConfig backendConfig) {
        this.context = context;
        this.backendConfig = backendConfig;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppConfig.switchBackend(context, backendConfig);
    }
}
