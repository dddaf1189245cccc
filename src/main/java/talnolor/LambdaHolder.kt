/*
 * Holds one nullable lambda in a mutable field exposed to Java.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LambdaHolder {
    @JvmField
    var callback: Lambda<*>? = null
}
