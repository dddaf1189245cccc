package talnolor;

public final class LibraryCheckUseCase extends BaseUseCase {
    public LibraryCheckUseCase(ComposeBaseActivity context) {
        super(context);
    }

    @Override
    public final Object execute(Continuation2<? super Unit> continuation) {
        if (LibraryRegistry.isAvailable(LibraryRegistry.Kind.LIB)) {
            LibraryRegistry.get(LibraryService.class);
        }
        return Unit.INSTANCE;
    }
}
