/*
 * Holds one offer for an order item and converts it to and from any kotlinx.serialization format,
 * with the two property payloads typed by generic parameters. Callers obtain a serializer through
 * Companion.serializer, passing serializers for the request properties and the offer properties.
 * That $serializer owns a descriptor of 15 indexed elements. deserialize reads the elements into
 * locals, records each one it sees as a bit in an int mask, and hands values and mask to the
 * public constructor. The constructor rejects input missing price or currency and nulls every
 * other element whose bit is clear. serialize walks the same indices and skips null optional
 * elements unless the format asks for defaults.
 */
package de.talnolor.booking.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * An offer for an order item.
 */
@Serializable
public final class OrderItemOfferDto<TR extends OfferRequestProperties, TO extends OfferProperties> {

    /**
     * Entry point for building a serializer. Because the class is generic, no single shared
     * serializer instance exists; one is made per pair of type-argument serializers.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The id of the offer
     */
    public final String id;
    /**
     * The context of the offer.
     */
    public final String context;
    /**
     * The flow of the offer.
     */
    public final String flow;
    /**
     * The name of the offer.
     */
    public final String name;
    /**
     * The (short) description of the offer.
     */
    public final String description;
    /**
     * The product of the offer.
     */
    public final String product;
    /**
     * The provider of this offer.
     */
    public final String provider;
    /**
     * The signed offer.
     */
    public final String signedOffer;
    /**
     * List of requirements of the offer.
     */
    public final List<RequirementDto> requirements;
    /**
     * The offer price.
     */
    public final int price;
    /**
     * Indicates whether the offer price is estimated or not.
     */
    public final Boolean estimatedPrice;
    /**
     * Currency of the offer.
     */
    public final String currency;
    /**
     * List of parameters of the offer.
     */
    public final List<OrderItemOfferParameterDto> parameters;
    /**
     * Properties of the offer.
     */
    public final TO offerProperties;
    /**
     * Properties of the offer request.
     */
    public final TR requestProperties;

    /**
     * Class-wide descriptor, built without a serializer reference. The constructor uses it to name
     * the missing elements when the required-bit check fails. Each $serializer builds its own
     * equivalent that also knows the type-argument serializers.
     */
    public static final SerialDescriptor descriptor;

    static {
        // Element order defines the indices 0 to 14 used by the bitmask, childSerializers,
        // deserialize and serialize, so all of them must change together. The flag true marks an
        // element as optional; only price (9) and currency (11) are added as required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemOfferDto", null, 15);
        pluginDescriptor.addElement("id", true);
        pluginDescriptor.addElement("context", true);
        pluginDescriptor.addElement("flow", true);
        pluginDescriptor.addElement("name", true);
        pluginDescriptor.addElement("description", true);
        pluginDescriptor.addElement("product", true);
        pluginDescriptor.addElement("provider", true);
        pluginDescriptor.addElement("signedOffer", true);
        pluginDescriptor.addElement("requirements", true);
        pluginDescriptor.addElement("price", false);
        pluginDescriptor.addElement("estimatedPrice", true);
        pluginDescriptor.addElement("currency", false);
        pluginDescriptor.addElement("parameters", true);
        pluginDescriptor.addElement("offerProperties", true);
        pluginDescriptor.addElement("requestProperties", true);
        descriptor = pluginDescriptor;
    }

    /**
     * Builds an instance from decoded values plus the bitmask seen1. Bit i is set when descriptor
     * element i was read. For an optional element whose bit is clear, the field becomes null no
     * matter what argument was passed.
     */
    public OrderItemOfferDto(int seen1, String id, String context, String flow, String name, String description, String product, String provider, String signedOffer, List requirements, int price, Boolean estimatedPrice, String currency, List parameters, OfferProperties offerProperties, OfferRequestProperties requestProperties) {
        // 2560 is 512 | 2048, the bits for price (index 9) and currency (index 11). With seen1 =
        // 2561 (id, price, currency), masking gives 2560 and the check passes. With seen1 = 513,
        // masking gives 512 because currency is missing, so construction fails.
        if (2560 != (seen1 & 2560)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 2560, descriptor);
            // throwMissingFieldException does not return. This statement only ends the branch, so
            // the final fields need no assignment on that path.
            throw null;
        }
        // Every optional field follows this pattern with bit 1 << i for element i. For example,
        // description is index 4 and tests bit 16, and parameters is index 12 and tests bit 4096.
        if ((seen1 & 1) != 0) {
            this.id = id;
        } else {
            this.id = null;
        }
        if ((seen1 & 2) != 0) {
            this.context = context;
        } else {
            this.context = null;
        }
        if ((seen1 & 4) != 0) {
            this.flow = flow;
        } else {
            this.flow = null;
        }
        if ((seen1 & 8) != 0) {
            this.name = name;
        } else {
            this.name = null;
        }
        if ((seen1 & 16) != 0) {
            this.description = description;
        } else {
            this.description = null;
        }
        if ((seen1 & 32) != 0) {
            this.product = product;
        } else {
            this.product = null;
        }
        if ((seen1 & 64) != 0) {
            this.provider = provider;
        } else {
            this.provider = null;
        }
        if ((seen1 & 128) != 0) {
            this.signedOffer = signedOffer;
        } else {
            this.signedOffer = null;
        }
        if ((seen1 & 256) != 0) {
            this.requirements = requirements;
        } else {
            this.requirements = null;
        }
        // price and currency are assigned without their own bit test because the check at the top
        // has already ensured both bits are set.
        this.price = price;
        if ((seen1 & 1024) != 0) {
            this.estimatedPrice = estimatedPrice;
        } else {
            this.estimatedPrice = null;
        }
        this.currency = currency;
        if ((seen1 & 4096) != 0) {
            this.parameters = parameters;
        } else {
            this.parameters = null;
        }
        if ((seen1 & 8192) != 0) {
            // Under erasure this cast is not checked at runtime. The stored object is whatever the
            // serializer supplied as typeSerial1 produced, and the same holds for
            // requestProperties with typeSerial0.
            this.offerProperties = (TO) offerProperties;
        } else {
            this.offerProperties = null;
        }
        if ((seen1 & 16384) != 0) {
            this.requestProperties = (TR) requestProperties;
        } else {
            this.requestProperties = null;
        }
    }

    /**
     * Returns true for the same reference. Otherwise all 15 fields must match, where areEqual
     * treats two nulls as equal and price is compared as a primitive int. Type arguments are not
     * inspected, so instances with equal field values compare equal whatever their generic
     * parameters.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrderItemOfferDto) {
                OrderItemOfferDto orderItemOfferDto = (OrderItemOfferDto) other;
                return Intrinsics.areEqual(this.id, orderItemOfferDto.id) &&
                        Intrinsics.areEqual(this.context, orderItemOfferDto.context) &&
                        Intrinsics.areEqual(this.flow, orderItemOfferDto.flow) &&
                        Intrinsics.areEqual(this.name, orderItemOfferDto.name) &&
                        Intrinsics.areEqual(this.description, orderItemOfferDto.description) &&
                        Intrinsics.areEqual(this.product, orderItemOfferDto.product) &&
                        Intrinsics.areEqual(this.provider, orderItemOfferDto.provider) &&
                        Intrinsics.areEqual(this.signedOffer, orderItemOfferDto.signedOffer) &&
                        Intrinsics.areEqual(this.requirements, orderItemOfferDto.requirements) &&
                        this.price == orderItemOfferDto.price &&
                        Intrinsics.areEqual(this.estimatedPrice, orderItemOfferDto.estimatedPrice) &&
                        Intrinsics.areEqual(this.currency, orderItemOfferDto.currency) &&
                        Intrinsics.areEqual(this.parameters, orderItemOfferDto.parameters) &&
                        Intrinsics.areEqual(this.offerProperties, orderItemOfferDto.offerProperties) &&
                        Intrinsics.areEqual(this.requestProperties, orderItemOfferDto.requestProperties);
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the same 15 fields that equals compares, in declaration order, with multiplier 31 and
     * 0 for null, so equal objects get equal hashes. With every field null and price 5, the result
     * stays 0 until price makes it 5. The five later fields then multiply it by 31^5, giving
     * 143145755.
     */
    @Override
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = 31 * result + (this.context != null ? this.context.hashCode() : 0);
        result = 31 * result + (this.flow != null ? this.flow.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.product != null ? this.product.hashCode() : 0);
        result = 31 * result + (this.provider != null ? this.provider.hashCode() : 0);
        result = 31 * result + (this.signedOffer != null ? this.signedOffer.hashCode() : 0);
        result = 31 * result + (this.requirements != null ? this.requirements.hashCode() : 0);
        result = 31 * result + this.price;
        result = 31 * result + (this.estimatedPrice != null ? this.estimatedPrice.hashCode() : 0);
        result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
        result = 31 * result + (this.parameters != null ? this.parameters.hashCode() : 0);
        result = 31 * result + (this.offerProperties != null ? this.offerProperties.hashCode() : 0);
        result = 31 * result + (this.requestProperties != null ? this.requestProperties.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. A null reference appears as the text null, and
        // nested lists and properties use their own toString.
        StringBuilder sb = new StringBuilder("OrderItemOfferDto(id=");
        sb.append(this.id).append(", context=").append(this.context).append(", flow=").append(this.flow).append(", name=").append(this.name).append(", description=").append(this.description).append(", product=").append(this.product).append(", provider=").append(this.provider).append(", signedOffer=").append(this.signedOffer).append(", requirements=").append(this.requirements).append(", price=").append(this.price).append(", estimatedPrice=").append(this.estimatedPrice).append(", currency=").append(this.currency).append(", parameters=").append(this.parameters).append(", offerProperties=").append(this.offerProperties).append(", requestProperties=").append(this.requestProperties).append(")");
        return sb.toString();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * typeSerial0 handles the request properties (TR) and typeSerial1 the offer properties
         * (TO). Each call builds a new $serializer with its own descriptor bound to these two
         * serializers.
         */
        public final <T0 extends OfferRequestProperties, T1 extends OfferProperties> KSerializer<OrderItemOfferDto<T0, T1>> serializer(KSerializer<T0> typeSerial0, KSerializer<T1> typeSerial1) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            Intrinsics.checkNotNullParameter(typeSerial1, "typeSerial1");
            return new $serializer<>(typeSerial0, typeSerial1);
        }
    }

    /**
     * Serializer for one concrete pair of type arguments. typeSerial0 belongs to TR and element 14
     * (requestProperties), and typeSerial1 belongs to TO and element 13 (offerProperties). These
     * pairings must stay consistent across childSerializers, deserialize, serialize and
     * typeParametersSerializers.
     */
    public static final class $serializer<TR extends OfferRequestProperties, TO extends OfferProperties> implements GeneratedSerializer<OrderItemOfferDto<TR, TO>> {
        private KSerializer<TR> typeSerial0;
        private KSerializer<TO> typeSerial1;
        private SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        public $serializer(KSerializer<TR> typeSerial0, KSerializer<TO> typeSerial1) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            Intrinsics.checkNotNullParameter(typeSerial1, "typeSerial1");
            this.typeSerial0 = typeSerial0;
            this.typeSerial1 = typeSerial1;
            // Passing this links the descriptor to this serializer, unlike the static descriptor
            // built with null. The element list repeats the static one and must keep the same
            // names, order and optional flags.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.OrderItemOfferDto", this, 15);
            pluginDescriptor.addElement("id", true);
            pluginDescriptor.addElement("context", true);
            pluginDescriptor.addElement("flow", true);
            pluginDescriptor.addElement("name", true);
            pluginDescriptor.addElement("description", true);
            pluginDescriptor.addElement("product", true);
            pluginDescriptor.addElement("provider", true);
            pluginDescriptor.addElement("signedOffer", true);
            pluginDescriptor.addElement("requirements", true);
            pluginDescriptor.addElement("price", false);
            pluginDescriptor.addElement("estimatedPrice", true);
            pluginDescriptor.addElement("currency", false);
            pluginDescriptor.addElement("parameters", true);
            pluginDescriptor.addElement("offerProperties", true);
            pluginDescriptor.addElement("requestProperties", true);
            this.$$serialDesc = pluginDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Slot i serves element i. Every optional element gets a nullable wrapper, while price
            // (9) and currency (11) get the plain Int and String serializers because their values
            // are never null. Slot 13 uses typeSerial1 and slot 14 uses typeSerial0.
            KSerializer<?>[] serializers = new KSerializer[15];
            StringSerializer stringSerializers = StringSerializer.INSTANCE;
            serializers[0] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[1] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[2] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[4] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[6] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[7] = BuiltinSerializersKt.getNullable(stringSerializers);
            serializers[8] = BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE));
            serializers[9] = IntSerializer.INSTANCE;
            serializers[10] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
            serializers[11] = stringSerializers;
            serializers[12] = BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(OrderItemOfferParameterDto.$serializer.INSTANCE));
            serializers[13] = BuiltinSerializersKt.getNullable(typeSerial1);
            serializers[14] = BuiltinSerializersKt.getNullable(typeSerial0);
            return serializers;
        }

        @Override
        public OrderItemOfferDto<TR, TO> deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.$$serialDesc;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            String provider = null;
            TR requestProperties = null;
            List requirements = null;
            String product = null;
            String context = null;
            Boolean estimatedPrice = null;
            String name = null;
            List parameters = null;
            TO offerProperties = null;
            String description = null;
            String id = null;
            String currency = null;
            String signedOffer = null;
            String flow = null;
            // price starts at 0 and seen at 0. An element absent from the input therefore leaves
            // its bit clear, and the constructor nulls that field or rejects the input if it is
            // required.
            int price = 0;
            int seen = 0;
            // In sequential mode, all 15 elements are read strictly in index order with no
            // presence tracking. seen becomes Integer.MAX_VALUE, so every bit, including both bits
            // of the 2560 mask, counts as present.
            if (compositeDecoder.decodeSequentially()) {
                StringSerializer stringSerializers = StringSerializer.INSTANCE;
                id = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializers, null);
                context = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializers, null);
                flow = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, stringSerializers, null);
                name = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializers, null);
                description = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, stringSerializers, null);
                product = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializers, null);
                provider = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, stringSerializers, null);
                signedOffer = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, stringSerializers, null);
                requirements = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), null);
                price = compositeDecoder.decodeIntElement(descriptor, 9);
                estimatedPrice = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer.INSTANCE, null);
                currency = compositeDecoder.decodeStringElement(descriptor, 11);
                parameters = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(OrderItemOfferParameterDto.$serializer.INSTANCE), null);
                offerProperties = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, this.typeSerial1, null);
                requestProperties = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, this.typeSerial0, null);
                seen = Integer.MAX_VALUE;
            } else {
                boolean reading = true;
                while (reading) {
                    // In the other mode, elements may arrive in any order. Each known index stores
                    // its value and sets its bit, -1 ends the loop, and any other index raises
                    // UnknownFieldException. The value read so far is passed as the previous value
                    // in case the same element appears again.
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            id = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                            seen |= 1;
                            break;
                        case 1:
                            context = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, context);
                            seen |= 2;
                            break;
                        case 2:
                            flow = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, flow);
                            seen |= 4;
                            break;
                        case 3:
                            name = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, name);
                            seen |= 8;
                            break;
                        case 4:
                            description = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, description);
                            seen |= 16;
                            break;
                        case 5:
                            product = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, product);
                            seen |= 32;
                            break;
                        case 6:
                            provider = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, provider);
                            seen |= 64;
                            break;
                        case 7:
                            signedOffer = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, signedOffer);
                            seen |= 128;
                            break;
                        case 8:
                            requirements = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), requirements);
                            seen |= 256;
                            break;
                        case 9:
                            price = compositeDecoder.decodeIntElement(descriptor, 9);
                            seen |= 512;
                            break;
                        case 10:
                            estimatedPrice = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, BooleanSerializer.INSTANCE, estimatedPrice);
                            seen |= 1024;
                            break;
                        case 11:
                            // currency is read as a non-null string, matching its plain String
                            // slot 11 in childSerializers.
                            currency = compositeDecoder.decodeStringElement(descriptor, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            parameters = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(OrderItemOfferParameterDto.$serializer.INSTANCE), parameters);
                            seen |= 4096;
                            break;
                        case 13:
                            offerProperties = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, this.typeSerial1, offerProperties);
                            seen |= 8192;
                            break;
                        case 14:
                            requestProperties = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, this.typeSerial0, requestProperties);
                            seen |= 16384;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure is called after the last element and before construction. A missing
            // price or currency is therefore reported only after the whole structure has been
            // consumed.
            compositeDecoder.endStructure(descriptor);
            return new OrderItemOfferDto<>(seen, id, context, flow, name, description, product, provider, signedOffer, requirements, price, estimatedPrice, currency, parameters, offerProperties, requestProperties);
        }

        /**
         * Writes the elements in index order. A nullable element is written when it is non-null,
         * or when it is null and shouldEncodeElementDefault allows it for that index, so null acts
         * as the default value. With a format that omits defaults, an instance holding only price
         * 100 and currency "EUR" yields just those two elements.
         */
        @Override
        public void serialize(Encoder encoder, OrderItemOfferDto<TR, TO> value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.$$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            KSerializer<TR> typeSerial0 = this.typeSerial0;
            KSerializer<TO> typeSerial1 = this.typeSerial1;
            Companion companion = OrderItemOfferDto.Companion;
            Intrinsics.checkNotNullParameter(value, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            Intrinsics.checkNotNullParameter(typeSerial1, "typeSerial1");
            if (!Intrinsics.areEqual(value.id, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.id);
            }
            if (!Intrinsics.areEqual(value.context, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.context);
            }
            if (!Intrinsics.areEqual(value.flow, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.flow);
            }
            if (!Intrinsics.areEqual(value.name, null) || output.shouldEncodeElementDefault(descriptor, 3)) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.name);
            }
            if (!Intrinsics.areEqual(value.description, null) || output.shouldEncodeElementDefault(descriptor, 4)) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.description);
            }
            if (!Intrinsics.areEqual(value.product, null) || output.shouldEncodeElementDefault(descriptor, 5)) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.product);
            }
            if (!Intrinsics.areEqual(value.provider, null) || output.shouldEncodeElementDefault(descriptor, 6)) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.provider);
            }
            if (!Intrinsics.areEqual(value.signedOffer, null) || output.shouldEncodeElementDefault(descriptor, 7)) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.signedOffer);
            }
            if (!Intrinsics.areEqual(value.requirements, null) || output.shouldEncodeElementDefault(descriptor, 8)) {
                output.encodeNullableSerializableElement(descriptor, 8, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), value.requirements);
            }
            // price and currency are written unconditionally, matching the constructor's
            // requirement that both be present when decoding.
            output.encodeIntElement(descriptor, 9, value.price);
            if (!Intrinsics.areEqual(value.estimatedPrice, null) || output.shouldEncodeElementDefault(descriptor, 10)) {
                output.encodeNullableSerializableElement(descriptor, 10, BooleanSerializer.INSTANCE, value.estimatedPrice);
            }
            output.encodeStringElement(descriptor, 11, value.currency);
            if (!Intrinsics.areEqual(value.parameters, null) || output.shouldEncodeElementDefault(descriptor, 12)) {
                output.encodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(OrderItemOfferParameterDto.$serializer.INSTANCE), value.parameters);
            }
            if (!Intrinsics.areEqual(value.offerProperties, null) || output.shouldEncodeElementDefault(descriptor, 13)) {
                // Offer properties go through typeSerial1 and request properties through
                // typeSerial0, the same pairing as in childSerializers and deserialize.
                output.encodeNullableSerializableElement(descriptor, 13, typeSerial1, value.offerProperties);
            }
            if (!Intrinsics.areEqual(value.requestProperties, null) || output.shouldEncodeElementDefault(descriptor, 14)) {
                output.encodeNullableSerializableElement(descriptor, 14, typeSerial0, value.requestProperties);
            }
            output.endStructure(descriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return this.$$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The order is TR then TO, the same as the class type parameters and the arguments of
            // Companion.serializer.
            return new KSerializer[]{this.typeSerial0, this.typeSerial1};
        }
    }
}
