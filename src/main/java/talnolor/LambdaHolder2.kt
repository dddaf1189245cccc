package talnolor

import kotlin.jvm.internal.Lambda

/**
 * The callback is null until something assigns it.
 */
class LambdaHolder2 {
    @JvmField
    var callback: Lambda<*>? = null
}
