/*
 * Supplier that returns the result of ViewModelHolder3.create() on each call.
 */
package talnolor;

public final class ViewModelFactory3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ViewModelHolder3.create();
    }
}
