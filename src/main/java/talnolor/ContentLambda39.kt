/*
 * Holds every argument of one ContentItem call so that the same call can be made again with a new
 * Composer.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Each constructor value maps in order onto one ContentItem parameter, and changed and
 * changedDefaults are the flag words from the first call.
 */
class ContentLambda39(
    val scope: ContentScope,
    val modifierCompanion: Modifier.Companion,
    val state: ValueHolder2,
    val leadingContent: ComposableFunction,
    val trailingContent: ComposableFunction,
    val titleContent: ComposableFunction,
    val subtitleContent: ComposableFunction,
    val style: Int,
    val enabled: Boolean,
    val shape: ContentShape,
    val elevation: Float,
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Long,
    val surfaceColor: Long,
    val outlineColor: Long,
    val footerContent: ComposableFunction,
    val changed: Int,
    val changedDefaults: Int):
        Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Re-invokes ContentItem with the captured arguments
    override fun invoke(p1: Composer, p2: Int): Unit {
        // p2 goes unused. The lowest bit of changed is set before it passes through
        // updateChangedFlags, so 6 becomes 7, while changedDefaults passes through unchanged.
        ContentItem(
            scope,
            modifierCompanion,
            state,
            leadingContent,
            trailingContent,
            titleContent,
            subtitleContent,
            style,
            enabled,
            shape,
            elevation,
            primaryColor,
            secondaryColor,
            tertiaryColor,
            surfaceColor,
            outlineColor,
            footerContent,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changedDefaults)
        )
    }
}
