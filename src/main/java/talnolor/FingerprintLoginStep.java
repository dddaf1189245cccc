/*
 * Option item for the fingerprint confirmation setting, shown only in the authorization context
 * when the account config offers fingerprint login. Turning the setting off writes false straight
 * away. Turning it on instead opens the login screen with a password confirmation request and
 * registers LoginResultHandler2 to receive the login result.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

public final class FingerprintLoginStep extends OptionItem {
    @Override
    public final boolean isEnabled() {
        // The flag reads as true when nothing has been stored yet.
        return PreferenceStore.getBoolean2(this.fragment, CustomerLanguageKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true);
    }

    @Override
    public final void performAction(InfoOptionFragment infoOptionFragment) {
        if (isEnabled()) {
            PreferenceStore.putBoolean2(this.fragment, CustomerLanguageKey.CHECKBOX_FINGERPRINT_CONFIRMATION, false);
        } else {
            // The login type bundle is published under the request key before the login screen is
            // shown, and the result listener is registered on the fragment afterwards.
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_TYPE_BUNDLE_KEY", "PASSWORD_CONFIRMATION");
            infoOptionFragment.getParentFragmentManager().m0(bundle, "LOGIN_TYPE_REQUEST_KEY");
            infoOptionFragment.showScreen(new LoginScreen(), null);
            AppGraph.INSTANCE.fragmentResults().results.setListener("LOGIN_RESULT_REQUEST_KEY", infoOptionFragment, new LoginResultHandler2(this));
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public final boolean matches(BackendConfig backendConfig) {
        // API 28 and above check USE_BIOMETRIC, older versions check USE_FINGERPRINT; a result of
        // 0 enables biometrics on the config, and the method returns false in every case.
        if ((Build.VERSION.SDK_INT >= 28 ? ReceiverRegistry.checkPermission(this.fragment, "android.permission.USE_BIOMETRIC")
                : ReceiverRegistry.checkPermission(this.fragment, "android.permission.USE_FINGERPRINT")) == 0) {
            backendConfig.enableBiometrics();
        }
        return false;
    }

    @Override
    public final boolean isVisibleFor(OptionContext optionContext) {
        return ServiceLocator.getService(this.fragment).getAccountConfig().isFingerprintLoginAvailable() && optionContext == OptionContext.AUTHORIZATION;
    }
}
