/*
 * Wraps an optional list of IdentityCardCheckResultDto items and an optional total count, with a
 * kotlinx.serialization serializer nested inside. The list goes through an ArrayListSerializer
 * built around the item type's own serializer, and the count goes through IntSerializer. Each is
 * written only when non-null or when the format encodes defaults. Decoding collects whatever
 * elements appear plus a presence bitmask, and the bitmask constructor sets absent ones to null,
 * so empty input gives the same object as the no-argument constructor. equals, hashCode and
 * toString use both fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class IdentityCardCheckListResponseDto {
	public static final Companion Companion = new Companion(null);

	/**
	 * Null when absent from the input. This differs from an empty list, which is serialized and
	 * compared as a present value.
	 */
	public final List<IdentityCardCheckResultDto> items;

	/**
	 * Read and written independently of items; nothing here ties it to the list's size.
	 */
	public final Integer totalCount;

	public static final class $serializer implements GeneratedSerializer<IdentityCardCheckListResponseDto> {

		public static final $serializer INSTANCE = new $serializer();

		private static final SerialDescriptor $$serialDesc;

		private $serializer() {
		}

		static {
			// Both elements are optional: index 0 is items and index 1 is totalCount.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.IdentityCardCheckListResponseDto", INSTANCE, 2);
			pluginGeneratedSerialDescriptor.addElement("items", true);
			pluginGeneratedSerialDescriptor.addElement("totalCount", true);
			$$serialDesc = pluginGeneratedSerialDescriptor;
		}

		@Override
		public void serialize(Encoder encoder, IdentityCardCheckListResponseDto value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeEncoder c = encoder.beginStructure(serialDescriptor);
			Intrinsics.checkNotNullParameter(value, "self");
			Intrinsics.checkNotNullParameter(c, "output");
			Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
			if ((!Intrinsics.areEqual(value.items, null)) || c.shouldEncodeElementDefault(serialDescriptor, 0)) {
				// A new ArrayListSerializer wraps the item serializer on each call. A null list is
				// left out unless the format encodes defaults.
				c.encodeNullableSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer()), value.items);
			}
			if ((!Intrinsics.areEqual(value.totalCount, null)) || c.shouldEncodeElementDefault(serialDescriptor, 1)) {
				c.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, value.totalCount);
			}
			c.endStructure(serialDescriptor);
		}

		@Override // kotlinx.serialization.DeserializationStrategy
		public IdentityCardCheckListResponseDto deserialize(Decoder decoder) {
			Integer num;
			List list;
			int i;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeDecoder c = decoder.beginStructure(serialDescriptor);
			if (c.decodeSequentially()) {
				// Sequential formats deliver both elements in order. The all-ones mask makes the
				// constructor keep both decoded values, nulls included.
				list = (List) c.decodeNullableSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer()), null);
				num = c.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, null);
				i = Integer.MAX_VALUE;
			} else {
				List list2 = null;
				Integer num2 = null;
				int i2 = 0;
				while (true) {
					// Each element read sets its bit (items 1, totalCount 2). Input holding only
					// totalCount ends with mask 2, so items becomes null and totalCount keeps the
					// value read.
					int decodeElementIndex = c.decodeElementIndex(serialDescriptor);
					if (decodeElementIndex == -1) {
						num = num2;
						list = list2;
						i = i2;
						break;
					} else if (decodeElementIndex == 0) {
						list2 = c.decodeNullableSerializableElement(serialDescriptor, 0, new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer()), list2);
						i2 |= 1;
					} else if (decodeElementIndex == 1) {
						num2 = c.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, num2);
						i2 |= 2;
					} else {
						// An index outside 0..1 maps to no field, so decoding stops with an
						// exception.
						throw new UnknownFieldException(decodeElementIndex);
					}
				}
			}
			// Closes the structure after the loop has consumed every element and before the object
			// is built.
			c.endStructure(serialDescriptor);
			return new IdentityCardCheckListResponseDto(i, list, num);
		}

		@Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
		public SerialDescriptor getDescriptor() {
			return $$serialDesc;
		}

		@Override // serialinternal.GeneratedSerializer
		public KSerializer<?>[] typeParametersSerializers() {
			return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
		}

		@Override // serialinternal.GeneratedSerializer
		public KSerializer<?>[] childSerializers() {
			// Order and nullability match indices 0 and 1. The list serializer is wrapped as
			// nullable because items may be absent.
			return new KSerializer[]{BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(IdentityCardCheckResultDto.Companion.serializer())), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final KSerializer<IdentityCardCheckListResponseDto> serializer() {
			return $serializer.INSTANCE;
		}
	}

	/**
	 * Both fields are null, the same as decoding an empty object.
	 */
	public IdentityCardCheckListResponseDto() {
		this.items = null;
		this.totalCount = null;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IdentityCardCheckListResponseDto)) {
			return false;
		}
		IdentityCardCheckListResponseDto identityCardCheckListResponseDto = (IdentityCardCheckListResponseDto) obj;
		// items is compared through the list's equals, which for java.util.List checks elements
		// pairwise in order; totalCount is compared by value, and null matches only null.
		return Intrinsics.areEqual(this.items, identityCardCheckListResponseDto.items) && Intrinsics.areEqual(this.totalCount, identityCardCheckListResponseDto.totalCount);
	}

	public int hashCode() {
		List<IdentityCardCheckResultDto> list = this.items;
		// Null fields count as 0, so a response with both fields null hashes to 0. An empty list
		// hashes to 1 under the List contract, so an empty list with a null count gives 31.
		int hashCode = (list != null ? list.hashCode() : 0) * 31;
		Integer num = this.totalCount;
		return hashCode + (num != null ? num.hashCode() : 0);
	}

	public String toString() {
		return "IdentityCardCheckListResponseDto(items=" + this.items + ", totalCount=" + this.totalCount + ")";
	}

	// Called by the serializer; the bits of i tell which fields were read.
	public IdentityCardCheckListResponseDto(int i, List list, Integer num) {
		// The required-field mask is 0, so this check never throws; both fields are optional.
		if (0 != (i & 0)) {
			PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
		}
		// Without bit 1, items is null even if a non-null list was passed; bit 2 does the same for
		// totalCount.
		if ((i & 1) != 0) {
			this.items = list;
		} else {
			this.items = null;
		}
		if ((i & 2) != 0) {
			this.totalCount = num;
		} else {
			this.totalCount = null;
		}
	}
}
