/*
 * Semantics callback that passes the stored visible flag to SemanticsHelper.setVisible.
 */
package talnolor

class VisibilitySetter(
    private val visible: Boolean
) : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        SemanticsHelper.setVisible(semantics, visible)
    }
}
