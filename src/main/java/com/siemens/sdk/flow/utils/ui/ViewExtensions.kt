package com.siemens.sdk.flow.utils.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Enables or disables this view and every view inside it, so that no part of a covered layout
 * takes taps.
 */
fun View.setAllEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setAllEnabled(enabled)
    }
}

/**
 * This drawable in the given colour, for a view's background: a mutated copy, so views that share
 * the drawable keep their own colours.
 */
fun Drawable.setDrawableTint(color: Int): Drawable =
    DrawableCompat.wrap(mutate()).also { DrawableCompat.setTint(it, color) }
