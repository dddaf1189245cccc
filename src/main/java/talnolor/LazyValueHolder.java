/*
 * Wraps a supplier in a LazyHolderImpl at construction and exposes it as a Mapper. The no-argument
 * constructor throws NullPointerException, so subclasses must pass a supplier.
 */
package talnolor;

public abstract class LazyValueHolder<T> {
    public final LazyHolderImpl lazyValue;

    public Mapper<T> getLazyValue() {
        return this.lazyValue;
    }

    public LazyValueHolder(NoArgFunction noArgFunction) {
        this.lazyValue = new LazyHolderImpl<>(noArgFunction);
    }

    public LazyValueHolder() {
        throw null;
    }
}
