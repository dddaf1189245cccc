package de.talnolor.utils

import android.content.Context
import androidx.annotation.ColorRes
import de.talnolor.model.Color2

/**
 * Wraps the resolved color int in Color2, using the context's current theme.
 */
fun Context.getTalnolorColor(@ColorRes colorId: Int): Color2 {
    return Color2(getColor(colorId))
}
