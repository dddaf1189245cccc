/*
 * Supplies one new ClassCacheEntry per class, which ClassValue keeps for later lookups.
 */
package talnolor

public class TypeValueCache<T> : ClassValue<Any?>() {

    public override fun computeValue(type: Class<*>): Any? {
        return ClassCacheEntry<T?>()
    }
}
