package de.talnolor.tariff

import kotlinx.serialization.Serializable
import talnolor.DurationSource

/**
 * The texts and icon one ticket of a fare is shown with. [isUsingDefaultButtonText] is set when the
 * ticket had no button text of its own and [buttonText] holds the default buy label.
 * [startSection] is the connection section the fare starts at, when a connection was given.
 */
@Serializable
class TariffTicketDefinition(
    val nameText: String?,
    val descriptionText: String?,
    val detailsText: String?,
    val iconName: String?,
    val priceText: String?,
    val priceSuffix: String?,
    val pricePrefix: String?,
    val buttonText: String?,
    val isUsingDefaultButtonText: Boolean,
    val filterProperties: Map<String, List<String>> = emptyMap(),
    var startSection: DurationSource? = null
)
