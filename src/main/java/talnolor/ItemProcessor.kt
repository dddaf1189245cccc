package talnolor

/**
 * Base for batch handlers: process always runs prepare first, then calls handleItems only for
 * non-empty lists.
 */
abstract class ItemProcessor {
    abstract fun flow(): MappedFlow<*>

    abstract suspend fun prepare()
    abstract suspend fun handleItems(list: List<Any?>)

    open suspend fun process(list: ArrayList<Any?>) {
        prepare()
        if (list.isEmpty()) return
        handleItems(list)
    }
}
