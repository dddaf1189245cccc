/*
 * Represents the outcome of an authorization call in one of three shapes. The first is a payload
 * with a status code and a dynamic-content flag, the second is a status code with no body, and the
 * third is a payload with a status code. Each subclass bases equality and hashing on exactly the
 * fields it holds. Because T is covariant (`out`), a result typed with a narrower payload can be
 * used where a wider one is expected.
 */
package talnolor

abstract class AuthorizationResult<out T> {
    class AuthorizationEndpointResult<T : Any>(val statusCode: Int, val result: T, val isDynamicContentRequired: Boolean) : AuthorizationResult<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthorizationEndpointResult<*>) return false
            // Equality ignores the type argument, so two results with equal payloads match
            // whatever T each was declared with.
            return result == other.result && statusCode == other.statusCode && isDynamicContentRequired == other.isDynamicContentRequired
        }
        override fun hashCode(): Int {
            // For example, with result hash 5, status 200 and flag true: (5*31 + 200)*31 = 11005,
            // and adding true.hashCode() (1231) gives 12236.
            var h = result.hashCode() * 31
            h = (h + statusCode) * 31
            return h + isDynamicContentRequired.hashCode()
        }
        override fun toString(): String = "AuthorizationEndpointResult(result=$result, statusCode=$statusCode, isDynamicContentRequired=$isDynamicContentRequired)"
    }

    class EmptyResponseResult(val statusCode: Int) : AuthorizationResult<Any?>() {
        /**
         * Only the status code decides equality, so the hash is the code itself.
         */
        override fun equals(other: Any?): Boolean = other is EmptyResponseResult && statusCode == other.statusCode
        override fun hashCode(): Int = statusCode
        override fun toString(): String = "EmptyResponse(statusCode=$statusCode)"
    }

    class ResponseResult<T : Any>(val statusCode: Int, val result: T) : AuthorizationResult<T>() {
        override fun equals(other: Any?): Boolean = other is ResponseResult<*> && result == other.result && statusCode == other.statusCode
        override fun hashCode(): Int = result.hashCode() * 31 + statusCode
        override fun toString(): String = "ResponseResult(result=$result, statusCode=$statusCode)"
    }
}
