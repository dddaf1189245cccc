package talnolor;

import java.util.List;

public final class EntitlementConverters {
	public final String fromDisplayState(UsageClientMessage usageClientMessage) {
		// A null input maps to a null column value in both directions.
		if (usageClientMessage != null) {
			return JsonFormat.DEFAULT.encodeToString((SerializationStrategy) UsageClientMessage.Companion.serializer(), usageClientMessage);
		}
		return null;
	}

	public final String fromEntitlementOptions(List<TicketOption> list) {
		if (list != null) {
			return JsonFormat.DEFAULT.encodeToString(SerializerExtensionsKt.listSerializer(TicketOption.Companion.serializer()), list);
		}
		return null;
	}

	public final UsageClientMessage toDisplayState(String str) {
		if (str != null) {
			JsonFormat format = JsonFormat.DEFAULT;
			format.getClass();
			// Decoding throws if the text does not fit the UsageClientMessage schema.
			return (UsageClientMessage) format.decodeFromString((DeserializationStrategy) UsageClientMessage.Companion.serializer(), str);
		}
		return null;
	}

	public final List<TicketOption> toEntitlementOptions(String str) {
		if (str != null) {
			JsonFormat format = JsonFormat.DEFAULT;
			format.getClass();
			return (List) format.decodeFromString(new ArrayListSerializer<>(TicketOption.Companion.serializer()), str);
		}
		return null;
	}
}
