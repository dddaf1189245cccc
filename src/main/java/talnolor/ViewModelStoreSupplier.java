/*
 * No-argument function that returns the result of ViewModelStoreFactory.create on each invocation.
 */
package talnolor;

public final class ViewModelStoreSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ViewModelStoreFactory.create();
    }
}
