/*
 * Composable function object that renders BodyContent for the chosen state and body config inside
 * `BodyLevel1$lambda$0` with 0L.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class `ContentLambda$15`(private val `$chosenState`: MutableState<Any?>, private val `$body`: BodyConfig) {
    @Composable
    operator fun invoke(scope: ContentScope) {
        `BodyLevel1$lambda$0`(scope, 0L) {
            BodyContent(`$chosenState`, `$body`)
        }
    }
}
