/*
 * Option item shown only in the AUTHORIZATION context, and only for backend configs that have both
 * connect and native login. Performing it opens a fresh client list fragment through the host
 * activity's navigator.
 */
package talnolor;

import de.rendavia.mticket.TickeosActivity;

public final class AuthorizationAction extends OptionItem {

    @Override
    public final boolean matches(BackendConfig config) {
        return (config.hasConnect()) && (config.hasNativeLogin());
    }

    @Override
    public final boolean isVisibleFor(OptionContext optionContext) {
        return optionContext == OptionContext.AUTHORIZATION;
    }

    @Override
    public final void performAction(InfoOptionFragment infoFragment) {
        // The navigator is only reachable through that activity type, so a fragment hosted by any
        // other activity gets an IllegalStateException.
        if (!(infoFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform action without TickeosActivity");
        } else {
            NavigationWrapper navigator = ((TickeosActivity) infoFragment.getActivity()).getNavigator();
            navigator.navigate(new TConnectClientListFragment(), null, true, null);
        }
    }
}
