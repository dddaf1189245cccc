package talnolor

import java.util.regex.Pattern

import kotlin.jvm.internal.Intrinsics

object PatternFactory {

    @JvmStatic
    operator fun invoke(
        condition: String?,
        value: String,
        subscription: String,
        blank: String,
        trailing: String,
    ): Pattern {
        // Null check of the caller's parameter, reported under the given parameter name
        Intrinsics.checkNotNullParameter(condition, value)
        val pattern = Pattern.compile(subscription)
        Intrinsics.checkNotNullExpressionValue(pattern, blank)
        Intrinsics.checkNotNullParameter(pattern, trailing)
        return pattern
    }

}
