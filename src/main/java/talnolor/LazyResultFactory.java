package talnolor;

/**
 * Each invocation builds a new xz that wraps the SourceSerializer singleton.
 */
public final class LazyResultFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new xz<>(SourceSerializer.INSTANCE);
    }
}
