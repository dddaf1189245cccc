/*
 * Runnable that wakes one waiter: under the lock it sets the shared flag and signals the
 * condition, but only on its first run, so later runs do nothing.
 */
package talnolor

import com.th3rdwave.safeareacontext.SafeAreaView
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

internal class UnlockSignaller(
    internal val lock: ReentrantLock,
    internal val signalled: Ref.BooleanRef,
    internal val condition: Condition,
) : Runnable {
    override fun run() {
        // The value is not used.
        SafeAreaView.f
        // Setting the flag under the same lock lets a waiter check it first, so it does not miss a
        // signal that was sent before it started waiting.
        lock.withLock {
            if (!signalled.element) {
                signalled.element = true
                condition.signal()
            }
        }
    }
}
