package talnolor

/**
 * Selects its work by [id]: 0 and 1 run the wrapped function, any other value builds
 * a map screen model from the wrapped map fragment.
 */
@Suppress("UNCHECKED_CAST")
class DelegatingThunk(val id: Int, val delegate: Any) : () -> Any {
    override fun invoke(): Any {
        // Ids 0 and 1 behave identically; both discard the delegate's result and return Unit.
        return when (id) {
            0 -> {
                (delegate as () -> Any?).invoke()
                Unit
            }
            1 -> {
                (delegate as () -> Any?).invoke()
                Unit
            }
            else -> {
                // Any id other than 0 or 1 requires the delegate to be a MapFragment, or the cast
                // throws.
                val fragment = delegate as MapFragment
                MapScreenModel(fragment.mapViewModel, fragment.configuration)
            }
        }
    }
}
