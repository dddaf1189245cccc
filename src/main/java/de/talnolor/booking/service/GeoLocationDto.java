/*
 * Holds a required latitude and longitude as primitive doubles, with a kotlinx.serialization
 * serializer nested inside. Serializing always writes both values. Deserializing reads them into
 * locals and records which were present in a bitmask, and the bitmask constructor throws a
 * missing-field exception unless both bits are set. Unlike the boxed, optional coordinates of
 * GeoLocation, neither value can be null or left out. equals and hashCode both follow Double's
 * bit-level comparison, so they agree with each other.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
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
public final class GeoLocationDto {
	public static final Companion Companion = new Companion(null);

	public final double lat;
	public final double lng;

	public static final class $serializer implements GeneratedSerializer<GeoLocationDto> {

		public static final $serializer INSTANCE = new $serializer();

		private static final SerialDescriptor $$serialDesc;

		private $serializer() {
		}

		static {
			// Both elements are required: index 0 is lat and index 1 is lng.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GeoLocationDto", INSTANCE, 2);
			pluginGeneratedSerialDescriptor.addElement("lat", false);
			pluginGeneratedSerialDescriptor.addElement("lng", false);
			$$serialDesc = pluginGeneratedSerialDescriptor;
		}

		@Override
		public void serialize(Encoder encoder, GeoLocationDto value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeEncoder c = encoder.beginStructure(serialDescriptor);
			Intrinsics.checkNotNullParameter(value, "self");
			Intrinsics.checkNotNullParameter(c, "output");
			Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
			// Primitive values have no null case, so both are written unconditionally.
			c.encodeDoubleElement(serialDescriptor, 0, value.lat);
			c.encodeDoubleElement(serialDescriptor, 1, value.lng);
			c.endStructure(serialDescriptor);
		}

		@Override // kotlinx.serialization.DeserializationStrategy
		public GeoLocationDto deserialize(Decoder decoder) {
			double d;
			double d2;
			int i;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeDecoder c = decoder.beginStructure(serialDescriptor);
			// A sequential decoder reads both values in order. The all-ones mask satisfies the
			// constructor's check for bits 1 and 2.
			if (c.decodeSequentially()) {
				d = c.decodeDoubleElement(serialDescriptor, 0);
				d2 = c.decodeDoubleElement(serialDescriptor, 1);
				i = Integer.MAX_VALUE;
			} else {
				// If a key never appears, its bit stays clear and the constructor throws, so the
				// initial 0.0 is never stored in a field.
				double d3 = 0.0d;
				double d4 = 0.0d;
				int i2 = 0;
				while (true) {
					// Each key seen sets its bit (lat 1, lng 2). Input with only lat ends with
					// mask 1, and 1 & 3 = 1, not 3, so construction fails with a missing-field
					// exception.
					int decodeElementIndex = c.decodeElementIndex(serialDescriptor);
					if (decodeElementIndex == -1) {
						d = d3;
						d2 = d4;
						i = i2;
						break;
					} else if (decodeElementIndex == 0) {
						d3 = c.decodeDoubleElement(serialDescriptor, 0);
						i2 |= 1;
					} else if (decodeElementIndex == 1) {
						d4 = c.decodeDoubleElement(serialDescriptor, 1);
						i2 |= 2;
					} else {
						// An index outside 0..1 maps to no field, so decoding stops with an
						// exception.
						throw new UnknownFieldException(decodeElementIndex);
					}
				}
			}
			c.endStructure(serialDescriptor);
			return new GeoLocationDto(i, d, d2);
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
			// Non-nullable double serializers are used because neither element can be null.
			return new KSerializer[]{doubleSerializer, doubleSerializer};
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final KSerializer<GeoLocationDto> serializer() {
			return $serializer.INSTANCE;
		}
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GeoLocationDto)) {
			return false;
		}
		GeoLocationDto geoLocationDto = (GeoLocationDto) obj;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike the
		// == operator.
		return Double.compare(this.lat, geoLocationDto.lat) == 0 && Double.compare(this.lng, geoLocationDto.lng) == 0;
	}

	public int hashCode() {
		long doubleToLongBits = Double.doubleToLongBits(this.lat);
		long doubleToLongBits2 = Double.doubleToLongBits(this.lng);
		// Each double is folded to an int by XOR-ing the two halves of its 64-bit pattern, the
		// same as Double.hashCode, then mixed as 31 * h(lat) + h(lng). Hashing the bits keeps
		// values that equals accepts, NaN included, on equal hashes.
		return ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
	}

	public String toString() {
		return "GeoLocationDto(lat=" + this.lat + ", lng=" + this.lng + ")";
	}

	// Called by the serializer; both fields are required.
	public GeoLocationDto(int i, double d, double d2) {
		// 3 is the mask of both bits, so input missing either coordinate throws before any field
		// is set.
		if (3 != (i & 3)) {
			PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
		}
		this.lat = d;
		this.lng = d2;
	}

	/**
	 * Direct constructor for code that builds instances itself; it runs no presence check.
	 */
	public GeoLocationDto(double d, double d2) {
		this.lat = d;
		this.lng = d2;
	}
}
