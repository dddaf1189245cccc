/*
 * Handles a click on a personal top seller item on the dashboard. It tracks the click first, then
 * reads the action target. One target opens a product screen keyed by the item id; the other opens
 * an external product screen given the item's action and params.
 */
package talnolor

import android.view.View
import de.tickeos.mobile.android.R

class TopSellerClickListener(
    private val fragment: DashboardFragment,
    private val item: ListItemModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        Tracker.getInstance().track(fragment.getString(R.string.eos_ms_tickeos_tracking_dashboard_listitem_personal_topseller), null)
        // Any other target is only tracked and opens nothing.
        if (item.action.target == "PRODUCT_TICKEOS_PERSONAL_TOPSELLER") {
            item.action.setOrigin("personal_topseller")
            val productFragment = ProductFragment()
            val args = productFragment.ensureArguments()
            args.putInt(ProductFragment.PERSONAL_TOPSELLER_ID_KEY, item.id)
            fragment.openProductDetails(productFragment)
        } else if (item.action.target == "PRODUCT_EXTERNAL_PERSONAL_TOPSELLER") {
            item.action.setOrigin("personal_topseller")
            val externalProductFragment = ExternalProductFragment()
            // An external target is assumed to carry an ExternalProductAction; any other action
            // type throws ClassCastException here.
            val action = item.action as ExternalProductAction
            externalProductFragment.productAction = action
            externalProductFragment.params = action.params
            fragment.openExternalProduct(externalProductFragment)
        }
    }

}
