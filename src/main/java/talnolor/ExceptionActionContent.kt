/*
 * Serializable value holding one identifier; equality and hashing compare only that identifier,
 * and it is serialized under a fixed serial name that differs from the class name, which toString
 * echoes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.core.error.TICKeosExceptionActionContent")
class ExceptionActionContent(val identifier: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExceptionActionContent) {
            return false
        }
        return identifier == other.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        return "TICKeosExceptionActionContent(identifier=$identifier)"
    }
}
