/*
 * Returns, on each invoke, whatever KvCacheProvider.get() yields, and holds no state itself.
 */
package talnolor;

public final class ModuleSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return KvCacheProvider.get();
    }
}
