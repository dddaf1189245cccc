/*
 * Shows one TariffInfoBoxContentView per info box definition, binding by position with a fixed
 * "TariffDetailsHeaderInfo" argument and a true flag.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxDefinition

class TariffInfoAdapter(val infoBoxes: List<TariffInfoBoxDefinition>) : RecyclerView.Adapter<TariffInfoAdapter.TariffInfoViewHolder>() {
    override fun getItemCount(): Int {
        return infoBoxes.size
    }

    override fun onBindViewHolder(holder: TariffInfoViewHolder, position: Int) {
        // The position indexes infoBoxes directly, so the list must not change without notifying
        // the adapter.
        holder.view.setTariffInfoBox(infoBoxes[position].tariffInfoBoxContent, "TariffDetailsHeaderInfo", true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffInfoViewHolder {
        // The view inflates and looks up its children when it is constructed.
        val view = TariffInfoBoxContentView(parent.context)
        // Every item view fills its parent in both directions.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return TariffInfoViewHolder(view)
    }

    /**
     * Holds the typed view so binding needs no lookup.
     */
    class TariffInfoViewHolder(val view: TariffInfoBoxContentView) : RecyclerView.ViewHolder(view)
}
