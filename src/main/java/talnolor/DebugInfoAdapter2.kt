/*
 * Builds debug info list view holders, picking the holder class from the view type: type 1
 * inflates the header layout, and every other type inflates the normal item layout.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import de.talnolor.android.R

open class DebugInfoAdapter2 : RecyclerAdapterBase<RecyclerAdapterBase.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerAdapterBase.ViewHolder =
        when(viewType) {
            1 -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_debug_info_header_item,
                    parent,
                    false
                )
            )
            // Uses the same layout as the default branch; only the holder class differs.
            5 -> AltItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_debug_info_normal_item,
                    parent,
                    false
                )
            )
            else -> NormalItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.haf_debug_info_normal_item,
                    parent,
                    false
                )
            )
        }
}
