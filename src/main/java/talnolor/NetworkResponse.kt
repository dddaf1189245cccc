/*
 * Holds a response's status code, two Long time values, headers, optional body and optional
 * delegate, with value equality and hashing over all six fields.
 */
package talnolor

/**
 * Defaults are code 200, both times 0, headers s6c.b, and a null body and delegate.
 */
class NetworkResponse(val code: Int = 200, val requestMillis: Long = 0L, val responseMillis: Long = 0L, val headers: s6c = s6c.b, val body: SourceResponseBody? = null, val delegate: Any? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false
        if (code != other.code) return false
        if (requestMillis != other.requestMillis) return false
        if (responseMillis != other.responseMillis) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (delegate != other.delegate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code
        // Folds the 64-bit value into 32 bits by xoring its halves, e.g. 4294967297 (2^32+1): ushr
        // 32 gives 1, the xor gives 2^32, and toInt gives 0.
        result = 31 * result + (requestMillis xor (requestMillis ushr 32)).toInt()
        result = 31 * result + (responseMillis xor (responseMillis ushr 32)).toInt()
        result = 31 * result + headers.hashCode()
        // A null body or delegate adds 0, so two instances with null fields still hash alike, as
        // equals requires.
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (delegate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkResponse(code=" + code + ", requestMillis=" + requestMillis + ", responseMillis=" + responseMillis + ", headers=" + headers + ", body=" + body + ", delegate=" + delegate + ")"
    }
}
