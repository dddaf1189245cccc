/*
 * Turns Retrofit's callback-based Call into suspending functions. Each function enqueues the call,
 * suspends until a Callback fires, and resumes with the body or an exception. Cancelling the
 * waiting coroutine cancels the call.
 */
package talnolor

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

suspend fun <T : Any> Call<T>.awaitNonNullBody(): T {
    return suspendCancellableCoroutine {
        // This is registered before enqueue, so a coroutine cancelled while the request is in
        // flight also cancels the HTTP call.
        it.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // The Invocation tag names the service interface and method, so the
                        // message reads like "Response from Api.getCart was null...".
                        val request = call.request()
                        val tag = request.tag(Invocation::class.java)!!
                        val closure =
                            "Response from ${tag.service().name}.${tag.method().name}"
                        it.resumeWithException(
                            NullValueException("$closure was null but response body type was declared as non-null")
                        )
                        return
                    }
                    it.resume(body)
                } else {
                    it.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                it.resumeWithException(t)
            }
        })
    }
}

suspend fun <T> Call<T>.awaitBody(): T? {
    return suspendCancellableCoroutine {
        it.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // A successful response with no body, such as a 204, is passed on as null
                    // rather than treated as an error.
                    it.resume(response.body())
                } else {
                    it.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                it.resumeWithException(t)
            }
        })
    }
}

// Suspends and resumes with the given throwable from the default dispatcher.
internal suspend fun dispatchThrow(throwable: Throwable): Nothing {
    // Resuming through intercepted() makes the exception surface on the coroutine's own dispatcher
    // after the default dispatcher has run the task. Returning COROUTINE_SUSPENDED tells the
    // caller that the result comes later.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(throwable)
        }
        COROUTINE_SUSPENDED
    }
}
