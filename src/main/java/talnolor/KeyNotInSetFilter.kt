/*
 * A key-value predicate that accepts a pair only when its key is absent from visibleKeys; the
 * value is ignored.
 */
package talnolor

import java.util.LinkedHashSet

class KeyNotInSetFilter(val visibleKeys: LinkedHashSet<String>) : (String, String) -> Boolean {
    override fun invoke(key: String, value: String): Boolean {
        return !visibleKeys.contains(key)
    }
}
