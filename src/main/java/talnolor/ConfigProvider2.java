/*
 * A no-argument function that returns ConfigFactory.create() on every call.
 */
package talnolor;

public final class ConfigProvider2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ConfigFactory.create();
    }
}
