package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * Semantics key telling whether test tags are exposed as resource ids.
 */
object TestTagFlags {
    val testTagsAsResourceId = SemanticsPropertyKey<Boolean>(
        "TestTagsAsResourceId",
        false,
        mergePolicy = { parentValue, _ -> parentValue },
    )
}
