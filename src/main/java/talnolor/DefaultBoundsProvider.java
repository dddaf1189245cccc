/*
 * No-argument factory that returns the result of DefaultBounds.create() each time it is invoked.
 */
package talnolor;

public final class DefaultBoundsProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultBounds.create();
    }
}
