/*
 * Bridges a callback call to a coroutine: a failure resumes the continuation with the throwable,
 * and a response resumes it successfully with that Response.
 */
package talnolor

public class ResponseCallback(@JvmField public val continuation: CancellableContinuation<Any>) : Callback<Any> {
    public override fun onFailure(call: Call<Any>, t: Throwable) {
        val failure: Result<Any> = Result.failure(t)
        this.continuation.resumeWith(failure)
    }

    public override fun onResponse(call: Call<Any>, response: Response<Any>) {
        this.continuation.resumeWith(Result.success(response))
    }
}
