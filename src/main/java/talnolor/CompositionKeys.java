/*
 * Shared keys, each with a default value: an empty item list, a pair of buffer configs, and the
 * Boolean flags false and true.
 */
package talnolor;

import java.util.List;

public final class CompositionKeys {

    public static final Extras.Key<List<CacheKeyedItem>> itemsKey;

    public static final Extras.Key<BufferConfigPair> styleKey;

    public static final Extras.Key<Boolean> disabledKey;

    public static final Extras.Key<Boolean> enabledKey;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        itemsKey = new Extras.Key<>(emptyList);
        // Each 4096 capacity goes through CapacityRules.requireValid right before the config that
        // uses it is built.
        CapacityRules.requireValid(4096);
        BoundedBuffer.Config config = new BoundedBuffer.Config(4096);
        CapacityRules.requireValid(4096);
        BoundedBuffer.Config config2 = new BoundedBuffer.Config(4096);
        // The pair holds two separate config instances with the same capacity.
        BufferConfigPair configPair = new BufferConfigPair(config, config2);
        styleKey = new Extras.Key<>(configPair);
        Boolean falseValue = Boolean.FALSE;
        disabledKey = new Extras.Key<>(falseValue);
        Boolean trueValue = Boolean.TRUE;
        enabledKey = new Extras.Key<>(trueValue);
    }
}
