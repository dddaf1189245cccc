package talnolor;

public final class LibraryCheckUseCase extends StartupTask {
    public LibraryCheckUseCase(ComposeBaseActivity context) {
        super(context);
    }

    @Override
    public final Object execute(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (LibraryRegistry.isAvailable(LibraryRegistry.Kind.LIB)) {
            LibraryRegistry.get(LibraryService.class);
        }
        return kotlin.Unit.INSTANCE;
    }
}
