/*
 * Declares a store that reads and writes CachedResponse values, and the result wrappers it
 * returns, each holding an optional response.
 */
package talnolor

interface ReadWriteStore {
    fun read(request: CachedResponse?): ReadResult

    fun write(request: CachedResponse?, response: CachedResponse?): WriteResult

    companion object

    class ReadResult(val response: CachedResponse?) {
        /**
         * Equality uses only response, so two results whose responses are equal, or both null, are
         * equal; hashCode follows the same rule.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is ReadResult && response == other.response) {
                return true
            }
            return false
        }

        override fun hashCode(): Int = response?.hashCode() ?: 0

        /**
         * The request part is always printed as null because the result holds no request.
         */
        override fun toString(): String = "ReadResult(request=null, response=$response)"
    }

    data class WriteResult(val response: CachedResponse? = null) {
        companion object {
            private val EMPTY = WriteResult()
        }
    }
}
