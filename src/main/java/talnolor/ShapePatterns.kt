/*
 * Maps a shape style to a Google Maps stroke pattern.
 */
package talnolor

import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import de.talnolor.maps.ShapeStyle

/**
 * Dotted gives a dot then a 10-pixel gap, dashed gives 20-pixel dashes and gaps, and any other
 * style gives null.
 */
fun ShapeStyle.patternsFor(): ArrayList<PatternItem>? =
    when (this) {
        ShapeStyle.DOTTED_STROKED ->
            ArrayUtils2.arrayListOf<PatternItem>(Dot(), Gap(10F))
        ShapeStyle.DASHED_STROKED ->
            ArrayUtils2.arrayListOf<PatternItem>(Dash(20F), Gap(20F))
        else -> null
    }
