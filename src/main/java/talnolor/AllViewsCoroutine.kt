/*
 * Lazily yields the view itself and then, only when it is a ViewGroup, every element
 * DepthFirstIterator produces over that group's ViewGroupIterator.
 */
package talnolor

import android.view.View
import android.view.ViewGroup

val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(
                DepthFirstIterator(
                    ViewGroupIterator(this@allViews),
                    ElementMapper
                )
            )
        }
    }
