/*
 * CartPriceResource is a route resource with no fields that carries the cart-price path, both as a
 * class annotation and on its serial descriptor. Its hand-written serializer writes an empty
 * structure. When reading, it accepts only a structure that ends at once and builds the instance
 * through the seen0 constructor.
 */
package talnolor

/** Type-safe resource for the cart price endpoint. */
@RouteMapping(
    path = "/index.php/mobileService/cartPrice"
)
class CartPriceResource() {
    /** Deserialization constructor; there are no fields, so [seen0] is not needed. */
    constructor(seen0: Int) : this()

    @SerializerAnnotation
    object CartPriceResourceSerializer : GeneratedSerializer<CartPriceResource> {
        // The descriptor declares zero elements, and the route annotation is attached to the
        // descriptor itself, so the path travels with the serial metadata.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.cartPrice.resource.CartPriceResource", this, 0).apply {
            pushClassAnnotation(RouteMapping(path = "/index.php/mobileService/cartPrice"))
        }

        override fun serialize(encoder: Encoder2, value: CartPriceResource) {
            val descriptor: SerialDescriptor = descriptor
            val output: CompositeEncoder2 = encoder.beginStructure(descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): CartPriceResource {
            val descriptor: SerialDescriptor = descriptor
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            // In indexed mode, any index other than DECODE_DONE throws UnknownFieldException, so
            // input that contains any field fails.
            if (!input.decodeSequentially()) {
                var localassignmentOperator: Boolean
                localassignmentOperator = true
                while (localassignmentOperator) {
                    val index = input.decodeElementIndex(descriptor)
                    localassignmentOperator = when (index) {
                        CompositeDecoder.DECODE_DONE -> false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // There are no element bits to check, so 0 is passed as seen0 and ignored.
            return CartPriceResource(0)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return emptyArray<KSerializer<*>>()
        }
    }
}
