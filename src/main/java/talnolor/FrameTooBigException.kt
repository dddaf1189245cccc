/*
 * Exception for an oversized frame; create() returns a new instance with the same size and this
 * instance as its cause.
 */
package talnolor

class FrameTooBigException(@JvmField val frameSize: Long) : Exception(), ErrorFactory {
    override val message: String
        get() {
            return "Frame is too big: " + frameSize
        }

    override fun create(): Throwable {
        var error: FrameTooBigException = FrameTooBigException(frameSize)
        error.initCause(this)
        return error
    }
}
