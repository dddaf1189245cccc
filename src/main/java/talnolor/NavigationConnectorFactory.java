package talnolor;

/**
 * Supplier for the navigation service backed by NavigationConnectorImpl.
 */
public final class NavigationConnectorFactory implements NoArgFunction {
    // Instantiates the connector reflectively, by name, so that the app runs without the live
    // navigation module; any failure yields null.
    @Override
    public final Object invoke() {
        try {
            Object instance = Class.forName("de.talnolor.android.navigation.NavigationConnectorImpl")
                    .getDeclaredConstructor().newInstance();
            // An instance that does not implement NavigationService also yields null rather than a
            // cast failure.
            return instance instanceof NavigationService ? (NavigationService) instance : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
