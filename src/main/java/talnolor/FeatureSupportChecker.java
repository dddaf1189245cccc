/*
 * Collects every registered conditional feature whose name equals the given string and reports
 * whether any of them is supported.
 */
package talnolor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public final class FeatureSupportChecker {
    public static boolean isFeatureSupported(String str) {
        FeatureSupport.Feature feature = FeatureConstants.feature;
        Collection collection = Collections.unmodifiableSet(FeatureSupport.registry);
        HashSet hashSet = new HashSet<>();
        for (ConditionalFeature candidate : (Collection<ConditionalFeature>) collection) {
            if (candidate.getName().equals(str)) {
                hashSet.add(candidate);
            }
        }
        // A name with no match throws instead of returning false, so callers may only ask about
        // registered names.
        if (hashSet.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(str));
        }
        for (ConditionalFeature candidate : (HashSet<ConditionalFeature>) hashSet) {
            if (candidate.isSupported()) {
                return true;
            }
        }
        return false;
    }
}
