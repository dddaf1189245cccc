/*
 * Wraps a Throwable as an AttemptResult with Integer.MAX_VALUE; only this module constructs it.
 */
package talnolor

class FailedResult<T> internal constructor(@JvmField val finalException: Throwable) :
    AttemptResult<T>(Integer.MAX_VALUE)
