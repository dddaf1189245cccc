/*
 * No-argument function that returns the result of SavedViewModelStoreFactory.create on each
 * invocation.
 */
package talnolor;

public final class ViewModelStoreSupplierB implements NoArgFunction {
    @Override
    public final Object invoke() {
        return SavedViewModelStoreFactory.create();
    }
}
