/*
 * Holds an optional latitude and longitude as boxed Doubles, either of which may be null, with a
 * kotlinx.serialization serializer nested inside. Serializing writes each coordinate only when it
 * is non-null or when the format asks for defaults. Deserializing gathers whatever coordinates
 * appear into locals plus a presence bitmask, and the bitmask constructor sets absent ones to
 * null. No element is required, so empty input yields the same value as the no-argument
 * constructor. equals, hashCode and toString all use both fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class GeoLocation {
	public static final Companion Companion = new Companion(null);

	/**
	 * Null means the coordinate was not given; lng follows the same rule.
	 */
	public final Double lat;

	public final Double lng;

	public static final class $serializer implements GeneratedSerializer<GeoLocation> {

		public static final $serializer INSTANCE = new $serializer();

		private static final SerialDescriptor $$serialDesc;

		private $serializer() {
		}

		static {
			// Both elements are marked optional. Index 0 is lat and index 1 is lng throughout
			// serialize, deserialize and childSerializers.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GeoLocation", INSTANCE, 2);
			pluginGeneratedSerialDescriptor.addElement("lat", true);
			pluginGeneratedSerialDescriptor.addElement("lng", true);
			$$serialDesc = pluginGeneratedSerialDescriptor;
		}

		@Override
		public void serialize(Encoder encoder, GeoLocation value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeEncoder c = encoder.beginStructure(serialDescriptor);
			Intrinsics.checkNotNullParameter(value, "self");
			Intrinsics.checkNotNullParameter(c, "output");
			Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
			// An absent coordinate is normally left out of the output; if the format encodes
			// defaults, it is written as an explicit null.
			if ((!Intrinsics.areEqual(value.lat, null)) || c.shouldEncodeElementDefault(serialDescriptor, 0)) {
				c.encodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, value.lat);
			}
			if ((!Intrinsics.areEqual(value.lng, null)) || c.shouldEncodeElementDefault(serialDescriptor, 1)) {
				c.encodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, value.lng);
			}
			c.endStructure(serialDescriptor);
		}

		@Override // kotlinx.serialization.DeserializationStrategy
		public GeoLocation deserialize(Decoder decoder) {
			Double d;
			Double d2;
			int i;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeDecoder c = decoder.beginStructure(serialDescriptor);
			// Sequential decoding reads both coordinates in order and sets the mask to all ones,
			// so both fields take the decoded values even when those are null.
			if (c.decodeSequentially()) {
				DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
				d = c.decodeNullableSerializableElement(serialDescriptor, 0, doubleSerializer, null);
				d2 = c.decodeNullableSerializableElement(serialDescriptor, 1, doubleSerializer, null);
				i = Integer.MAX_VALUE;
			} else {
				Double d3 = null;
				Double d4 = null;
				int i2 = 0;
				while (true) {
					// Each key seen sets its bit. With only lat present the mask ends as 1, so the
					// constructor keeps lat and sets lng to null.
					int decodeElementIndex = c.decodeElementIndex(serialDescriptor);
					if (decodeElementIndex == -1) {
						d = d3;
						d2 = d4;
						i = i2;
						break;
					} else if (decodeElementIndex == 0) {
						d3 = c.decodeNullableSerializableElement(serialDescriptor, 0, DoubleSerializer.INSTANCE, d3);
						i2 |= 1;
					} else if (decodeElementIndex == 1) {
						d4 = c.decodeNullableSerializableElement(serialDescriptor, 1, DoubleSerializer.INSTANCE, d4);
						i2 |= 2;
					} else {
						// An index outside 0..1 maps to no field, so decoding stops with an
						// exception.
						throw new UnknownFieldException(decodeElementIndex);
					}
				}
			}
			c.endStructure(serialDescriptor);
			return new GeoLocation(i, d, d2);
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
			DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
			// Both entries are nullable Double serializers, matching the optional Double elements
			// at indices 0 and 1.
			return new KSerializer[]{BuiltinSerializersKt.getNullable(doubleSerializer), BuiltinSerializersKt.getNullable(doubleSerializer)};
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final KSerializer<GeoLocation> serializer() {
			return $serializer.INSTANCE;
		}
	}

	public GeoLocation() {
		// Matches the result of decoding an empty object: both coordinates are null.
		this(null, null);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GeoLocation)) {
			return false;
		}
		GeoLocation geoLocation = (GeoLocation) obj;
		// Boxed Doubles compare with Double.equals, so NaN equals NaN, 0.0 differs from -0.0, and
		// two null coordinates match.
		return Intrinsics.areEqual(this.lat, geoLocation.lat) && Intrinsics.areEqual(this.lng, geoLocation.lng);
	}

	public int hashCode() {
		Double d = this.lat;
		// Null coordinates count as 0 in the 31-based mix, so GeoLocation(null, null) hashes to 0.
		int hashCode = (d != null ? d.hashCode() : 0) * 31;
		Double d2 = this.lng;
		return hashCode + (d2 != null ? d2.hashCode() : 0);
	}

	public String toString() {
		return "GeoLocation(lat=" + this.lat + ", lng=" + this.lng + ")";
	}

	// Called by the serializer; the bits of i tell which fields were read.
	public GeoLocation(int i, Double d, Double d2) {
		// The required-field mask is 0, so this check never throws; every field is optional.
		if (0 != (i & 0)) {
			PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
		}
		// Bit 1 marks lat as read. Without it, lat is null rather than whatever was passed in d;
		// bit 2 does the same for lng.
		if ((i & 1) != 0) {
			this.lat = d;
		} else {
			this.lat = null;
		}
		if ((i & 2) != 0) {
			this.lng = d2;
		} else {
			this.lng = null;
		}
	}

	/**
	 * Stores both values as given, nulls included.
	 */
	public GeoLocation(Double d, Double d2) {
		this.lat = d;
		this.lng = d2;
	}
}
