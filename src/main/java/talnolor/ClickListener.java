/*
 * On click, launches ContactPermissionLaunchCoroutine for the held dialog inside the coroutine
 * scope that ScopeProvider returns for that dialog.
 */
package talnolor;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ContactPermissionInfoDialog dialog;

    public ClickListener(ContactPermissionInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ContactPermissionInfoDialog fragmentViewModel = this.dialog;
        // The two nulls and the trailing 3 are passed unchanged to CoroutineLauncher.launch.
        CoroutineLauncher.launch(ScopeProvider.getScope(fragmentViewModel), null, null, new ContactPermissionLaunchCoroutine(fragmentViewModel, null), 3);
    }
}
