/*
 * A supplier whose result depends on index: 0 builds marker merge radii from the context's integer
 * resources, and any other index returns the trip search result's allGroupIdsCopy. source is cast
 * to the type that index expects, so a mismatch throws ClassCastException.
 */
package talnolor

import android.content.Context
import de.talnolor.model.TripSearchResult

private class MarkerSettingsSupplier(private val index: Int, private val source: Any) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            // The !! throws NullPointerException if the holder has no context.
            val m: Context = (source as MarkerContextHolder).context!!
            val res = m.resources
            // HIDDEN reuses the normal radius resource rather than having its own.
            MarkerMergeRadii(
                res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_cluster),
                mapOf(
                    MarkerSize.DOT to res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_dot),
                    MarkerSize.SMALL to res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_small),
                    MarkerSize.NORMAL to res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_normal),
                    MarkerSize.HIDDEN to res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_normal),
                    MarkerSize.LARGE to res.getInteger(de.talnolor.android.R.integer.haf_map_marker_merge_radius_large)
                )
            )
        }
        else -> ((source as TripSearchResult).allGroupIdsCopy)
    }
}
