/*
 * Returns the result of ConfigFactory.create() on each invocation, with no caching.
 */
package talnolor;

public final class ConfigProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ConfigFactory.create();
    }
}
