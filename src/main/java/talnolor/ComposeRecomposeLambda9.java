/*
 * Supplier whose invoke reads ComposeLocals.local and always returns null.
 */
package talnolor;

public final class ComposeRecomposeLambda9 implements NoArgFunction {
    @Override
    public final Object invoke() {
        CompositionLocalHolder local = ComposeLocals.local;
        return null;
    }
}
