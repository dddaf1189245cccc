/*
 * Reads and writes TripItem values in the encoded form of MyTripsItem. Decoding turns a decoded
 * MyTripsItem into a TripItem with toRequest; encoding builds a MyTripsItem from an
 * IndividualTripItem.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MapModeWrapperSerializer : KSerializer<TripItem>{
	override fun deserialize(decoder: Decoder): TripItem {
		return MyTripsItem.serializer().deserialize(decoder).toRequest()
	}

	override val descriptor: SerialDescriptor get() = MyTripsItem.serializer().descriptor

	override fun serialize(encoder: Encoder, value: TripItem) {
		// Any other TripItem subtype writes nothing.
		if (value is IndividualTripItem) {
			val myTripsItem = MyTripsItem(
				connection = value.connection, iosConnectionPayload = value.iosConnectionPayload,
				subscriptionSettings = value.subscriptionSettings?.let {
					// Copies the five settings fields; a null subscriptionSettings stays null.
					MyTripsItem.SubscriptionSettings(
						id = it.id,
						isEnabled = it.isEnabled,
						selectedDays = it.selectedDays,
						notificationLeadTimeInMinutes = it.notificationLeadTimeInMinutes,
						initialNotificationDelayInMinutes = it.initialNotificationDelayInMinutes
					)
				}
			)
			// The item is written as a structured MyTripsItem value, using the encoder's
			// own configuration.
			encoder.encodeSerializableValue(MyTripsItem.serializer(), myTripsItem)
		}
	}

}
