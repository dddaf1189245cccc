package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

class MapModeWrapperSerializer : KSerializer<TripItem>{
	override fun deserialize(decoder: Decoder): TripItem {
		// Decodes a MyTripsItem and converts it with toRequest().
		return MyTripsItem.serializer().deserialize(decoder).toRequest()
	}

	override val descriptor: SerialDescriptor get() = MyTripsItem.serializer().descriptor

	override fun serialize(encoder: Encoder, value: TripItem) {
		// Only IndividualTripItem values are written here.
		if (value is IndividualTripItem) {
			val myTripsItem = MyTripsItem(
				connection = value.connection, iosConnectionPayload = value.iosConnectionPayload,
				subscriptionSettings = value.subscriptionSettings?.let {
					MyTripsItem.SubscriptionSettings(
						id = it.id,
						isEnabled = it.isEnabled,
						selectedDays = it.selectedDays,
						notificationLeadTimeInMinutes = it.notificationLeadTimeInMinutes,
						initialNotificationDelayInMinutes = it.initialNotificationDelayInMinutes
					)
				}
			)
			// The item is written as JSON text inside a single string value, using the default
			// Json configuration rather than the encoder's.
			encoder.encodeString(Json.Default.encodeToString(MyTripsItem.serializer(), myTripsItem))
		}
	}

}
