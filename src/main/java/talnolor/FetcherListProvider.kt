/*
 * Builds a list of pairs from the service-loaded fetchers, sorted with
 * ServiceLoaderTargetComparator. Each entry is asked for its factory and its type, and the pair
 * keeps that sorted order.
 */
package talnolor

import java.util.ArrayList

class FetcherListProvider : () -> List<Pair<*, *>> {

    override fun invoke(): List<Pair<*, *>> {
        val serviceFieldFetcherFactories =
            (ServiceLoaderComponents.fetchers.value as List<*>).sortedWith(ServiceLoaderTargetComparator())
        val complexRequestFetchers: MutableList<Pair<*, *>> = ArrayList()
        var index = 0
        val size = serviceFieldFetcherFactories.size
        while (index < size) {
            @Suppress("UNCHECKED_CAST")
            val factory = serviceFieldFetcherFactories[index] as FetcherServiceLoaderTarget<Any>
            val key = factory.factory()
            val value = factory.type()
            // An entry whose type() returns null is left out, even though factory() has already
            // been called on it.
            val complexRequestFetcher = value?.let { Pair(key, value) }

            if (complexRequestFetcher != null) {
                complexRequestFetchers.add(complexRequestFetcher)
            }

            index++
        }
        return complexRequestFetchers
    }
}
