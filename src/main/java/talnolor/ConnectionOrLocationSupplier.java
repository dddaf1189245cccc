/*
 * Supplies one of two values depending on type. Case 0 returns a state built from a connection
 * fragment's enabled flag. Any other type returns the location service for an application view
 * model.
 */
package talnolor;

import de.talnolor.positioning.LocationServiceFactory;

public final class ConnectionOrLocationSupplier implements NoArgFunction {
    public final int type;
    public final Object target;

    public ConnectionOrLocationSupplier(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    // The view model's value may be null, and null counts as false.
                    Boolean value = (Boolean) ((ConnectionFragment) target).getViewModel().enabled.getValue();
                    return StateFactory.create(value != null ? value.booleanValue() : false);
                }
            default:
                return LocationServiceFactory.getLocationService(((ApplicationViewModel) target).getApplication());
        }
    }
}
