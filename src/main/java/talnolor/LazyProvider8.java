/*
 * No-argument function that returns the result of DefaultProvider.create on every invocation.
 */
package talnolor;

public final class LazyProvider8 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultProvider.create();
    }
}
