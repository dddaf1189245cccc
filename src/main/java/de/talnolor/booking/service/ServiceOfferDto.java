/*
 * Holds one service offer as thirteen nullable, immutable public fields and converts it to and
 * from any kotlinx.serialization format. The nested $serializer fixes the wire names and their
 * index order, 0 to 12, in a static descriptor. Its deserialize reads elements into locals,
 * records each one seen as a bit in a mask, and passes both to the mask constructor, which keeps a
 * value only when its bit is set. Its serialize walks the same indices and leaves out null fields
 * unless the format asks for defaults. The requirements, parameters and properties lists go
 * through the serializers of their element types, and equals, hashCode and toString cover all
 * thirteen fields.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ServiceOfferDto {
    /**
     * Static accessor object, built when the class loads, so
     * ServiceOfferDto.Companion.serializer() can be called without an instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Every field is assigned only in a constructor and stays null whenever the input omits it, so
     * each reader must expect null.
     */
    public final String context;
    public final String currency;
    /**
     * Boxed, so an absent flag stays null instead of becoming false; callers must tell null apart
     * from false.
     */
    public final Boolean estimatedPrice;
    public final String flow;
    public final String id;
    public final String name;
    public final List<ParameterDto> parameters;
    public final String product;
    public final List<ServiceOfferPropertyDto> properties;
    public final String provider;
    /**
     * Boxed Long, so a missing price is null rather than 0.
     */
    public final Long price;
    public final String description;
    public final List<RequirementDto> requirements;

    /**
     * Singleton serializer. The descriptor order, the childSerializers order, the index constants
     * in deserialize and serialize, and the mask bits in the mask constructor must all agree, so
     * adding or moving a field means changing all five together.
     */
    public static final class $serializer implements GeneratedSerializer<ServiceOfferDto> {
        private static final SerialDescriptor $$serialDesc;
        public static final $serializer INSTANCE;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The string names this type in the descriptor and 13 is the element count. The
            // addElement calls below assign indices 0 to 12 in call order, which is also the order
            // serialize writes them, not the order the fields are declared.
            PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.ServiceOfferDto", serializer, 13);
            // The true flag marks each element optional, so an input lacking any key decodes
            // without a missing-field error and that field ends up null.
            descriptor.addElement("id", true);
            descriptor.addElement("flow", true);
            descriptor.addElement("name", true);
            descriptor.addElement("description", true);
            descriptor.addElement("product", true);
            descriptor.addElement("provider", true);
            descriptor.addElement("requirements", true);
            descriptor.addElement("price", true);
            descriptor.addElement("estimatedPrice", true);
            descriptor.addElement("currency", true);
            descriptor.addElement("context", true);
            descriptor.addElement("parameters", true);
            descriptor.addElement("properties", true);
            $$serialDesc = descriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Supplies one nullable serializer per element, in descriptor index order: index 6 is
            // the RequirementDto list, 7 the Long price, 8 the Boolean flag, and 11 and 12 the
            // parameter and property lists. Every other index is a String, and a mismatch with the
            // descriptor would give an element the wrong type.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE)), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(ParameterDto.Companion.serializer())), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(ServiceOfferPropertyDto.$serializer.INSTANCE))};
        }

        @Override
        public ServiceOfferDto deserialize(Decoder decoder) {
            String id;
            String flow;
            String name;
            String description;
            String product;
            String provider;
            List<RequirementDto> requirements;
            Long price;
            Boolean estimatedPrice;
            String currency;
            String context;
            List<ParameterDto> parameters;
            List<ServiceOfferPropertyDto> properties;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            // Opens the object; the matching endStructure below must run once all elements have
            // been read.
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // A format returning true here promises every element arrives in index order, so all
            // thirteen are read straight through without asking for indices.
            if (composite.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                id = (String) composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, (Object) null);
                flow = (String) composite.decodeNullableSerializableElement(descriptor, 1, stringSerializer, (Object) null);
                name = (String) composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, (Object) null);
                description = (String) composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, (Object) null);
                product = (String) composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, (Object) null);
                provider = (String) composite.decodeNullableSerializableElement(descriptor, 5, stringSerializer, (Object) null);
                requirements = (List) composite.decodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), (Object) null);
                price = (Long) composite.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, (Object) null);
                estimatedPrice = (Boolean) composite.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, (Object) null);
                currency = (String) composite.decodeNullableSerializableElement(descriptor, 9, stringSerializer, (Object) null);
                context = (String) composite.decodeNullableSerializableElement(descriptor, 10, stringSerializer, (Object) null);
                parameters = (List) composite.decodeNullableSerializableElement(descriptor, 11, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), (Object) null);
                properties = (List) composite.decodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(ServiceOfferPropertyDto.$serializer.INSTANCE), (Object) null);
                // With all bits set, the mask constructor keeps every decoded value, nulls
                // included.
                mask = Integer.MAX_VALUE;
            } else {
                // Starting from null means any element the input omits stays null; the mask
                // records which ones were actually read.
                id = null;
                flow = null;
                name = null;
                description = null;
                properties = null;
                parameters = null;
                product = null;
                requirements = null;
                estimatedPrice = null;
                price = null;
                currency = null;
                context = null;
                provider = null;
                boolean decoding = true;
                mask = 0;
                while (decoding) {
                    // Gives the descriptor index of the next element, or -1 once the object has no
                    // more.
                    int index = composite.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            // The value held so far is passed as the previous value, so a format
                            // that merges repeated keys can build on it; a key seen twice just
                            // sets its bit again.
                            id = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                            mask |= 1;
                            break;
                        case 1:
                            flow = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, flow);
                            mask |= 2;
                            break;
                        case 2:
                            name = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, name);
                            mask |= 4;
                            break;
                        case 3:
                            description = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, description);
                            mask |= 8;
                            break;
                        case 4:
                            product = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, product);
                            mask |= 16;
                            break;
                        case 5:
                            provider = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, provider);
                            mask |= 32;
                            break;
                        case 6:
                            // A fresh ArrayListSerializer of RequirementDto elements decodes the
                            // list; an explicit null in the input yields null, not an empty list.
                            requirements = (List) composite.decodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), requirements);
                            mask |= 64;
                            break;
                        case 7:
                            price = composite.decodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, price);
                            // Each bit is 1 shifted left by the index. An input carrying only id
                            // and price leaves mask = 1 | 128 = 129, so the constructor keeps
                            // those two and nulls the other eleven.
                            mask |= 128;
                            break;
                        case 8:
                            estimatedPrice = composite.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, estimatedPrice);
                            mask |= 256;
                            break;
                        case 9:
                            currency = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, currency);
                            mask |= 512;
                            break;
                        case 10:
                            context = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, context);
                            mask |= 1024;
                            break;
                        case 11:
                            // The ParameterDto element serializer is obtained through its
                            // Companion accessor rather than a $serializer singleton.
                            parameters = (List) composite.decodeNullableSerializableElement(descriptor, 11, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), parameters);
                            mask |= 2048;
                            break;
                        case 12:
                            properties = (List) composite.decodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(ServiceOfferPropertyDto.$serializer.INSTANCE), properties);
                            mask |= 4096;
                            break;
                        default:
                            // Any index the descriptor does not define stops decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Lets the format finish the object after the last element, before the instance is
            // built.
            composite.endStructure(descriptor);
            // Passes the presence mask with all locals; the constructor decides per field whether
            // to keep the decoded value.
            return new ServiceOfferDto(mask, id, flow, name, description, product, provider, requirements, price, estimatedPrice, currency, context, parameters, properties);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            // Returns the one descriptor instance built in the static block.
            return $$serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The type has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, ServiceOfferDto serviceOfferDto) {
            // Rejects a null encoder or value with an exception before anything is written.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(serviceOfferDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Null fields are only written when the format asks for default values
            if (!Intrinsics.areEqual((Object) serviceOfferDto.id, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 0)) {
                composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, serviceOfferDto.id);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.flow, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 1)) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, serviceOfferDto.flow);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.name, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 2)) {
                composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, serviceOfferDto.name);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.description, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 3)) {
                composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, serviceOfferDto.description);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.product, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 4)) {
                composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, serviceOfferDto.product);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.provider, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 5)) {
                composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, serviceOfferDto.provider);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.requirements, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 6)) {
                // Written through a new list serializer over RequirementDto, the same element
                // serializer deserialize uses at index 6, so the output reads back.
                composite.encodeNullableSerializableElement(descriptor, 6, new ArrayListSerializer<>(RequirementDto.$serializer.INSTANCE), serviceOfferDto.requirements);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.price, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 7)) {
                composite.encodeNullableSerializableElement(descriptor, 7, LongSerializer.INSTANCE, serviceOfferDto.price);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.estimatedPrice, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 8)) {
                composite.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer.INSTANCE, serviceOfferDto.estimatedPrice);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.currency, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 9)) {
                composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, serviceOfferDto.currency);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.context, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 10)) {
                composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, serviceOfferDto.context);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.parameters, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 11)) {
                composite.encodeNullableSerializableElement(descriptor, 11, new ArrayListSerializer<>(ParameterDto.Companion.serializer()), serviceOfferDto.parameters);
            }
            if (!Intrinsics.areEqual((Object) serviceOfferDto.properties, (Object) null) || composite.shouldEncodeElementDefault(descriptor, 12)) {
                composite.encodeNullableSerializableElement(descriptor, 12, new ArrayListSerializer<>(ServiceOfferPropertyDto.$serializer.INSTANCE), serviceOfferDto.properties);
            }
            // Closes the object after element 12.
            composite.endStructure(descriptor);
        }
    }

    /**
     * Builds an offer with every field null, the same state deserialize produces from an empty
     * object, whose mask is 0.
     */
    public ServiceOfferDto() {
        this.id = null;
        this.flow = null;
        this.name = null;
        this.description = null;
        this.product = null;
        this.provider = null;
        this.requirements = null;
        this.price = null;
        this.estimatedPrice = null;
        this.currency = null;
        this.context = null;
        this.parameters = null;
        this.properties = null;
    }

    /**
     * Folds the thirteen fields in descriptor order with the factor 31, counting null as 0, so
     * offers equal under equals get the same hash. With every field null the result is 0.
     */
    public int hashCode() {
        String id = this.id;
        int i = 0;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String flow = this.flow;
        result = (result + (flow == null ? 0 : flow.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String product = this.product;
        result = (result + (product == null ? 0 : product.hashCode())) * 31;
        String provider = this.provider;
        result = (result + (provider == null ? 0 : provider.hashCode())) * 31;
        List<RequirementDto> requirements = this.requirements;
        result = (result + (requirements == null ? 0 : requirements.hashCode())) * 31;
        Long price = this.price;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        Boolean estimatedPrice = this.estimatedPrice;
        result = (result + (estimatedPrice == null ? 0 : estimatedPrice.hashCode())) * 31;
        String currency = this.currency;
        result = (result + (currency == null ? 0 : currency.hashCode())) * 31;
        String context = this.context;
        result = (result + (context == null ? 0 : context.hashCode())) * 31;
        List<ParameterDto> parameters = this.parameters;
        result = (result + (parameters == null ? 0 : parameters.hashCode())) * 31;
        List<ServiceOfferPropertyDto> properties = this.properties;
        if (properties != null) {
            // The last field is added without a further multiplication by 31.
            i = properties.hashCode();
        }
        return result + i;
    }

    public String toString() {
        String id = this.id;
        String flow = this.flow;
        String name = this.name;
        String description = this.description;
        String product = this.product;
        String provider = this.provider;
        List<RequirementDto> requirements = this.requirements;
        Long price = this.price;
        Boolean estimatedPrice = this.estimatedPrice;
        String currency = this.currency;
        String context = this.context;
        List<ParameterDto> parameters = this.parameters;
        List<ServiceOfferPropertyDto> properties = this.properties;
        // Lists every field in descriptor order; nulls print as null, and lists print through
        // their own toString.
        return "ServiceOfferDto(id=" + id + ", flow=" + flow + ", name=" + name + ", description=" + description + ", product=" + product + ", provider=" + provider + ", requirements=" + requirements + ", price=" + price + ", estimatedPrice=" + estimatedPrice + ", currency=" + currency + ", context=" + context + ", parameters=" + parameters + ", properties=" + properties + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<ServiceOfferDto> serializer() {
            // Always the same singleton, so callers can cache or compare it freely.
            return $serializer.INSTANCE;
        }

        /**
         * Used only by the static Companion field; the marker argument is ignored and construction
         * goes to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Used by the generated serializer; each bit of i marks a field present in the input.
    public ServiceOfferDto(int i, String id, String flow, String name, String description, String product, String provider, List requirements, Long price, Boolean estimatedPrice, String currency, String context, List parameters, List properties) {
        if ((i & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(i, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // A set bit keeps the passed value even when it is null, and a clear bit forces null
        // whatever was passed. For bit 1 this governs id.
        if ((i & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((i & 2) == 0) {
            this.flow = null;
        } else {
            this.flow = flow;
        }
        if ((i & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((i & 8) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((i & 16) == 0) {
            this.product = null;
        } else {
            this.product = product;
        }
        if ((i & 32) == 0) {
            this.provider = null;
        } else {
            this.provider = provider;
        }
        if ((i & 64) == 0) {
            this.requirements = null;
        } else {
            this.requirements = requirements;
        }
        if ((i & 128) == 0) {
            this.price = null;
        } else {
            this.price = price;
        }
        if ((i & 256) == 0) {
            this.estimatedPrice = null;
        } else {
            this.estimatedPrice = estimatedPrice;
        }
        if ((i & 512) == 0) {
            this.currency = null;
        } else {
            this.currency = currency;
        }
        if ((i & 1024) == 0) {
            this.context = null;
        } else {
            this.context = context;
        }
        // With mask 129 from the example above, bit 2048 is clear, so parameters becomes null
        // whatever list arrives.
        if ((i & 2048) == 0) {
            this.parameters = null;
        } else {
            this.parameters = parameters;
        }
        if ((i & 4096) == 0) {
            this.properties = null;
        } else {
            this.properties = properties;
        }
    }

    /**
     * Compares all thirteen fields with null-safe equality, the same fields hashCode mixes; lists
     * match element by element through List.equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a ServiceOfferDto, null included, is unequal; the class is final,
        // so no subclass can match.
        if (!(obj instanceof ServiceOfferDto)) {
            return false;
        }
        ServiceOfferDto serviceOfferDto = (ServiceOfferDto) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) serviceOfferDto.id) && Intrinsics.areEqual((Object) this.flow, (Object) serviceOfferDto.flow) && Intrinsics.areEqual((Object) this.name, (Object) serviceOfferDto.name) && Intrinsics.areEqual((Object) this.description, (Object) serviceOfferDto.description) && Intrinsics.areEqual((Object) this.product, (Object) serviceOfferDto.product) && Intrinsics.areEqual((Object) this.provider, (Object) serviceOfferDto.provider) && Intrinsics.areEqual((Object) this.requirements, (Object) serviceOfferDto.requirements) && Intrinsics.areEqual((Object) this.price, (Object) serviceOfferDto.price) && Intrinsics.areEqual((Object) this.estimatedPrice, (Object) serviceOfferDto.estimatedPrice) && Intrinsics.areEqual((Object) this.currency, (Object) serviceOfferDto.currency) && Intrinsics.areEqual((Object) this.context, (Object) serviceOfferDto.context) && Intrinsics.areEqual((Object) this.parameters, (Object) serviceOfferDto.parameters) && Intrinsics.areEqual((Object) this.properties, (Object) serviceOfferDto.properties);
    }
}
