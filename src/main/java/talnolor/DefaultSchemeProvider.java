package talnolor;

/**
 * Always returns the same DefaultScheme instance.
 */
public final class DefaultSchemeProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        // reading the field makes sure SchemeLocal is initialized
        ProvidableLocal local = SchemeLocal.LOCAL;
        return DefaultScheme.INSTANCE;
    }
}
