/*
 * Callback that ignores the marker it gets and calls update(1) on its target.
 */
package talnolor

class DismissLambda2(val target: StateEntry) : (ContentMarker) -> Unit {
    override fun invoke(p1: ContentMarker) {
        target.update(1)
    }
}
