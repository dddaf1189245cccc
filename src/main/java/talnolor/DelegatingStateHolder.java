/*
 * Forwards every KeyValueRegistry call unchanged to the wrapped ValueRegistry, so registrations,
 * lookups and listeners all live in the delegate. It also keeps a CacheEvictAction as its owner.
 */
package talnolor;

import java.util.List;
import java.util.Map;

public final class DelegatingStateHolder implements KeyValueRegistry {
    public final CacheEvictAction owner;
    public final ValueRegistry delegate;

    /**
     * Takes the delegate first and the owner second, the reverse of the order in which the fields
     * are declared.
     */
    public DelegatingStateHolder(ValueRegistry valueRegistry, CacheEvictAction cacheEvictAction) {
        this.owner = cacheEvictAction;
        this.delegate = valueRegistry;
    }

    @Override
    public final boolean canBeSaved(Object obj) {
        return this.delegate.canBeSaved(obj);
    }

    @Override
    public final KeyValueRegistry.Registration register(String str, Function0<? extends Object> function0) {
        return this.delegate.register(str, function0);
    }

    @Override
    public final Object findValue(String str) {
        return this.delegate.findValue(str);
    }

    @Override
    public final Map<String, List<Object>> getListeners() {
        return this.delegate.getListeners();
    }
}
