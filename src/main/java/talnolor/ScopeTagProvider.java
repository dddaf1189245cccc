/*
 * Returns the view-model scope key for a fragment. It reuses a key saved in the fragment's
 * arguments, or builds one from navigation state and saves it back for later calls.
 */
package talnolor;

import android.os.BaseBundle;

public final class ScopeTagProvider implements NoArgFunction {
    public final BaseComposeFragment owner;

    public ScopeTagProvider(BaseComposeFragment baseComposeFragment) {
        this.owner = baseComposeFragment;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.f fragment = this.owner;
        BaseBundle arguments = fragment.getArguments();
        ViewNavigation navigation = NavigationHelper.get(fragment);
        String scope;
        // Without a saved key, the key is the current action's tag and the navigation id joined by
        // a colon, with the text null when no action is current.
        if (arguments == null || (scope = arguments.getString("de.talnolor.planner.overview.viewmodel_scope")) == null) {
            NavigationAction action = navigation.getCurrentAction();
            scope = (action != null ? action.getTag() : null) + ":" + navigation.getId();
        }
        BaseBundle arguments2 = fragment.getArguments();
        if (arguments2 != null) {
            arguments2.putString("de.talnolor.planner.overview.viewmodel_scope", scope);
        }
        return scope;
    }
}
