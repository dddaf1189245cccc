package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a location filter selects by; [value] is the wire code a location request's type filter
 * names.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationFilterType")
enum class AttributeType(val value: String) {
    ATTRL("ATTRL"),
    ATTRP("ATTRP"),
    META("META"),
    PROD("PROD");

    override fun toString(): String = value

    companion object {
        private val constants = entries.associateBy { it.value }

        fun fromValue(value: String): AttributeType =
            constants[value] ?: throw IllegalArgumentException(value)
    }
}
