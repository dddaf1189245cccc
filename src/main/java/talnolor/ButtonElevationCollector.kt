/*
 * Mirrors the interactions currently in effect on an interaction source into a shared snapshot
 * list: hover enter, focus and press events are added, and each matching end event removes the
 * start event it refers to. run suspends while it collects, so it must be launched in a coroutine
 * and keeps the list current for as long as the flow emits.
 */
package talnolor

    class ButtonElevationCollector(
        private val interactionSource: InteractionSource,
        private val interactions: SnapshotStateList<Interaction>
    ) {

            suspend fun run() {
            this.interactionSource.interactions.collect {
                // Release and Cancel both remove the press they end, and any other interaction
                // type matches no branch and leaves the list unchanged.
                when (it) {
                    is HoverInteraction.Enter -> this.interactions.add(it)
                    is HoverInteraction.Exit -> this.interactions.remove(it.enter)
                    is FocusInteraction.Focus -> this.interactions.add(it)
                    is FocusInteraction.Unfocus -> this.interactions.remove(it.focus)
                    is PressInteraction.Press -> this.interactions.add(it)
                    is PressInteraction.Release -> this.interactions.remove(it.press)
                    is PressInteraction.Cancel -> this.interactions.remove(it.press)
                }
            }
        }
    }
