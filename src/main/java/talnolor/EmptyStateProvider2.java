/*
 * Supplier that returns EmptyStateFactory.create() each time it is invoked.
 */
package talnolor;

public final class EmptyStateProvider2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return EmptyStateFactory.create();
    }
}
