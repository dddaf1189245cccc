package talnolor

/**
 * Kind 0 is an empty semantics block; any other kind maps an item to its header text.
 */
class SemanticsOrHeaderMapper(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything but a
                // SemanticsScope.
                value as SemanticsScope
                return Unit
            }

            else -> {
                // Any non-zero kind expects a ComposableBase and throws on other values.
                val comp = value as ComposableBase
                return comp.headerText
            }
        }
    }
}
