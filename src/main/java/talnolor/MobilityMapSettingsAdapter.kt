/*
 * Builds every row of a map settings list once, at construction, and then serves those prebuilt
 * views by position. Quick-selection groups come first: each has an optional heading, one checkbox
 * per entry that has a source, any traffic or walk-circle control the entry carries, and a closing
 * spacer. Live map products that no entry claimed follow as plain checkboxes. Each product
 * checkbox carries a ProductWrapper tag, and one shared listener reads that tag to report toggles
 * through onProductToggled. The traffic and walk-circle controls report through their own
 * callbacks. hasZoomRestrictedItems is set while rows are built, so its value is settled once
 * construction ends.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductEntry
import de.talnolor.model.ProductFilter
import de.talnolor.model.findFirstMatching
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.ui.view.TrafficSettingsControl
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.asProductMapDrawableResId
import java.util.LinkedList

@SuppressLint("InflateParams")
internal class MobilityMapSettingsAdapter(
    private val context: Context,
    private val profile: WalkCircleConf?,
    private val liveMapProducts: List<LiveMapProduct>,
    private val serverProducts: List<ProductFilter>,
    zoom: Float?,
    private val trafficMode: Int?,
    quickSelectionItems: List<QuickSelectionGroup>?,
    private val walkCircleEnabled: Boolean?,
    private val onTrafficModeChanged: TrainPositionSetter,
    private val onWalkCircleToggled: FlagSetter,
    private val onProductToggled: SelectionUpdater,
) : MessagesAdapter() {

    /**
     * Rows in display order; the index in this list is the adapter position, and rows are added
     * only while the constructor runs.
     */
    private val items = LinkedList<View>()

    /**
     * Becomes true once any product checkbox lies outside its zoom range for the zoom given at
     * construction; it is never reset to false.
     */
    var hasZoomRestrictedItems = false
        private set

    init {
        // Live products that correlate with a quick-selection entry are removed from this copy, so
        // they are not listed again in the trailing section.
        val passThroughLiveMapProductList = liveMapProducts.toMutableList()
        // One listener instance serves all product checkboxes and tells them apart by the view
        // tag.
        val listener = ProductCheckedListener()

        // create quick selection entries
        quickSelectionItems?.forEach {
                qs ->
            if (qs.isHidden) return@forEach
            val inflater = LayoutInflater.from(context)

            val header: TextView =
                inflater.inflate(R.layout.haf_view_mobilitymap_settings_group, null) as TextView
            TextStyleUtils.setHeading(header, true)
            val headerNameKey = qs.resourceName
            // The heading is added only when the group has a resource name that resolves to a
            // string; otherwise the group starts directly with its entries.
            if (headerNameKey != null) {
                val headerName =
                    context.getResourceStringByName(headerNameKey, null)
                if (headerName != null) {
                    header.text = headerName
                    items.add(header)
                }
            }

            // An entry can add a product checkbox (when it has a source) and then a settings
            // control (when it has settings), in that order.
            qs.features.forEach { entry ->
                val location = entry.source
                if (location != null) {

                    // group item
                    val productValue = location.productMask ?: BitFlags.ALL
                    // Missing zoom limits become -1 and Int.MAX_VALUE, which leave the range open
                    // on that side.
                    val minZoom: Int = location.minZoomlevel ?: -1
                    val maxZoom: Int = location.maxZoomlevel ?: Int.MAX_VALUE

                    // connect with realtime object
                    var correlatedProduct: LiveMapProduct? = null
                    // Only an explicit mask correlates, not the ALL default; the first live
                    // product whose bits intersect the mask wins. For example, a mask with bits 0
                    // and 2 matches a live product with bit 2.
                    if (location.productMask != null) {
                        correlatedProduct = liveMapProducts.firstOrNull {
                            entry.source?.productMask?.intersects(it.prodBitsDecimal) == true
                        }
                        if (correlatedProduct != null) {
                            passThroughLiveMapProductList.remove(correlatedProduct)
                        }
                    }

                    val checkbox = createProductCheckBox(
                        ProductWrapper(entry, correlatedProduct),
                        entry.enabled,
                        listener,
                        location.iconKey,
                        location.nameKey,
                        location.name,
                        productValue,
                        minZoom,
                        maxZoom,
                        zoom ?: -1f,
                        location.poiCategory,
                    )
                    items.add(checkbox)
                }
                // traffic settings checkbox group item
                val settingsItem = entry.settings
                // Settings controls sit directly below the entry's checkbox in the list.
                settingsItem?.let { settings ->
                    setSettingsList(settings, entry)
                }
            }

            // A spacer of haf_large height closes each visible group.
            val space = Space(context)
            val spaceHeight = space.context.resources.getDimension(R.dimen.haf_large).toInt()
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight)
            space.layoutParams = layoutParams
            items.add(space)
        }

        // create server-based list
        passThroughLiveMapProductList.filterNot { it.hiddenInFilter }.forEach {
            // Leftover live products that are not hiddenInFilter get a checkbox with no wrapper
            // entry and no upper zoom limit.
            internalProd ->
            val checkbox = createProductCheckBox(
                ProductWrapper(null, internalProd),
                internalProd.enabled,
                listener,
                internalProd.iconKey,
                internalProd.nameKey,
                internalProd.name,
                internalProd.prodBitsDecimal,
                internalProd.minZoomlevel,
                Int.MAX_VALUE,
                zoom ?: -1f,
                null,
            )
            items.add(checkbox)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Null because every view is prebuilt and handed out through createItemView.
     */
    override fun createEmptyView(parent: ViewGroup): View? = null

    /**
     * Hands out the same prebuilt view for a position each time, or null when the position is out
     * of range.
     */
    override fun createItemView(parent: ViewGroup, position: Int): View? = items.getOrNull(position)

    /**
     * Inflates and configures one product checkbox; as a side effect it may set
     * hasZoomRestrictedItems.
     */
    private fun createProductCheckBox(
        product: ProductWrapper,
        checked: Boolean,
        listener: ProductCheckBox.OnProductCheckedChangeListener,
        iconKey: String?,
        nameKey: String?,
        name: String?,
        productMaskDecimal: BitFlags,
        minZoom: Int,
        maxZoom: Int,
        zoom: Float,
        poiCategory: List<String>?,
    ): ProductCheckBox {
        val inflater = LayoutInflater.from(context)
        val cb = inflater
            .inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox
        // An explicit name wins; the name key is resolved only when no name is given.
        var nameString: String? = name
        if (nameString == null) {
            nameString = cb.context.getResourceStringByName(nameKey, null)
        }

        // Example: minZoom 10 with zoom 8 flags the row, as does maxZoom 12 with zoom 14. With no
        // zoom (-1), a row is flagged only if its minZoom is 0 or more, so the quick-selection
        // default of -1 is not flagged.
        val productHasZoomProblem = (minZoom > zoom) || (maxZoom < zoom)
        if (productHasZoomProblem) {
            hasZoomRestrictedItems = true
        }

        if (nameString != null) {
            // Flagged rows get a " *" suffix; with no resolvable name, the text stays as inflated.
            cb.text = nameString + if (productHasZoomProblem) " *" else ""
        }

        // The icon is resolved in order: icon key, then a product group entry matching the mask,
        // then the first POI category; 0 means nothing has been found yet.
        var iconResId = 0
        if (iconKey != null) {
            iconResId = GraphicUtils.getDrawableResByName(cb.context, iconKey)
        }
        if (iconResId == 0 && productMaskDecimal.isNotEmpty()) {
            var bestMatch: ProductEntry? = null
            // Map-location groups are consulted only for rows built from a quick-selection entry.
            val staticProdList =
                product.qsi?.let {
                    GroupResolver.resolve(cb.context, GroupResolver.GroupType.MAP_LOCATIONS, serverProducts)
                }
            if (staticProdList != null) {
                bestMatch = staticProdList.findFirstMatching(productMaskDecimal)
            }
            // Live-journey groups are the fallback and are used only when a live product is
            // attached.
            if (bestMatch == null && product.lmp != null) {
                val liveProdList =
                    GroupResolver.resolve(
                        cb.context,
                        GroupResolver.GroupType.MAP_LIVE_JOURNEYS,
                        serverProducts,
                    )
                bestMatch = liveProdList.findFirstMatching(productMaskDecimal)
            }
            if (bestMatch != null) {
                iconResId = bestMatch.icon?.asProductMapDrawableResId(cb.context) ?: 0
            }
        }
        if (iconResId == 0 && poiCategory != null && poiCategory.isNotEmpty()) {
            // Builds the resource name from the first category and falls back to the generic POI
            // icon.
            iconResId = GraphicUtils.getIconResIdByName(
                context,
                "haf_map_loc_" + poiCategory[0],
                R.drawable.haf_loc_poi,
            )
        }

        // With no icon found, the checkbox keeps the icon from its layout.
        if (iconResId != 0) {
            cb.setProductIcon(iconResId)
        }
        // The tag is how ProductCheckedListener finds the row's data; the checked state is set
        // before the listener is attached.
        cb.setTag(R.id.tag_mobilitymap_settings_data, product)
        cb.setChecked(checked)
        cb.setOnCheckedChangeListener(listener)
        return cb
    }

    /**
     * Shared by all product checkboxes; walk-circle boxes use their own listener and carry a
     * different tag type.
     */
    inner class ProductCheckedListener : ProductCheckBox.OnProductCheckedChangeListener {
        override fun onChecked(checkBox: View, isChecked: Boolean) {
            // Views whose tag is not a ProductWrapper are ignored.
            val data = checkBox.getTag(R.id.tag_mobilitymap_settings_data)
            if (data is ProductWrapper) {
                val inv = !isChecked
                onProductToggled(data.qsi?.copy(enabled = inv), data.lmp, isChecked)
            }
        }
    }

    /**
     * Only the TRAFFIC and WALK_CIRCLES ids add a row; any other id adds nothing.
     */
    private fun setSettingsList(settings: AdfMapLayerVisLevel, entry: MapSelection) {
        val resources = context.resources
        when (settings.id) {
            "TRAFFIC" -> {
                val trafficControl =
                    TrafficSettingsControl(context).apply {
                        initTrafficControl(entry, settings, resources)
                    }
                items.add(trafficControl)
            }
            "WALK_CIRCLES" -> {
                val walkCircleBox: ProductCheckBox =
                    (LayoutInflater.from(context).inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox).apply {
                        initWalkCircleCheckBox(entry)
                    }
                items.add(walkCircleBox)
            }
        }
    }

    /**
     * A null trafficMode becomes -1, and mode changes go straight to onTrafficModeChanged.
     */
    private fun TrafficSettingsControl.initTrafficControl(
        entry: MapSelection,
        settings: AdfMapLayerVisLevel,
        resources: Resources,
    ) {
        isChecked = entry.enabled
        mode = trafficMode ?: -1
        icon = GraphicUtils.getDrawableByName(context, settings.iconKey)
        setOnTrafficSituationModeChanged { mode -> onTrafficModeChanged(mode) }
        elevation = AppUtils.dpToPx(context, resources.getDimension(R.dimen.haf_material_elevation_default)).toFloat()
        setBackgroundColor(resources.getColor(R.color.haf_background_content, null))
    }

    /**
     * Its tag is the MapSelection itself, not a ProductWrapper. The checked state comes from
     * walkCircleEnabled (false when null), and toggles go to onWalkCircleToggled. With no profile
     * icon name, 0 is passed as the fallback icon id.
     */
    private fun ProductCheckBox.initWalkCircleCheckBox(
        product: MapSelection,
    ) {
        setTag(R.id.tag_mobilitymap_settings_data, product)
        isChecked = walkCircleEnabled ?: false
        setText(R.string.haf_map_walk_circle_switch)
        setProductIcon(
            GraphicUtils.getIconResIdByName(context, profile?.iconResName, 0),
        )
        setOnCheckedChangeListener { _, isChecked -> onWalkCircleToggled(isChecked) }
    }

    /**
     * Quick-selection rows carry qsi and possibly a correlated lmp; trailing rows carry only lmp.
     */
    data class ProductWrapper(
        val qsi: MapSelection?,
        val lmp: LiveMapProduct?,
    )
}
