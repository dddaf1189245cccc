/*
 * Searches the sorted prefix of int and long arrays, remembers a navigation controller for each
 * context, and fills unspecified text style fields with defaults. Both searches return the
 * matching index, or the bitwise inverse of the insertion point when the key is absent. The style
 * merge resolves text direction against the given layout direction, so one style can give
 * different results for Ltr and Rtl.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.k

val EMPTY_INTS: IntArray = IntArray(0)

/**
 * Only the first size elements are searched, and they must be sorted ascending; e.g. [1,3,5] with
 * size 3 and needle 4 narrows to low 2 and high 1, then returns -3.
 */
fun binarySearchInt(haystack: IntArray, size: Int, needle: Int): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        // The unsigned shift keeps the midpoint correct even when low + high overflows Int.
        val middle = (low + high) ushr 1
        val value = haystack[middle]
        when {
            value < needle -> low = middle + 1
            value > needle -> high = middle - 1
            else -> return middle
        }
    }
    // On a miss, low is the insertion point and inv gives -(low + 1), which is negative even for
    // insertion at 0, so callers can tell a miss from a hit and recover the slot with inv.
    return low.inv() // key not found
}

val EMPTY_LONGS: LongArray = LongArray(0)

/**
 * Same contract as binarySearchInt, for long keys; with duplicate keys, the result is whichever
 * matching index is probed first.
 */
fun binarySearchLong(haystack: LongArray, size: Int, needle: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val middle = (low + high) ushr 1
        val index = haystack[middle]
        when {
            index < needle -> low = middle + 1
            index > needle -> high = middle - 1
            else -> return middle
        }
    }
    return low.inv() // key not found
}

/**
 * The factory is rebuilt only on first composition or when LocalContext changes, and otherwise
 * comes from remembered state; each entry in builders is added to the controller's navigator
 * provider on every call.
 */
fun rememberNavHostController(vararg builders: k, composer: Composer): NavHostController {
    val context = composer.consume(LocalContext) as Context
    val inputs = arrayOf<Any?>(*builders)
    val saver = StateSaver(ComposeNavigator(), NavigatorStore(context))
    val changed = composer.changed(context)
    var factory = composer.rememberedValue()
    if (changed || factory === Composer.Companion.Empty) {
        factory = Producer<NavHostController> { NavigatorFactory.createNavigator(context) }
        composer.updateRememberedValue(factory)
    }
    @Suppress("UNCHECKED_CAST")
    val controller = ComposeSupport.create(inputs, saver, factory as Producer<NavHostController>, composer, 0, 4) as NavHostController
    for (builder in builders) {
        controller.delegate.navigatorProvider.addNavigator(builder)
    }
    return controller
}

val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

/**
 * Returns a copy of style in which each unspecified field is replaced by a default; specified
 * values pass through unchanged, and platformLayout is carried over as is.
 */
fun mergeTextStyles(
    style: TextStyleHolder,
    direction: LayoutDirection
): TextStyleHolder {
    // A zero type mask marks a packed unit value as unspecified
    val mergedParagraphHolder = ParagraphStyleHolder(
        fontFamily = style.paragraphHolder.fontFamily.orElse(SpanStyleDefaults.DEFAULT),
        fontSize = if ((style.paragraphHolder.fontSize and 0xff00000000L) == 0L) TextDefaults.fontSize else style.paragraphHolder.fontSize,
        fontWeight = style.paragraphHolder.fontWeight ?: FontWeightHolder.DEFAULT,
        fontStyle = FontStyleHolder(style.paragraphHolder.fontStyle?.value ?: 0),
        fontSynthesis = FontSynthesisHolder(style.paragraphHolder.fontSynthesis?.value ?: 65535),
        textAlign = style.paragraphHolder.textAlign ?: TextAlignHolder.DEFAULT,
        fontFeatures = style.paragraphHolder.fontFeatures ?: "",
        letterSpacingRaw = if ((style.paragraphHolder.letterSpacingRaw and 0xff00000000L) == 0L) TextDefaults.letterSpacing else style.paragraphHolder.letterSpacingRaw,
        letterSpacingHolder = style.paragraphHolder.letterSpacingHolder?.let { LetterSpacingHolder(it.value) } ?: LetterSpacingHolder(0f),
        textDirection = style.paragraphHolder.textDirection ?: TextDirectionHolder.DEFAULT,
        platformStyle = style.paragraphHolder.platformStyle ?: PlatformTextStyleFactory.INSTANCE.create(),
        lineHeight = if ((style.paragraphHolder.lineHeight and 0xff00000000L) == 0L) TextDefaults.lineHeight else style.paragraphHolder.lineHeight,
        lineHeightStyle = style.paragraphHolder.lineHeightStyle ?: LineHeightStyleHolder.DEFAULT,
        textIndent = style.paragraphHolder.textIndent ?: TextIndentHolder.DEFAULT,
        textStyleFactory = style.paragraphHolder.textStyleFactory,
        shadow = style.paragraphHolder.shadow ?: ShadowDefaults.DEFAULT,
    )

    // Fill in defaults for ParagraphStyle
    val mergedParagraphStyle = ParagraphStyle(
        textAlign = if (style.paragraphStyle.textAlign == Int.MIN_VALUE) {
            5
        } else {
            style.paragraphStyle.textAlign
        },
        textDirection = when (style.paragraphStyle.textDirection) {
            // Value 3 is resolved against direction, e.g. 3 with Rtl becomes 5; Int.MIN_VALUE
            // resolves to 1 or 2 in the same way.
            3 -> when (direction) {
                LayoutDirection.Ltr -> 4
                LayoutDirection.Rtl -> 5
            }

            Int.MIN_VALUE -> when (direction) {
                LayoutDirection.Ltr -> 1
                LayoutDirection.Rtl -> 2
            }

            else -> style.paragraphStyle.textDirection
        },
        lineHeight = if ((style.paragraphStyle.lineHeight and 0xff00000000L) == 0L) {
            // Same zero-type-mask test as above: a packed line height whose type bits are zero
            // falls back to the paragraph default.
            ParagraphDefaults.lineHeight
        } else {
            style.paragraphStyle.lineHeight
        },
        textIndent = style.paragraphStyle.textIndent ?: TextIndent.DEFAULT,
        platformStyle = style.paragraphStyle.platformStyle,
        lineHeightStyle = style.paragraphStyle.lineHeightStyle,
        lineBreak = if (style.paragraphStyle.lineBreak == 0) {
            // Zero, not Int.MIN_VALUE, is the unset marker for lineBreak.
            LineBreak.DEFAULT
        } else {
            style.paragraphStyle.lineBreak
        },
        hyphens = if (style.paragraphStyle.hyphens == Int.MIN_VALUE) {
            // Int.MIN_VALUE marks hyphens as unset and is replaced by 1.
            1
        } else {
            style.paragraphStyle.hyphens
        },
        textMotion = style.paragraphStyle.textMotion ?: TextMotionHolder.DEFAULT,
    )

    val mergedPlatformParagraphStyle = style.platformLayout

    return TextStyleHolder(
        paragraphHolder = mergedParagraphHolder,
        paragraphStyle = mergedParagraphStyle,
        platformLayout = mergedPlatformParagraphStyle
    )
}
