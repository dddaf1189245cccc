/*
 * Cancels an OkHttp call on cancellation, moving the cancel off the main thread onto the fetcher's
 * executor.
 */
package talnolor

import android.os.Looper
import okhttp3.Call

class CallCancelHandler(
    private val call: Call,
    private val callbackExecutor: BaseNetworkFetcher
) : NoOpListener2() {
  override fun onCancel() {
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    if (!isMainThread) {
      call.cancel()
    } else {
      callbackExecutor.executor.execute { call.cancel() }
    }
  }
}
