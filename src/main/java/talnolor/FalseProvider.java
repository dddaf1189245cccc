/*
 * Supplies a state object that starts out holding false, created on every call.
 */
package talnolor;

public final class FalseProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return StateFactory2.createState(Boolean.FALSE);
    }
}
