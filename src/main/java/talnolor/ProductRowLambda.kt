/*
 * Captures every argument of one TariffInfoBoxContent call, so the call can be repeated with
 * whichever Composer is passed in.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The fields are stored in the same order as TariffInfoBoxContent's parameters, followed by the
 * two changed-flag words and the default flags.
 */
class ProductRowLambda(
    private val title: String,
    private val modifier: Modifier,
    private val titleColor: Long,
    private val subtitleColor: Long,
    private val textStyle: Color4,
    private val fontSize: Long,
    private val fontWeight: SizeLimit,
    private val letterSpacing: Long,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val overflow: Int,
    private val softWrap: Int,
    private val onClick: ClickAction,
    private val style: TextStyle2,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The first flag word gets its lowest bit set before updateChangedFlags. The second passes
        // through updateChangedFlags as it is, and defaultFlags is forwarded unchanged.
        TariffInfoBoxContent(
            title,
            modifier,
            titleColor,
            subtitleColor,
            textStyle,
            fontSize,
            fontWeight,
            letterSpacing,
            maxLines,
            singleLine,
            overflow,
            softWrap,
            onClick,
            style,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            defaultFlags
        )
    }
}
