/*
 * Returns whatever DefaultFactory.createDefault returns, calling it again on every invoke.
 */
package talnolor;

public final class DefaultSupplier2 implements NoArgFunction {

    @Override
    public final Object invoke() {
        return DefaultFactory.createDefault();
    }
}
