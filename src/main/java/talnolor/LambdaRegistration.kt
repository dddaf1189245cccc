/*
 * Holds a function cast to Lambda, failing at construction when it is not one. register updates
 * ysf.h while holding the lock on ysf.c.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LambdaRegistration(function: Function2<*, *, *>) {
    val lambda: Lambda<*> = function as Lambda<*>

    fun register() {
        val lambda = this.lambda
        synchronized(ysf.c) {
            ysf.h = yg1.e0(ysf.h, lambda)
        }
    }
}
