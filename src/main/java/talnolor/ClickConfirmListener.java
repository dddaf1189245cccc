/*
 * On any dialog button click, launches InfoOptionLogoutCoroutine in the scope of the fragment's
 * ShopSessionViewModel2, so the work is tied to that view model and not to the dialog.
 */
package talnolor;

import android.content.DialogInterface;

public final class ClickConfirmListener implements DialogInterface.OnClickListener {
    public final InfoOptionFragment dialog;

    public ClickConfirmListener(InfoOptionFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int classInit = InfoOptionFragment.$r8$clinit;
        ShopSessionViewModel2 viewModel = (ShopSessionViewModel2) this.dialog.viewModel.getValue();
        CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, null, new InfoOptionLogoutCoroutine(viewModel, null), 3);
    }
}
