package talnolor;

import de.talnolor.ticketing.TicketEosConnector;

public final class LibraryCheckUseCase extends StartupTask {
    public LibraryCheckUseCase(ComposeBaseActivity context) {
        super(context);
    }

    @Override
    public final Object execute(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The ticket library is the app's optional library component; getting its connector
        // creates it at the start.
        if (Components.isAvailable(Components.Feature.EOS)) {
            Components.get(TicketEosConnector.class);
        }
        return kotlin.Unit.INSTANCE;
    }
}
