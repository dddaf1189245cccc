package de.talnolor.utils

import android.content.Context
import androidx.annotation.ColorRes
import de.talnolor.model.Color

/**
 * Wraps the resolved color int in Color, using the context's current theme.
 */
fun Context.getTalnolorColor(@ColorRes colorId: Int): Color {
    return Color(getColor(colorId))
}
