/*
 * Lazy provider chosen by index. Index 0 returns the EOS ticket connector from the module
 * registry, or null when that module is unavailable. Any other index returns
 * ConnectorDefaults.create().
 */
package talnolor;

import de.talnolor.ticketing.TicketEosConnector;

public final class LazyProvider7 implements NoArgFunction {
    public final int index;

    /**
     * Despite its name, this value selects the branch in invoke.
     */
    public LazyProvider7(int unused) {
        index = unused;
    }

    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                if (ModuleRegistry.isAvailable(ModuleRegistry.Module.EOS)) {
                    return (TicketEosConnector) ModuleRegistry.getInstance(TicketEosConnector.class);
                }
                return null;
        }
        return ConnectorDefaults.create();

    }
}
