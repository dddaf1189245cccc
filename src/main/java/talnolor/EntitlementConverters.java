/*
 * Converts a UsageClientMessage and lists of TicketOption to and from JSON strings with
 * kotlinx.serialization's default Json. The from methods encode and the to methods decode. A null
 * input gives null in both directions.
 */
package talnolor;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class EntitlementConverters {
	public final String fromDisplayState(UsageClientMessage usageClientMessage) {
		if (usageClientMessage != null) {
			return Json.Default.encodeToString((SerializationStrategy) UsageClientMessage.Companion.serializer(), usageClientMessage);
		}
		return null;
	}

	public final String fromEntitlementOptions(List<TicketOption> list) {
		if (list != null) {
			// ListSerializer turns the whole list into one JSON array, so two options encode as
			// [{...},{...}].
			return Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(TicketOption.Companion.serializer()), list);
		}
		return null;
	}

	public final UsageClientMessage toDisplayState(String str) {
		if (str != null) {
			Json format = Json.Default;
			format.getClass();
			// Malformed or mismatched JSON makes decodeFromString throw a SerializationException
			// instead of returning null.
			return (UsageClientMessage) format.decodeFromString((DeserializationStrategy) UsageClientMessage.Companion.serializer(), str);
		}
		return null;
	}

	public final List<TicketOption> toEntitlementOptions(String str) {
		if (str != null) {
			Json format = Json.Default;
			format.getClass();
			return (List) format.decodeFromString(BuiltinSerializersKt.ListSerializer(TicketOption.Companion.serializer()), str);
		}
		return null;
	}
}
