/*
 * Small composition helpers: an index-based bit shift, a lambda kept across recompositions, and a
 * test for whether two nodes may merge.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.Unit

val lock = Any()

/**
 * The shift is (i % 10) * 3 + 1, so i = 3 and i = 13 both shift by 10.
 */
fun Int.shiftLeftByIndex(i: Int) = shl((i % 10) * 3 + 1)

// Reuses the lambda remembered in the composition and refreshes its body
fun rememberTrackedLambda(key: Int, block: ComposableBody, composer: Composer): TrackedLambda {
    var remembered = composer.rememberedValue()
    // Composer.Empty means this slot holds nothing yet, so the lambda is created and stored only
    // once.
    if (remembered === Composer.Empty) {
        remembered = TrackedLambda(key, block, true)
        composer.updateRememberedValue(remembered)
    }
    val result = remembered as TrackedLambda
    result.update(block)
    return result
}

fun canMerge(
    first: Node?,
    second: Node?
): Boolean {
    if (first != null) {
        if (first is RecomposeScope && second is RecomposeScope) {
            if (!first.isValid) return true
            if (first == second || first.anchor == second.anchor) {
                return true
            }
        }
        return false
    }
    return true
}

object ComposableLambdas {
  val CONTENT_LAMBDA: @Composable () -> Unit = {
  }
}
