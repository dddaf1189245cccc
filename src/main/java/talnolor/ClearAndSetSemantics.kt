/*
 * Fills a semantics scope with one spoken description, a role, and one custom action per item.
 */
package talnolor

class ClearAndSetSemantics(val firstLabel: String, val segment: Location4?, val lastLabel: String, val items: ItemList) :
    Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {

        // listOfNotNull drops a missing segment or stop, and joinToString separates the rest with
        // ", ", so "From, Central, To" becomes "From, To" when there is no stop.
        val contentDescription: String = listOfNotNull(
            firstLabel,
            segment?.getStop()?.name,
            lastLabel
        ).joinToString()
        SemanticsHelper.setContentDescription(p1, contentDescription)
        SemanticsHelper.setRole(p1, 0)
        SemanticsHelper.setCustomActions(p1, items.map {
            CustomAction(it.label, v82(2, it))
        })
    }

}
