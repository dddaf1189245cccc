/*
 * Returns the result of VersionFactory.create() on each invocation, with no caching.
 */
package talnolor;

public final class VersionProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return VersionFactory.create();
    }
}
