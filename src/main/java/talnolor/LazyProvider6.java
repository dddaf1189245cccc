/*
 * Wraps a provider so its value is fetched once and then reused. create hands back providers that
 * are already lazy or singleton without wrapping them again. get stores the first result and drops
 * the provider.
 */
package talnolor;

import javax.inject.Provider;

public final class LazyProvider6<T> implements ComponentProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider4 provider;
    public volatile Object delegate;

    public static ComponentProvider create(Provider4 provider4) {
        if (((Object) provider4 instanceof LazyProvider6) || ((Object) provider4 instanceof SingletonProvider2)) {
            return provider4;
        }
        LazyProvider6 lazyProvider6 = new LazyProvider6<>();
        // The sentinel tells a value not yet fetched apart from a fetched null, so a null result
        // is still cached.
        lazyProvider6.delegate = UNINITIALIZED;
        lazyProvider6.provider = provider4;
        return lazyProvider6;
    }

    @Override
    public final T get() {
        T t = (T) this.delegate;
        if (t == UNINITIALIZED) {
            Provider provider4 = this.provider;
            // A null provider means the value has already been stored and the provider released,
            // so the stored value is read again.
            if (provider4 == null) {
                return (T) this.delegate;
            }
            t = (T) provider4.get();
            this.delegate = t;
            // Clears the provider only after the value is stored, so a reader that sees null here
            // finds the value in place.
            this.provider = null;
        }
        return t;
    }
}
