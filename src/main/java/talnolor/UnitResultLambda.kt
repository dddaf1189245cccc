/*
 * Callback that ignores its ProgressSink argument and does nothing.
 */
package talnolor

import kotlin.Unit

internal val UnitResultLambda: (ProgressSink) -> Unit = {}
