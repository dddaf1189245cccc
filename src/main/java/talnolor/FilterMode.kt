package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How an HCI journey filter applies its value: including, excluding, as a bit mask, or not set.
 * The key is the name that push subscriptions carry.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilterMode")
enum class FilterMode {
    BIT,
    EXC,
    INC,
    UNDEF;

    val key: String
        get() = name
}
