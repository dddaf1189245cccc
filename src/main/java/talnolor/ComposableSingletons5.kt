package talnolor

object ComposableSingletons {
    /**
     * Kept in an object so every use shares this one lambda instance.
     */
    @JvmField
    val lambda = ComposableLambdaImpl(
        key = -426398407,
        tracked = false,
        lambda = { composer: Composer, changed: Int ->
            // Skip the content when nothing changed since the last composition
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                NextTariffButton(null, 0L, 0L, 0L, 0L, 0, false, 0, null, null, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
        },
    )
}
