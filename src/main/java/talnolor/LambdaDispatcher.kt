/*
 * Function object whose behaviour depends on kind. Kind 0 configures a JsonBuilder as compact,
 * non-lenient and coercing input values, then returns Unit. Any other kind returns a
 * MobilityMapState's value, or null.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.json.JsonBuilder

public class LambdaDispatcher(
    @JvmField public val kind: Int
) : UnaryFunction<Any?, Any?> {
    public override operator fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p as JsonBuilder
                builder.prettyPrint = false
                builder.isLenient = false
                builder.coerceInputValues = true
                Unit
            }
            else -> {
                val state = p as MobilityMapState?
                state?.value
            }
        }
    }

}
