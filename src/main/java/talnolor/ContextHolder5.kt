/*
 * Wraps a single Android Context in a holder with no behaviour.
 */
package talnolor

import android.content.Context

class ContextHolder5(
    val context: Context,
)
