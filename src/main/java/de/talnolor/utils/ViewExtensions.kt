@file:JvmName("ViewExtensionsKt")

package de.talnolor.utils

import android.view.View
import android.view.ViewGroup

/**
 * Detaches the view from its parent, if it has one, so that it can be added to another container.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
