/*
 * Disposes the pooling-container listeners of a view and all of its descendants.
 */
package talnolor

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

// Uses internal implementation details of androidx.
private val poolingListenerTagId = R.id.pooling_container_listener_holder_tag
val pooledContainerTagId = R.id.is_pooling_container_tag

fun View.disposeViewTree() {
    for (child in allViews) {
        val listeners = child.getListenerHolder().listeners
        // Disposes from last to first, in reverse of list order.
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].dispose()
        }
    }
}

/**
 * Stores an empty holder in the tag when none is set, so later calls share it.
 */
private fun View.getListenerHolder(): ListenerHolder =
    getTag(poolingListenerTagId) as ListenerHolder? ?: ListenerHolder().also {
        setTag(poolingListenerTagId, it)
    }
