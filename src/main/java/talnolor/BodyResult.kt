/*
 * Empty carries no body; Ok and Failure each wrap a ResultBody.
 */
package talnolor

sealed class BodyResult {
	class Empty : BodyResult()

	class Ok(val body: ResultBody) : BodyResult()

	class Failure(val body: ResultBody) : BodyResult()
}
