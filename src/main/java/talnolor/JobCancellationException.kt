/*
 * A cancellation exception that carries an optional job and an optional cause, with the cause
 * attached in init. It records no stack trace and offers no copy. Equality, hash code and text all
 * use the message, the job and the cause, and fall back to the default job when no job is set.
 */
package talnolor

import java.util.concurrent.CancellationException

class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @JvmField @Transient val job: SessionHandle?,
) : CancellationException(message), CopyableThrowable<Throwable> {
    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    override fun createCopy(): Throwable? {
        return null
    }

    // A missing job compares, hashes and prints as the default job.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is JobCancellationException) {
            return other.message == message &&
                (other.job ?: DefaultJob.INSTANCE) == (job ?: DefaultJob.INSTANCE) &&
                other.cause == cause
        }
        return false
    }

    /**
     * Sets an empty stack trace instead of capturing frames, so creating this exception costs
     * less.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun hashCode(): Int {
        // The message must be non-null here, or hashing throws NullPointerException.
        var result = message!!.hashCode()
        result = 31 * result + ((job ?: DefaultJob.INSTANCE)?.hashCode() ?: 0)
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString() + "; job=${job ?: DefaultJob.INSTANCE}"
    }
}
