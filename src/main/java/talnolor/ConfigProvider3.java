/*
 * Each call delegates to ConfigFactory.create() and returns that result unchanged.
 */
package talnolor;

public final class ConfigProvider3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ConfigFactory.create();
    }
}
