/*
 * Supplier that returns the result of ViewModelHolder4.create() on each call.
 */
package talnolor;

public final class ViewModelFactory4 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ViewModelHolder4.create();
    }
}
