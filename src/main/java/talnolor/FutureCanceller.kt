/*
 * A completion callback that cancels the wrapped ListenableFuture without interrupting it,
 * whatever throwable, or null, it receives.
 */
package talnolor

import kotlin.Unit

import com.google.common.util.concurrent.ListenableFuture

class FutureCanceller(private val future: ListenableFuture<*>) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        future.cancel(false)
    }
}
