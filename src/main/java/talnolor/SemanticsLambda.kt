/*
 * Three small function objects: one sets a fixed text on a semantics scope, one hides the scope,
 * and one tests whether a list is shorter than the configured maximum.
 */
package talnolor

import de.talnolor.app.MainConfig

class SemanticsLambda(
    private val action: String
) : (SemanticsScope) -> Unit {
    override operator fun invoke(scope: SemanticsScope) {
        scope.setText(action)
    }

}

class SemanticsLambdaHide : (SemanticsScope) -> Unit {
    override operator fun invoke(scope: SemanticsScope) {
        scope.hide()
    }

}

class ListBelowLimitLambda : (List<*>) -> Boolean {
    override operator fun invoke(list: List<*>): Boolean {
        // A list whose size equals maxListSize already returns false.
        return list.size < MainConfig.instance.maxListSize
    }

}
