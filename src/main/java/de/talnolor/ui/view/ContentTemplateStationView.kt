/*
 * Builds the content template for a station: five address and parking-space modules, a tariff
 * button with its bottom divider, and a list of the station's child locations. updateTariffButton
 * runs the base behaviour and then fills that list through LocationListAdapter. The adapter binds
 * each child's name, link icon and three content modules. A tap on a row hands the child's
 * external content to the tariff handler.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.utils.ViewUtils
import talnolor.ExternalLinkFactory
import talnolor.ContentModule
import talnolor.SpacingDecoration

class ContentTemplateStationView(context: FragmentActivity) : ContentTemplateView(context) {

    override val contentModules: List<ContentModule>
    override val tariffButton: Button
    override val tariffContainer: View
    private val moduleRecycler: RecyclerView?

    init {
        LayoutInflater.from(this.context).inflate(R.layout.haf_view_content_template_station, this, true)
        // The spacing decoration is added once at construction, so replacing the adapter in
        // updateTariffButton does not stack decorations.
        moduleRecycler = findViewById<RecyclerView>(R.id.list_content_template_views)?.apply {
            addItemDecoration(SpacingDecoration(R.drawable.haf_divider, context))
        }
        contentModules = listOf<TextIconContentModuleView>(
            findViewById(R.id.content_module_address),
            findViewById(R.id.content_module_spaces),
            findViewById(R.id.content_module_free_spaces),
            findViewById(R.id.content_module_charging_spaces),
            findViewById(R.id.content_module_free_charging_spaces)
        )
        tariffContainer = findViewById(R.id.divider_bottom)
        tariffButton = findViewById(R.id.button_external_content)
    }

    /**
     * Always returns true and builds a new adapter on each call, so the list shows the children of
     * the latest location.
     */
    override fun updateTariffButton(location: Location, tariffHandler: ExternalLinkFactory): Boolean {
        super.updateTariffButton(location, tariffHandler)
        moduleRecycler?.adapter = LocationListAdapter(location.childLocations, tariffHandler)
        return true
    }

    class LocationListAdapter(private val locations: List<Location>, private val tariffHandler: ExternalLinkFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return locations.size
        }

        /**
         * onCreateViewHolder only creates LocationViewHolder, so this check always passes. Each
         * bind rebinds all modules and replaces the click listener, so a recycled row never acts
         * on an earlier region.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LocationViewHolder) {
                val region = locations[position]
                val numberName = region.name
                holder.vehicleNumberView.text = numberName

                val link = region.extCont
                // The link icon appears only when the child location has external content.
                ViewUtils.setVisible(holder.linkIcon, link != null)

                for (moduleView in holder.moduleViews) {
                    moduleView.accept(region)
                }
                // a tap follows the child location's link, if it has one
                holder.itemView.setOnClickListener {
                    tariffHandler.createTrackingSession(region.extCont, null, region)?.dismiss()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.haf_content_template_station_list_item, parent, false)
            return LocationViewHolder(itemView)
        }

        internal inner class LocationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val vehicleNumberView: TextView = v.findViewById(R.id.text_header_vehicle_number)
            val linkIcon: ImageView = v.findViewById(R.id.image_msp_link)
            /**
             * Each row has the same module order: charge level, pricing, image. Each of these
             * views must implement ContentModule.
             */
            val moduleViews = listOf<ContentModule>(
                v.findViewById<View>(R.id.content_module_charge_level) as ContentModule,
                v.findViewById<View>(R.id.content_module_pricing) as ContentModule,
                v.findViewById<View>(R.id.content_module_image) as ContentModule
            )
        }

    }
}
