/*
 * Wraps an optional NetworkRequest so that two wrappers are equal and hash alike exactly when
 * their wrapped requests do.
 */
package talnolor

import android.net.NetworkRequest

class NetworkRequestCompat {
    val request: NetworkRequest?

    constructor() : this(null)

    constructor(wrapped: NetworkRequest?) {
        request = wrapped
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false
        val that = other
        return request == that.request
    }

    override fun hashCode(): Int {
        // Null hashes to 0, which keeps two null wrappers equal in both equals and hashCode.
        return if (request != null) request.hashCode() else 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$request)"
    }

    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
