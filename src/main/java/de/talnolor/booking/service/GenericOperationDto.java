/*
 * Holds an operation name and optional OperationParameters as an OperationDto subtype, with its
 * own kotlinx.serialization serializer nested inside. Serializing first hands the value to
 * OperationDto.writeSelf, then writes the operation string and, when non-null or when defaults are
 * requested, the parameters. Deserializing collects elements into locals plus a presence bitmask
 * that the bitmask constructor checks: operation is required, and parameters is optional with a
 * null default. Companion.serializer hands out the single serializer instance, and equals,
 * hashCode and toString cover exactly the two fields.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class GenericOperationDto extends OperationDto {
	/**
	 * Exposes serializer() so callers can get the serializer without reaching into $serializer.
	 */
	public static final Companion Companion = new Companion(null);

	public final String operation;

	/**
	 * May be null: the descriptor marks it optional, and it stays null when the key is absent from
	 * the input.
	 */
	public final OperationParameters parameters;

	@Override
	public String getOperationType() {
		// The type reported to OperationDto users is the raw operation string, so two instances
		// with the same string report the same type whatever their parameters.
		return this.operation;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GenericOperationDto)) {
			return false;
		}
		GenericOperationDto genericOperationDto = (GenericOperationDto) obj;
		// Intrinsics.areEqual is null-safe, so two instances with equal operation strings and null
		// parameters compare equal.
		return Intrinsics.areEqual(this.operation, genericOperationDto.operation)
				&& Intrinsics.areEqual(this.parameters, genericOperationDto.parameters);
	}

	public int hashCode() {
		// Uses the same 31-based mix as the fields in equals, with null counted as 0: ("a", null)
		// hashes to 97 * 31 = 3007.
		int hashCode = (this.operation != null ? this.operation.hashCode() : 0) * 31;
		OperationParameters operationParameters = this.parameters;
		return hashCode + (operationParameters != null ? operationParameters.hashCode() : 0);
	}

	public String toString() {
		return "GenericOperationDto(operation=" + this.operation + ", parameters=" + this.parameters + ")";
	}

	public static final class $serializer implements GeneratedSerializer<GenericOperationDto> {

		/**
		 * Declared before the static block, which passes INSTANCE into the descriptor, so the
		 * descriptor never holds a null serializer.
		 */
		public static final $serializer INSTANCE = new $serializer();

		private static final SerialDescriptor $$serialDesc;

		private $serializer() {
		}

		static {
			// Element indices follow addElement order: 0 is operation (required) and 1 is
			// parameters (optional). serialize, deserialize and childSerializers all rely on these
			// indices.
			PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.GenericOperationDto", INSTANCE, 2);
			pluginGeneratedSerialDescriptor.addElement("operation", false);
			pluginGeneratedSerialDescriptor.addElement("parameters", true);
			$$serialDesc = pluginGeneratedSerialDescriptor;
		}

		@Override
		public void serialize(Encoder encoder, GenericOperationDto value) {
			Intrinsics.checkNotNullParameter(encoder, "encoder");
			Intrinsics.checkNotNullParameter(value, "value");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeEncoder c = encoder.beginStructure(serialDescriptor);
			// The superclass gets its turn on the same composite encoder before this class's two
			// elements are written.
			OperationDto.writeSelf(value, c, serialDescriptor);
			c.encodeStringElement(serialDescriptor, 0, value.operation);
			// A null parameters is skipped unless the format asks for defaults, so the output
			// normally lacks the key instead of holding null.
			if ((!Intrinsics.areEqual(value.parameters, null)) || c.shouldEncodeElementDefault(serialDescriptor, 1)) {
				c.encodeNullableSerializableElement(serialDescriptor, 1, OperationParameters.$serializer.INSTANCE, value.parameters);
			}
			c.endStructure(serialDescriptor);
		}

		@Override // kotlinx.serialization.DeserializationStrategy
		public GenericOperationDto deserialize(Decoder decoder) {
			OperationParameters operationParameters;
			String str;
			int i;
			Intrinsics.checkNotNullParameter(decoder, "decoder");
			SerialDescriptor serialDescriptor = $$serialDesc;
			CompositeDecoder c = decoder.beginStructure(serialDescriptor);
			// A sequential decoder delivers every element in index order, so both are read
			// directly. The mask is set to all ones, which passes every presence check in the
			// constructor.
			if (c.decodeSequentially()) {
				str = c.decodeStringElement(serialDescriptor, 0);
				operationParameters = c.decodeNullableSerializableElement(serialDescriptor, 1, OperationParameters.$serializer.INSTANCE, null);
				i = Integer.MAX_VALUE;
			} else {
				String str2 = null;
				OperationParameters operationParameters2 = null;
				int i2 = 0;
				while (true) {
					// Otherwise elements arrive in any order until -1 ends the structure, and each
					// read sets its bit (operation 1, parameters 2). For input holding only
					// operation, the mask ends as 1: the constructor accepts it and leaves
					// parameters null.
					int decodeElementIndex = c.decodeElementIndex(serialDescriptor);
					if (decodeElementIndex == -1) {
						operationParameters = operationParameters2;
						str = str2;
						i = i2;
						break;
					} else if (decodeElementIndex == 0) {
						str2 = c.decodeStringElement(serialDescriptor, 0);
						i2 |= 1;
					} else if (decodeElementIndex == 1) {
						operationParameters2 = c.decodeNullableSerializableElement(serialDescriptor, 1, OperationParameters.$serializer.INSTANCE, operationParameters2);
						i2 |= 2;
					} else {
						// An index outside 0..1 maps to no field, so decoding stops with an
						// exception.
						throw new UnknownFieldException(decodeElementIndex);
					}
				}
			}
			// Closes the structure after the last element is consumed and before the object is
			// built, so any missing-field exception comes after the decoder is finished.
			c.endStructure(serialDescriptor);
			return new GenericOperationDto(i, str, operationParameters);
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
			// Order matches the element indices; the parameters serializer is wrapped as nullable
			// because that element is optional.
			return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(OperationParameters.$serializer.INSTANCE)};
		}
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final KSerializer<GenericOperationDto> serializer() {
			return $serializer.INSTANCE;
		}
	}

	// Called by the serializer; the bits of i tell which fields were read.
	public GenericOperationDto(int i, String str, OperationParameters operationParameters) {
		// The full presence mask is forwarded to OperationDto's constructor.
		super(i);
		// Bit 1 belongs to operation, so a mask of 0 or 2 throws a missing-field exception built
		// from the descriptor.
		if (1 != (i & 1)) {
			PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
		}
		this.operation = str;
		if ((i & 2) != 0) {
			this.parameters = operationParameters;
		} else {
			this.parameters = null;
		}
	}

	/**
	 * Direct constructor for code that builds instances itself; it runs no presence checks.
	 */
	public GenericOperationDto(String operation, OperationParameters operationParameters) {
		this.operation = operation;
		this.parameters = operationParameters;
	}

	public GenericOperationDto(String operation, OperationParameters parameters, int i) {
		this.operation = operation;
		this.parameters = null;
	}
}
