/*
 * Merges two maps against a common base, key by key, using a separate merger for the values. When
 * conflicts are ignored and both maps are non-null, every key from either map is merged on its
 * own. Otherwise the whole map is merged as one value by the parent's three-way rule, which
 * compares maps with areContentsEqual.
 */
package de.talnolor.utils.merger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Specialized version for a {@link Map}<K, V>. In this case, we can compare if a key is present in all elements in a bulk operation.
 */
public class MapMerger<K, V> extends SimpleMerger<Map<K, V>> {
    public final Merger<V> valueMerger;

    public MapMerger(Merger<V> valueMerger) {
        this.valueMerger = valueMerger;
    }

    @Override
    public boolean areContentsEqual(Map<K, V> elementA, Map<K, V> elementB) {
        // Two null maps are equal, and a null map never equals a non-null one.
        if (elementA == null) {
            return elementB == null;
        } else if (elementB == null) {
            return false;
        } else if (elementA.size() != elementB.size()) {
            return false;
        }

        for (K key : elementA.keySet()) {
            if (!elementB.containsKey(key) || !valueMerger.areContentsEqual(elementA.get(key), elementB.get(key))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Map<K, V> merge(Map<K, V> elementA, Map<K, V> elementB, Map<K, V> base, boolean ignoreConflicts, ConflictResolutionStrategy conflictResolutionStrategy) {
        if (!ignoreConflicts || elementA == null || elementB == null) {
            return super.merge(elementA, elementB, base, false, conflictResolutionStrategy);
        }

        HashMap<K, V> result = new HashMap<>();
        Set<K> keys = new HashSet<>(elementA.keySet());
        keys.addAll(elementB.keySet());

        for (K key : keys) {
            // A null base, or a key missing from base, gives a null base value for that key.
            V baseValue = base == null ? null : base.get(key);
            // Each key is merged with ignoreConflicts set to true, so nested maps are also merged
            // key by key.
            V mergedValue = valueMerger.merge(elementA.get(key), elementB.get(key), baseValue, true, conflictResolutionStrategy);

            // A key whose merged value is null is dropped from the result. With a SimpleMerger for
            // values, a key that A removed while B left it as in base merges to null and
            // disappears.
            if (mergedValue != null) {
                result.put(key, mergedValue);
            }
        }

        return result;
    }
}
