/*
 * Wraps another okio Sink and passes every write, flush, close and timeout call straight to it, so
 * a subclass overrides only the calls it wants to change.
 */
package talnolor

import okio.Buffer
import okio.Sink
import okio.Timeout

abstract class ForwardingSink(@get:JvmName("delegate") val delegate: Sink) : Sink {
  @DeprecatedAccessor
  fun _deprecated_delegate(): Sink = delegate

  override fun close() {
    delegate.close()
  }

  override fun flush() {
    delegate.flush()
  }

  override fun timeout(): Timeout = delegate.timeout()

  override fun toString(): String = "${javaClass.simpleName}($delegate)"

  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    delegate.write(source, byteCount)
  }
}
