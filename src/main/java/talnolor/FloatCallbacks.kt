/*
 * Shares one no-op Float callback for value changes needing no handler.
 */
package talnolor

import kotlin.Unit

internal object FloatCallbacks {
    val onValueChange: (Float) -> Unit = { }
}
