/*
 * A zero-argument callback whose kind picks the action. Kind 0 treats target as a MyTripsFragment
 * and navigates to a new suggestion screen with the Dashboard action. Any other kind sets the
 * SettingsFragment's settings state to null.
 */
package talnolor;

import de.talnolor.app.menu.navigationactions.Dashboard;

public final class NavigationAction5 implements NoArgFunction {
    public final int kind;
    public final ComposeFragmentBase target;

    public NavigationAction5(ComposeFragmentBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // target must be a MyTripsFragment for kind 0 and a SettingsFragment otherwise, or
                // the cast throws ClassCastException.
                MyTripsFragment myTripsFragment = (MyTripsFragment) target;
                myTripsFragment.getClass();
                ViewNavigation navigation = ViaRequestNavigator.of(myTripsFragment);
                SuggestionFragment fragment = SuggestionFragment.Companion.create(null, false, null, 12);
                Dashboard dashboard = Dashboard.INSTANCE;
                navigation.navigate(fragment, dashboard, 7);
                return Unit.INSTANCE;
            default:
                ((SettingsFragment) target).settingsState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
