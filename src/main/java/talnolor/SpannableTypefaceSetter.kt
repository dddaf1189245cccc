/*
 * Applies a resolved typeface to one range of a spannable text. The style's family, weight, style
 * and synthesis are resolved through the owner's loader. A constant result is used directly, while
 * any other result is wrapped and stored on the owner first. The span is then set from start to
 * end.
 */
package talnolor

import androidx.compose.ui.text.android.style.TypefaceSpan

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

import kotlin.jvm.internal.Lambda

class SpannableTypefaceSetter(
    val spannable: Spannable,
    val owner: TypefaceResolver
) : Lambda<Unit>(3), (SpanFontStyle, Int, Int) -> Unit {
    override fun invoke(style: SpanFontStyle, start: Int, end: Int) {
        val typefaceOwner = owner.`this$0`

        // A missing weight, style or synthesis falls back to the default weight, 0 and 65535
        // respectively.
        val result: NativeTypeface = typefaceOwner.loader.resolve(
            style.fontFamily, style.fontWeight ?: FontWeightSpec.DEFAULT, style.fontStyle?.value ?: 0,
            style.fontSynthesis?.value ?: 65535
        )
        val typeface: Typeface

        if (result is NativeTypeface.ConstantValue) {
            typeface = result.value as Typeface
        } else {
            // Track every non-constant result so later changes can be noticed
            val holder = TypefaceLoad(
                result,
                typefaceOwner.typefaceHolder
            )
            typefaceOwner.typefaceHolder = holder
            typeface = holder.value as Typeface
        }

        val span = TypefaceSpan(typeface)

        // Exclusive at both ends, so text inserted right at start or end does not take on this
        // typeface.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
