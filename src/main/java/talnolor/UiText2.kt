/*
 * Text for the UI that is a literal string, a string resource with format arguments, a plural
 * resource with a count, or a list of texts joined by a separator. It can be resolved with an
 * Android Context or inside a composable function. Every variant forwards its three methods to the
 * shared helpers in UiTextUtils, whose when branches cover each variant of the sealed interface,
 * so adding a variant requires a new branch there. Combined texts resolve their parts recursively,
 * so nesting works to any depth.
 */
package talnolor

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

sealed interface UiText2 {
    fun resolve(context: Context): String

    @Composable
    fun resolveCompose(): String

    fun combineWith(other: UiText2): CombinedText

    object UiTextUtils {

        /**
         * Context-based path where args are spread as format varargs. For plurals, count only
         * selects the quantity form and is not itself passed as a format argument, so a string
         * that shows the number needs it in args too.
         */
        fun resolve(uiText: UiText2, context: Context): String {
            return when (uiText) {
                is DynamicString -> uiText.value
                is StringResource -> context.getString(
                    uiText.resourceId,
                    *uiText.args.toTypedArray()
                )

                is PluralStringResource -> context.resources.getQuantityString(
                    uiText.resourceId,
                    uiText.count,
                    *uiText.args.toTypedArray()
                )

                is CombinedText -> uiText.texts.joinToString(uiText.separator) {
                    // Each part resolves through its own resolve, so nested combined texts are
                    // handled recursively. The separator goes only between parts, and an empty
                    // list yields an empty string.
                    it.resolve(
                        context
                    )
                }
            }
        }

        @Composable
        fun resolveCompose(uiText: UiText2): String {
            // Same mapping as resolve but through Compose resource lookups, so it may only be
            // called from composition.
            return when (uiText) {
                is DynamicString -> uiText.value
                is StringResource -> stringResource(
                    id = uiText.resourceId,
                    formatArgs = *uiText.args.toTypedArray()
                )

                is PluralStringResource -> pluralStringResource(
                    id = uiText.resourceId,
                    count = uiText.count,
                    formatArgs = *uiText.args.toTypedArray()
                )

                is CombinedText -> uiText.texts.map { it.resolveCompose() }.joinToString(uiText.separator)
            }
        }

        /**
         * Appends other to an existing CombinedText or pairs the two texts, always with a
         * single-space separator. For example, CombinedText([a, b], ", ") combined with c gives
         * CombinedText([a, b, c], " "). other is added as one element even when it is itself
         * combined.
         */
        fun combineWith(uiText: UiText2, other: UiText2): CombinedText {
            return when (uiText) {
                is CombinedText -> CombinedText(uiText.texts + other, " ")
                else -> CombinedText(listOf(uiText, other), " ")
            }
        }
    }

    data class DynamicString(val value: String) : UiText2 {
        override fun resolve(context: Context): String =
            UiTextUtils.resolve(this, context)

        @Composable
        override fun resolveCompose(): String =
            UiTextUtils.resolveCompose(this)

        override fun combineWith(other: UiText2): CombinedText =
            UiTextUtils.combineWith(this, other)

    }

    data class StringResource(
        @StringRes val resourceId: Int,
        val args: List<Any> = emptyList()
    ) : UiText2 {
        override fun resolve(context: Context): String =
            UiTextUtils.resolve(this, context)

        @Composable
        override fun resolveCompose(): String =
            UiTextUtils.resolveCompose(this)

        override fun combineWith(other: UiText2): CombinedText =
            UiTextUtils.combineWith(this, other)

    }

    data class PluralStringResource(
        @PluralsRes val resourceId: Int,
        val count: Int,
        val args: List<Any>
    ) : UiText2 {
        override fun resolve(context: Context): String =
            UiTextUtils.resolve(this, context)

        @Composable
        override fun resolveCompose(): String =
            UiTextUtils.resolveCompose(this)

        override fun combineWith(other: UiText2): CombinedText =
            UiTextUtils.combineWith(this, other)

    }

    data class CombinedText(
        val texts: List<UiText2>,
        val separator: String
    ) : UiText2 {
        override fun resolve(context: Context): String =
            UiTextUtils.resolve(this, context)

        @Composable
        override fun resolveCompose(): String =
            UiTextUtils.resolveCompose(this)

        override fun combineWith(other: UiText2): CombinedText =
            UiTextUtils.combineWith(this, other)
    }
}
