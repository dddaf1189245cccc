/*
 * Draw callback that leaves the DrawScope untouched when invoked.
 */
package talnolor

class NoOpIndicatorDrawer : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
    }
}
