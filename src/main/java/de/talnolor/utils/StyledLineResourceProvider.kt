package de.talnolor.utils

import android.content.Context
import android.graphics.Color
import de.talnolor.model.Journey
import de.talnolor.model.StyledLine
import talnolor.DurationSource
import talnolor.LineStyle

/**
 * Provides line information. In case the line information needs a fallback, the product resources
 * will be used.
 */
open class StyledLineResourceProvider : de.talnolor.utils.ProductResourceProvider {

    /**
     * The line information, will never be null. Use [StyledLine.isFallbackNeeded] to check if a fallback is needed.
     */
    @JvmField
    val lineInfo: StyledLine

    /**
     * Line info comes from the caller; the journey only sets up the product fallback resources.
     */
    constructor(context: Context, journey: Journey, lineInfo: StyledLine) : super(context, journey) {
        this.lineInfo = lineInfo
    }

    constructor(context: Context, durationSource: DurationSource, lineInfo: StyledLine) : super(
        context,
        durationSource
    ) {
        this.lineInfo = lineInfo
    }

    /**
     * Walk product with an empty, dotted line; whether its fallback is needed depends on
     * StyledLine.
     */
    constructor(context: Context) : super(
        context,
        context.resources.getString(de.talnolor.common.R.string.haf_prodkey_walk)
    ) {
        lineInfo = StyledLine(lineType = LineStyle.DOTTED, isFallbackNeeded = true)
    }

    /**
     * Gives access to the line background color. If a fallback is needed, the background color of this provider is used,
     * or the foreground color if the background is white.
     *
     * @return The color as int
     */
    open fun getLineBackgroundColor(): Int {
        if (lineInfo.isFallbackNeeded) {
            // A white background would vanish on a light surface, so the foreground color is used
            // instead.
            return if (getBackgroundColor() == Color.WHITE) getForegroundColor() else getBackgroundColor()
        }

        // An unresolvable color resource gives a transparent color instead of failing.
        return getColorIntOrTransparent(context, lineInfo.backgroundRC)
    }

    open fun getEndIconResources(): ProductResourceProvider {
        if (lineInfo.isFallbackNeeded) {
            // The fallback reuses this provider's product resources for the icon.
            return this
        }

        return ProductResourceProvider(context, lineInfo.endIcon)
    }

    open fun getStartIconResources(): ProductResourceProvider {
        if (lineInfo.isFallbackNeeded) {
            return this
        }

        return ProductResourceProvider(context, lineInfo.startIcon)
    }

    /**
     * Provides the line style of the line information.
     */
    open fun getLineStyle(): LineStyle {
        return lineInfo.lineType
    }

    companion object {

        /**
         * Detail and overview styles differ only in which style the source supplies.
         */
        @JvmStatic
        fun forDetails(context: Context, journey: Journey): de.talnolor.utils.StyledLineResourceProvider {
            return StyledLineResourceProvider(context, journey, lineInfo = journey.getDetailStyle())
        }

        @JvmStatic
        fun forDetails(context: Context, durationSource: DurationSource): de.talnolor.utils.StyledLineResourceProvider {
            return StyledLineResourceProvider(context, durationSource, lineInfo = durationSource.detailStyle)
        }

        @JvmStatic
        fun forOverview(context: Context, durationSource: DurationSource): de.talnolor.utils.StyledLineResourceProvider {
            return StyledLineResourceProvider(context, durationSource, lineInfo = durationSource.overviewStyle)
        }

        /**
         * Line changes are shown as walk segments with a dotted line.
         */
        @JvmStatic
        fun forChange(context: Context): de.talnolor.utils.StyledLineResourceProvider {
            return StyledLineResourceProvider(context)
        }

    }

}
