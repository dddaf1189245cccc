/*
 * Computes a node's padding or margins from its own style values combined with safe-area insets.
 * The padding and margin props store raw values and mark the node dirty. setData stores the
 * safe-area spec and applies it at once, and optimizeHierarchy applies it again only when props
 * have changed since then. The spec's mode decides whether padding or margins are written.
 * Switching modes restores the other kind to its stored style values.
 */
package talnolor

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableType
import kotlin.math.max

class SpacingLayoutNode : ViewBase() {

    /**
     * Slots by spacing type: 0 left, 1 top, 2 right, 3 bottom, 6 horizontal, 7 vertical, 8 all.
     * NaN means unset.
     */
    private val paddings = FloatArray(9) { Float.NaN }
    private val margins = FloatArray(9) { Float.NaN }
    private var spec: SafeAreaLocalData? = null
    /**
     * Set by the prop setters and cleared whenever the layout is applied.
     */
    private var needsUpdate = false

    private fun applyLayout() {
        // Does nothing until setData has supplied a spec.
        val spec = spec ?: return
        val padding = spec.mode == SafeAreaMode.PADDING
        val spacing = if (padding) paddings else margins

        // A side's own value wins, then the vertical or horizontal value, then the all value, then
        // 0. For example, all=4, vertical=8, left=2 and the others unset give top 8, bottom 8,
        // left 2 and right 4.
        var all = spacing[8]
        if (all.isNaN()) all = 0f
        var horizontal = all
        var vertical = all
        val v = spacing[7]
        if (!v.isNaN()) vertical = v
        val h = spacing[6]
        if (!h.isNaN()) horizontal = h
        val top = spacing[1].takeIf { !it.isNaN() } ?: vertical
        val right = spacing[2].takeIf { !it.isNaN() } ?: horizontal
        val bottom = spacing[3].takeIf { !it.isNaN() } ?: vertical
        val left = spacing[0].takeIf { !it.isNaN() } ?: horizontal

        val t = PixelConverter.toPixels(top)
        val r = PixelConverter.toPixels(right)
        val b = PixelConverter.toPixels(bottom)
        val l = PixelConverter.toPixels(left)

        val edges = spec.edges
        val insets = spec.insets
        // Each side then mixes the safe-area inset with the converted pixel value, as that edge's
        // mode in combineSpacing requires.
        val spacingTop = combineSpacing(edges.top, insets.top, t)
        val spacingRight = combineSpacing(edges.right, insets.right, r)
        val spacingBottom = combineSpacing(edges.bottom, insets.bottom, b)
        val spacingLeft = combineSpacing(edges.left, insets.left, l)
        // Spacing positions: 0 = left, 1 = top, 2 = right, 3 = bottom
        when (padding) {
            true -> {
                setPadding(spacingTop, 1)
                setPadding(spacingRight, 2)
                setPadding(spacingBottom, 3)
                setPadding(spacingLeft, 0)
            }
            else -> {
                setMargin(spacingTop, 1)
                setMargin(spacingRight, 2)
                setMargin(spacingBottom, 3)
                setMargin(spacingLeft, 0)
            }
        }
    }

    override fun setData(data: Any) {
        if (data is SafeAreaLocalData) {
            val prevSpec = spec
            // On a mode change, the kind that insets no longer drive is reset to its raw stored
            // values (NaN if unset), and a layout is requested.
            if (prevSpec != null && prevSpec.mode != data.mode) {
                // Reset the previous spacings.
                if (prevSpec.mode == SafeAreaMode.PADDING) {
                    setPadding(paddings[1], 1)
                    setPadding(paddings[2], 2)
                    setPadding(paddings[3], 3)
                    setPadding(paddings[0], 0)
                } else {
                    setMargin(margins[1], 1)
                    setMargin(margins[2], 2)
                    setMargin(margins[3], 3)
                    setMargin(margins[0], 0)
                }
                requestLayout()
            }
            spec = data
            // The dirty flag is cleared because applyLayout below already uses the latest props.
            needsUpdate = false

            applyLayout()
        }
    }

    @PropGroup(names = ["margin", "marginVertical", "marginHorizontal", "marginStart", "marginEnd", "marginTop", "marginBottom", "marginLeft", "marginRight"])
    override fun setMargins(index: Int, margin: Dynamic) {
        // spacingTypes maps the prop index to an array slot. Any non-Number value is stored as
        // NaN, which the fallback chain treats as unset.
        margins[SpacingProps.spacingTypes[index]] = if (margin.type == ReadableType.Number) margin.asDouble().toFloat() else Float.NaN
        super.setMargins(index, margin)
        // Marks the node so that the next optimizeHierarchy pass applies the safe-area spacing
        // again.
        needsUpdate = true
    }

    @PropGroup(names = ["padding", "paddingVertical", "paddingHorizontal", "paddingStart", "paddingEnd", "paddingTop", "paddingBottom", "paddingLeft", "paddingRight"])
    override fun setPaddings(index: Int, padding: Dynamic) {
        paddings[SpacingProps.spacingTypes[index]] = if (padding.type == ReadableType.Number) padding.asDouble().toFloat() else Float.NaN
        super.setPaddings(index, padding)
        needsUpdate = true
    }

    override fun optimizeHierarchy(nativeViewHierarchyOptimizer: HierarchyOptimizer) {
        // Applies at most once per batch of prop changes; each setter call only sets the flag.
        if (needsUpdate) {
            needsUpdate = false
            applyLayout()
        }
    }

    companion object{
        /**
         * OFF uses the style value alone, MAXIMUM uses the larger of inset and value, and any
         * other mode uses their sum. For example, inset 24 and value 16 give 16, 24 and 40.
         */
        private fun combineSpacing(mode: EdgeMode, inset: Float, value: Float) =
            when (mode) {
                EdgeMode.OFF -> value
                EdgeMode.MAXIMUM -> max(inset, value)
                else -> inset + value
            }
    }
}
