/*
 * Click handler that restarts the current-position lookup for a station table request fragment. It
 * cancels any running resolver and builds a new one that reports to the fragment's presenter and
 * position button. The new resolver shows error dialogs but no wait dialog. It is stored on the
 * fragment, started on a new thread, and the button is disabled.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.CurrentPositionResolver;

public final class CurrentPositionClickListener implements View.OnClickListener {
    public final StationTableRequestFragment owner;

    public CurrentPositionClickListener(StationTableRequestFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StationTableRequestFragment owner = this.owner;
        CurrentPositionResolver resolver = owner.getPositionResolver();
        if (resolver != null) {
            resolver.cancel();
        }
        resolver = new CurrentPositionResolver(owner.requireActivity(), owner.getPermissionsRequest(), null,
                new StationTableRequestFragment.WeakContextListener(owner.presenter, owner.getCurrentPositionButton(), owner.requireContext().getApplicationContext()), 0).setShowWaitDialog(false)
                .setShowErrorDialog(true);
        owner.setPositionResolver(resolver);
        resolver.startOnNewThread();
        owner.getCurrentPositionButton().setEnabled(false);
    }
}
