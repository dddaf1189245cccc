/*
 * Supplier that calls DefaultsProvider.create() anew on each invoke and returns its result.
 */
package talnolor;

public final class DefaultValueProvider3 implements NoArgFunction {

    @Override
    public final Object invoke() {
        var defaultsProvider =  DefaultsProvider.create();
        return defaultsProvider;
    }
}
