/*
 * Semantics callback that calls markLabel on the scope and then sets the stored label, in that
 * order.
 */
package talnolor

class LabelSetter(
    private val label: String
) : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        with(SemanticsHelper) {
            semantics.markLabel()
            semantics.setLabel(label)
        }
    }
}
