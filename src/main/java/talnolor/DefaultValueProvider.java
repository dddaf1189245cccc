/*
 * Supplies the current DefaultValues result each time it is invoked.
 */
package talnolor;

public final class DefaultValueProvider implements NoArgFunction {

    @Override
    public final Object invoke() {
        return DefaultValues.get();
    }
}
