/*
 * No-argument function that does nothing and returns Unit.INSTANCE.
 */
package talnolor;

public final class UnitFunction implements NoArgFunction {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
