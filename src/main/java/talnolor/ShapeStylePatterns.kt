package talnolor

import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import de.talnolor.maps.ShapeStyle

/**
 * The stroke patterns of Google Maps polylines and circles for the map's shape styles: a solid
 * stroke has no pattern (null), dotted and dashed strokes alternate dots or dashes with gaps.
 */
object ShapeStylePatterns {

    private const val DASH_LENGTH = 30f
    private const val GAP_LENGTH = 15f

    @JvmStatic
    fun toPattern(style: ShapeStyle?): List<PatternItem>? = when (style) {
        ShapeStyle.DOTTED_STROKED -> listOf(Dot(), Gap(GAP_LENGTH))
        ShapeStyle.DASHED_STROKED -> listOf(Dash(DASH_LENGTH), Gap(GAP_LENGTH))
        ShapeStyle.SOLID_STROKED, null -> null
    }
}
