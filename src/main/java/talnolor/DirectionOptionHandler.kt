/*
 * Builds journey option views, giving the DIRECTION option its own input row and leaving other
 * option types to the base builder. The row's text view uses inputClickListener, and its delete
 * button clears the station filter in the held request. A DirectionTextObserver receives the text
 * view and button for request changes. applyOption resets the same filter, and createRequest
 * stores the product flags.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.model.BitFlags

internal class DirectionOptionHandler(
    context: Context, lifecycleProvider: LifecycleOwner,
    optionGroup: OptionGroup, store: TripOptionStore, groupType: GroupResolver.GroupType
) : OptionsUiBuilder(context, lifecycleProvider, optionGroup, store, groupType) {

    /**
     * Read only when the direction row is built, so it must be set before addOptionView to take
     * effect.
     */
    var inputClickListener: StbOptionsFragment.SearchClickListener? = null

    internal inner class DeleteDirectionClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            requestHolder.updateState { (this as JourneyRequestConfig).copy(stationFilter = emptyList()) }
        }
    }

    override fun applyOption(
        uiDefinition: OptionDefinition,
        requestParams: MapItem
    ): MapItem {
        // Throws ClassCastException for anything other than a JourneyRequestConfig.
        val requestConfig = requestParams as JourneyRequestConfig
        return when (uiDefinition.type) {
            // For the DIRECTION entry, the directions are emptied. Any other type is left to the
            // base class, and the result must still be a JourneyRequestConfig.
            OptionDefinition.OptionType.DIRECTION -> requestConfig.copy(stationFilter = emptyList())
            else -> super.applyOption(uiDefinition, requestConfig) as JourneyRequestConfig
        }
    }

    override fun createRequest(request: MapItem, flags: BitFlags?): JourneyRequestConfig {
        // Only products changes, and a null flags value is stored as is.
        return (request as JourneyRequestConfig).copy(products = flags)
    }

    override fun addOptionView(
        layout: ViewGroup,
        uiDefinition: OptionDefinition
    ) {
        when (uiDefinition.type) {
            OptionDefinition.OptionType.DIRECTION -> {
                val directionInput =
                    LayoutInflater.from(context).inflate(R.layout.haf_option_direction, layout, false) as ViewGroup
                // findViewById may return null; the safe calls below then skip wiring that view.
                val directionTextView = directionInput.findViewById<TextView>(R.id.input_direction)
                // connect direction input
                inputClickListener?.let {
                    directionTextView?.setOnClickListener(it)
                }
                // connect "delete" button
                val deleteButton = directionInput.findViewById<View>(R.id.button_direction_delete)
                deleteButton?.setOnClickListener(DeleteDirectionClickListener())
                observeRequest(
                    DirectionTextObserver(
                        directionTextView,
                        this,
                        deleteButton
                    )
                )
                // The row was inflated with attachToRoot false, so it has to be added here
                // explicitly.
                layout.addView(directionInput)
            }

            else -> super.addOptionView(layout, uiDefinition)
        }
    }
}
