package talnolor

import kotlinx.serialization.json.Json

/**
 * Replaces a contextual descriptor by the descriptor of the serializer registered in [module] and
 * an inline descriptor by the descriptor of its single element, repeating until neither applies.
 */
internal fun TypeInfo3.unwrapInlineDescriptor(
    module: JsonConfig,
): TypeInfo3 {
    return when {
        classifier == DescriptorKind.Contextual -> {
            // A null captured class, serializer or descriptor leaves this descriptor unchanged.
            val wrappedType = ContextualDescriptors.capturedClass(this)
            if (wrappedType != null) {
                val wrappedSerializer = module.getContextual(wrappedType, emptyList())
                if (wrappedSerializer != null) {
                    val wrappedDescriptor = wrappedSerializer.descriptor
                    if (wrappedDescriptor != null) {
                        return wrappedDescriptor.unwrapInlineDescriptor(module)
                    }
                }
            }
            this
        }
        // Recurses, so nested inline wrappers are unwrapped until a non-inline descriptor remains.
        isInline -> getArgument(0).unwrapInlineDescriptor(module)
        else -> this
    }
}

/**
 * Selects how a value with the descriptor [desc] is written.
 */
internal fun Json.selectEncodingKind(
    desc: TypeInfo3,
): EncodingMode {
    val descriptor = desc.classifier

    // Checked before the list and map kinds, so it takes precedence.
    if (descriptor is RouteDestination) {
        return EncodingMode.POLY_OBJ
    }

    if (descriptor == StructureKinds.ListKind) {
        return EncodingMode.LIST
    }

    if (descriptor == StructureKinds.MapKind) {
        // The key type decides the mode after unwrapping, so an inline key over a primitive or
        // enum still counts as a plain key.
        val key = desc.getArgument(0).unwrapInlineDescriptor(serializersModule)
        val kind = key.classifier
        if (kind is ResultState || kind == DescriptorKind.EnumKind) {
            return EncodingMode.MAP
        }
        // Maps with structured keys are written as lists, if the configuration allows it
        if (!configuration.allowStructuredMapKeys) {
            // Throws instead of falling back when structured keys are disabled.
            throw JsonErrors.invalidKeyKind(key)
        }

        return EncodingMode.LIST
    }

    return EncodingMode.OBJ
}
