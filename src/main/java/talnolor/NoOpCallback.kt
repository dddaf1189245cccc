/*
 * Placement callback that ignores its argument and does nothing.
 */
package talnolor

object NoOpCallback : Function1<LayoutItem.Placement, Unit> {
    override fun invoke(placement: LayoutItem.Placement) = Unit
}
