/*
 * Tests a map entry by casting its value to a View, taking an id from that view and checking
 * whether viewIds contains it.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewVisibilityFilter(
    private val viewIds: Collection<String>
) : Lambda<Boolean>(1), UnaryFunction<MutableMap.MutableEntry<*, *>, Boolean> {
    override fun invoke(entry: MutableMap.MutableEntry<*, *>): Boolean {
        val view = entry.value as View
        val id = TextStyleUtils.Impl.getAnimatorProvider(view)
        return CollectionHelpers.contains(viewIds, id)
    }
}
