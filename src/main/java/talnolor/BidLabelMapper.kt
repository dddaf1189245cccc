/*
 * Turns a LabeledItem into "label (kind display name)" text and anything else into its toString().
 */
package talnolor

class BidLabelMapper : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        return if (it is LabeledItem) "${it.label} (${it.kind.displayName()})" else it.toString()
    }
}
