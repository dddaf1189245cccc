/*
 * Menu action tagged "openid_login" that has no icon (resource id 0) and starts its stack with a
 * new OpenIdLoginFragment.
 */
package de.talnolor.app.menu.navigationactions;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.common.R;

import screens.NavigationScreen;

import login.OpenIdLoginFragment;

import intrinsics.Intrinsics;

public final class OpenIdLogin extends DefaultStackNavigationAction {

    public static final OpenIdLogin INSTANCE = new OpenIdLogin();

    public OpenIdLogin() {
        super("openid_login", R.string.haf_nav_title_login, 0);
    }

    @Override
    public NavigationScreen createScreen(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A new fragment per populate, so no login screen state is shared between stack
        // activations.
        return new OpenIdLoginFragment();
    }
}
