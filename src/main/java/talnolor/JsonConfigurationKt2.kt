/*
 * Builds a JsonImpl by copying each setting and the serializers module of Json.Default into a
 * JsonBuilder, running builderAction on it, then packing the builder's fields into a new
 * JsonConfiguration. Builder letters and configuration positions differ, so both the copy and the
 * constructor call must keep their order.
 */
package talnolor

/**
 * Creates a JSON format starting from [Json.Default], adjusted by [builderAction].
 */
fun buildJson(builderAction: JsonBuilder.() -> Unit): JsonImpl {
    val json = Json.Default
    val builder = JsonBuilder()
    val defaults = json.configuration
    builder.a = defaults.a
    builder.b = defaults.e
    builder.c = defaults.b
    builder.d = defaults.c
    builder.prettyPrintIndent = defaults.prettyPrintIndent
    // the indent is taken before the builder action runs
    val indent = builder.prettyPrintIndent
    builder.f = defaults.g
    builder.g = defaults.h
    builder.h = defaults.k
    builder.i = defaults.j
    builder.j = defaults.i
    builder.k = defaults.d
    builder.serializersModule = json.serializersModule
    // Runs after all defaults are copied, so the action overrides only what it assigns.
    builder.builderAction()
    if (indent != "    ") {
        throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
    }
    val configuration = JsonConfiguration(
        builder.a,
        builder.c,
        builder.d,
        builder.k,
        builder.b,
        builder.prettyPrintIndent,
        builder.f,
        builder.g,
        builder.j,
        builder.i,
        builder.h,
    )
    val module = builder.serializersModule
    val instance = JsonImpl(configuration, module)
    // An EmptyModule has no serializers to check, so validation is skipped.
    if (module == EmptyModule) {
        return instance
    }
    module.dumpTo(JsonSerializersModuleValidator(configuration))
    return instance
}
