/*
 * Reads the element at the Number argument's Int index and returns null; the index must lie within
 * items.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IndexedLambda(private val owner: NullResultFunction2, private val items: List<*>) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
