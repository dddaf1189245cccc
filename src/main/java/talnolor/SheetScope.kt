package talnolor

/**
 * Holds a [SheetHolder] whose two functions return their argument unchanged.
 */
internal object SheetScope {
    /**
     * Typed with Any? so a single shared instance serves every item type.
     */
    val identityPair: SheetHolder<Any?, Any?> = SheetHolder(item = { it }, item2 = { it })
}
