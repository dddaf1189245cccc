/*
 * Each call delegates to DefaultFactory.create() and returns that result unchanged.
 */
package talnolor;

public final class DefaultProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultFactory.create();
    }
}
