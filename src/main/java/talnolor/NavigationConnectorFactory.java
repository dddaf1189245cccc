package talnolor;

import de.talnolor.android.navigation.NavigationConnectorImpl;

/**
 * Supplier for the navigation service backed by NavigationConnectorImpl.
 */
public final class NavigationConnectorFactory implements NoArgFunction {
    // Instantiates the connector reflectively; any failure yields null.
    @Override
    public final Object invoke() {
        Object fallback = null;
        Object result;
        try {
            Object instance = NavigationConnectorImpl.class.getDeclaredConstructor(null).newInstance(null);
            // An instance that does not implement NavigationService also yields null rather than a
            // cast failure.
            if (instance instanceof NavigationService) {
                result = (NavigationService) instance;
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        // A caught Throwable becomes a Failure result, which maps to the null fallback.
        return (NavigationService) (!(result instanceof Result2.Failure) ? result : fallback);
    }
}
