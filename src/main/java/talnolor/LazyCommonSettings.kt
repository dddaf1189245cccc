/*
 * Shared helpers: two lazily built StgmObjectBuilder instances, each made by running a
 * builder-state block over a fresh structure builder, plus a zero SystemInfoHolder, a resolver
 * accessor, a null-field check and a padding hook for scroll listeners.
 */
package talnolor

/**
 * The block runs on first access only; with lazy's default mode, concurrent first reads still
 * build one instance.
 */
@JvmField
internal val lazyFirst = lazy {
    val block = JsonObjectBuilderState
    val builder = StgmObjectBuilder.StructureBuilder(PersistentPropertyBuilder())
    block.invoke(builder)
    StgmObjectBuilder(StructureFactory.create(builder))
}

@JvmField
internal val lazySecond = lazy {
    val block = DefaultObjectBuilderState
    val builder = StgmObjectBuilder.StructureBuilder(PersistentPropertyBuilder())
    block.invoke(builder)
    StgmObjectBuilder(StructureFactory.create(builder))
}

@JvmField
internal val emptyHolder = SystemInfoHolder(0)

@Suppress("UNCHECKED_CAST")
fun firstResolver(): StringResolver2<ResolvedValue> = lazyFirst.value as StringResolver2<ResolvedValue>

/**
 * A non-null value passes silently; for null, for example with name "crd", the message reads "the
 * field crd is missing".
 */
fun requireField(field: Any?, name: String) {
    if (field == null) {
        throw ArgumentError(
            "Can not create a $name from the given input: the field $name is missing"
        )
    }
}

/**
 * Only PaddingListener receivers react; any other listener ignores the padding.
 */
fun MapLayerController2.ScrollListener.applyPadding(padding: MapDirection) {
    if (this is PaddingListener) {
        setPadding(
            StructureWrapper(PaddingSpacer(padding, true))
        )
    }
}
