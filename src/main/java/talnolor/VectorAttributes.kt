/*
 * Collects platform attribute ids for the vector, group, path and clip-path elements of a vector
 * drawable, plus a composable option selector. Each array's order fixes the index at which an
 * attribute sits, so reordering or inserting entries shifts every later index.
 */
package talnolor

import androidx.compose.runtime.Composable

object VectorAttributes {
    @JvmField
    val vectorAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
    )

    @JvmField
    val groupAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
    )

    @JvmField
    val pathAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
    )

    /**
     * This array lists only a name and path data, none of the fill or stroke ids found in
     * pathAttrs.
     */
    @JvmField
    val clipPathAttrs = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData
    )

    // Expandable header whose content lists the selectable options
    @JvmStatic
    @Composable
    fun SectionScope.OptionSelector(
            title: String,
            subtitle: String?,
            selectedOption: String? = null,
            icon: HeaderIcon?,
            expanded: Boolean,
            options: ArrayList<String>,
            onHeaderClick: () -> Unit,
            onOptionSelect: (String) -> Unit
    ) {
        // Header data and the click handler go straight to ExpandableHeader; OptionList is given
        // as its trailing content, receiving selectedOption, which defaults to null, and the
        // selection callback.
        ExpandableHeader(title, subtitle, icon, expanded, onHeaderClick) {
            OptionList(selectedOption, options, onOptionSelect)
        }
    }
}
