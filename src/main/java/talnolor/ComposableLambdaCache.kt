/*
 * Caches one composable lambda per item key so recomposition can reuse it while the entry's group
 * and value stay unchanged. getComposableLambda builds each lambda lazily and stores it on the
 * entry. getCachedValue reads the cached value first and falls back to the item provider's content
 * type for keys not yet cached.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class ComposableLambdaCache(
    val keyFactory: KeyFactory,
    private val groupProvider: ItemProviderSource
) {
    private val cache = mutableMapOf<Any, CacheEntry>()

    fun getComposableLambda(group: Int, key: Any, value: Any?): @Composable () -> Unit {
        val entry = cache[key]
        // A hit with a different group or value falls through and replaces the entry, discarding
        // its lambda.
        if (entry != null && entry.group == group && entry.value == value) {
            return entry.composable ?: ComposableLambda2(1403994769, ComposableLambdaBody(this, entry), true).also { entry.composable = it }
        }
        
        val newEntry = CacheEntry(group, key, value)
        cache[key] = newEntry
        return newEntry.composable ?: ComposableLambda2(1403994769, ComposableLambdaBody(this, newEntry), true).also { newEntry.composable = it }
    }

    fun getCachedValue(key: Any?): Any? {
        if (key == null) {
            return null
        }
        val entry = cache[key]
        if (entry != null) {
            return entry.value
        }
        val items = groupProvider.invoke() as ItemProvider
        val index = items.indexOf(key)
        if (index != -1) {
            return items.getContentType(index)
        }
        return null
    }

    inner class CacheEntry(var group: Int, val key: Any, val value: Any?) {
        var composable: ComposableLambda2? = null
    }
}
