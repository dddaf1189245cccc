package talnolor;

/**
 * Returns a new IntState starting at zero on every invoke call.
 */
public final class IntStateFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new IntState(0);
    }
}
