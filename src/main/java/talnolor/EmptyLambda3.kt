/*
 * Click handler that accepts any ClickEvent and does nothing.
 */
package talnolor

class EmptyLambda3 : Function1<ClickEvent, Unit> {
    override fun invoke(it: ClickEvent) {}
}
