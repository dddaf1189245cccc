/*
 * Factory that builds a new DefaultItem on each invocation.
 */
package talnolor;

public final class DefaultFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return new DefaultItem();
    }
}
