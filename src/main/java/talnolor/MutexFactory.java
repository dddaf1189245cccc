/*
 * Supplier that returns a newly created Mutex on every call.
 */
package talnolor;

public final class MutexFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new Mutex();
    }
}
