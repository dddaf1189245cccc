/*
 * Returns the result of RtMode.create() each time it is invoked.
 */
package talnolor;

public final class ProviderFactory9 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return RtMode.create();
    }
}
