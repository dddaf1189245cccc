/*
 * Advances the pager's stored index by one and wraps after the last of items. For example, index 2
 * with 3 items becomes 0.
 */
package talnolor

import kotlin.Unit

class RotatingIndexAction(val pager: IntStateHolder, val items: Array<Any?>) :
    () -> Unit {
    override fun invoke() {
        pager.storeInt((pager.getIntValue() + 1).rem(items.size))
    }
}
