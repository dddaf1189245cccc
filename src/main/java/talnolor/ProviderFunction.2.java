/*
 * A no-argument factory that chooses what to create from its id: id 0 returns
 * ProviderFactory.create(), and any other id creates a PushRegistrationHandler through its
 * companion.
 */
package talnolor;

import de.talnolor.notification.registration.PushRegistrationHandler;

public final class ProviderFunction implements NoArgFunction {
    public final int id;

    public ProviderFunction(int i) {
        this.id = i;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ProviderFactory.create();
            // Every id other than 0 falls here, including negative ids.
            default:
                return PushRegistrationHandler.Companion._access$createInstance(PushRegistrationHandler.Companion);
        }
    }
}
