/*
 * Image result for a failed request, carrying the thrown error.
 */
package talnolor

data class ErrorResult(
  override val image: ImageSource?,
  override val request: ImageRequest,
  val throwable: Throwable,
) : ImageResult
