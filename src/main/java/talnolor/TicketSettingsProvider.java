/*
 * Two callbacks chosen by variant: 0 dispatches through the shared ActionDispatcher instance and
 * returns Unit. Any other value builds a new ObjectSerializer named "eosTicketSettings" for the
 * EosTicketSettings singleton, carrying one EosScreenMarkerImpl annotation.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class TicketSettingsProvider implements NoArgFunction {
    public final int variant;

    public TicketSettingsProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ActionDispatcher.instance.dispatch();
                return Unit.INSTANCE;
            default: {
                EosScreen.EosTicketSettings settings = EosScreen.EosTicketSettings.INSTANCE;
                Annotation[] annotations = {new EosScreenMarkerImpl()};
                return new ObjectSerializer<>("eosTicketSettings", settings, annotations);
            }
        }
    }
}
