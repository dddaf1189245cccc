/*
 * Wraps a JobHandleNode as a Throwable callback that forwards to handleError.
 */
package talnolor

internal class ErrorHandlerReference(private val receiver: JobHandleNode) :
  Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    receiver.handleError(p1)
  }
}
