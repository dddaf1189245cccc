/*
 * Records the outcome of a named operation with an optional failure cause; equality and hashing
 * both use all three fields, and the exception is compared with its own equals.
 */
package talnolor

class OperationResult(
    val operation: String,
    val exception: Throwable?,
    val success: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OperationResult) {
            return false
        }
        if (operation != other.operation) {
            return false
        }
        if (success != other.success) {
            return false
        }
        if (exception != other.exception) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = operation.hashCode()
        result = result * 31 + success.hashCode()
        // A null exception contributes 0, so two successful results of the same operation with no
        // exception hash alike.
        result = result * 31 + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OperationResult(operation=$operation, success=$success, exception=$exception)"
}
