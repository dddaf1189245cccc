/*
 * Guest-checkout option for prefilling personal data. It applies only when the backend supports
 * guest checkout with prefill, and it is visible only while no account is logged in. It reflects a
 * stored boolean that defaults to false, and performing the action flips that boolean.
 */
package talnolor;

public final class UnregisteredCustomerPrefill extends OptionItem {

    @Override
    public final boolean isEnabled() {
        return PreferenceStore.getBoolean2(fragment, CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
    }

    @Override
    public final boolean matches(BackendConfig config) {
        return config.hasGuestCheckout() && config.hasPrefillCustomerDataGuestCheckout();
    }

    @Override
    public final boolean isVisibleFor(OptionContext context) {
        ProductConfigService service = ServiceLocator
                .getService(fragment);
        return !service.getAccount().isLoggedIn();
    }

    @Override
    public final void performAction(InfoOptionFragment parent) {
        boolean savedState = isEnabled();
        // Turning the option off also removes the saved prefill fields, so turning it back on
        // starts with none; turning it on writes only the flag.
        if (savedState) {
            PreferenceStore.putBoolean2(fragment, CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
            PreferenceStore.remove2(fragment, CustomerLanguageKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL);
        } else {
            PreferenceStore.putBoolean2(fragment, CustomerLanguageKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, true);
        }
    }
}
