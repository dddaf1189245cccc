/*
 * Holds one Android Context as the read-only context property.
 */
package talnolor

import android.content.Context

class ContextHolder2(val context: Context)
