/*
 * Holds one key/value string pair as a serializable value type, with equality, hashing and text
 * form all based on both fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.log.dto.LogMessageParamDto")
public class LogMessageParam(
    private val key: String,
    private val `value`: String,
) {
    override public operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogMessageParam) return false
        if (key != other.key) return false
        if (`value` != other.`value`) return false
        return true
    }

    /**
     * Combines the two field hashes as 31 * key hash + value hash, so pairs that are equal under
     * equals always share a hash code.
     */
    override public fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + `value`.hashCode()
        return result
    }

    override public fun toString(): String {
        return "LogMessageParamDto(key=${this.key}, value=${this.`value`})"
    }
}
