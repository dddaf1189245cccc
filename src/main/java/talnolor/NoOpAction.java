/*
 * Action that does nothing; invoke() only returns Kotlin's Unit instance.
 */
package talnolor;

public final class NoOpAction implements NoArgFunction {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
