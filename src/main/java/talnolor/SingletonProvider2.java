/*
 * Caches the first value from a wrapped provider and returns it on every later get, using
 * double-checked locking on the volatile cachedValue. The UNINITIALIZED sentinel marks an empty
 * cache, so even a null result counts as cached. After the first get the delegate is dropped. The
 * static helpers return their argument unchanged when it is already of the wanted kind.
 */
package talnolor;

import java.util.Objects;

public final class SingletonProvider2<T> implements ProviderBase<T>, LazyBase<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object cachedValue = UNINITIALIZED;
    public volatile ProviderBase<T> delegate;

    public SingletonProvider2(ProviderBase<T> provider) {
        this.delegate = provider;
    }

    public static <T> LazyBase<T> asLazy(ProviderBase<T> provider) {
        if (provider instanceof LazyBase) {
            return (LazyBase) provider;
        }
        return new SingletonProvider2<>(Objects.requireNonNull(provider));
    }

    public static ProviderBase asProvider(Provider4 provider4) {
        if ((Object) provider4 instanceof SingletonProvider2) {
            return provider4;
        }
        return new SingletonProvider2<>(provider4);
    }

    @Override
    public final T get() {
        Object value = this.cachedValue;
        Object uninitialized = UNINITIALIZED;

        if (value == uninitialized) {
            synchronized (this) {
                value = this.cachedValue;

                if (value == uninitialized) {
                    value = this.delegate.get();
                    Object current = this.cachedValue;

                    // If delegate.get re-entered this get on the same thread and stored a value, a
                    // different second result signals a dependency cycle; the same object is
                    // accepted.
                    if (current != uninitialized && current != value) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
                    }

                    this.cachedValue = value;
                    // Dropping the delegate lets it be garbage collected; it is never read again,
                    // because cachedValue no longer holds the sentinel.
                    this.delegate = null;
                }
            }
        }
        return (T) value;
    }
}
