/*
 * No-argument function returning a new ObjectKeySet on each invoke.
 */
package talnolor;

public final class ObjectFactory0 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new ObjectKeySet();
    }
}
