/*
 * Builds a list inside an Any? slot and creates an ArrayList only once a second element arrives.
 */
package talnolor

import java.util.ArrayList

internal object InlineList {
    @JvmStatic
    fun <E> plus(list: Any?, value: E): Any? {
        return when {
            // Example: null plus a gives a; a plus b gives [a, b]; adding c to that list appends
            // it in place.
            list == null -> value
            @Suppress("UNCHECKED_CAST")
            list is ArrayList<*> -> (list as ArrayList<Any?>).apply { add(value) }
            else -> ArrayList<Any?>(4).apply {
                add(list)
                add(value)
            }
        }
    }
}
