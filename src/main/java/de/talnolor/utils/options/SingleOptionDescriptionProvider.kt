/*
 * Describes one region option as its label plus its value text, formatted with
 * haf_options_description_element. Subclasses can change the value text or the whole description.
 */
package de.talnolor.utils.options

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.OptionDescriptionProvider
import talnolor.MapRegion
import talnolor.OptionStore

open class SingleOptionDescriptionProvider(context: Context, option: MapRegion, optionValues: OptionStore?) :
        OptionDescriptionProvider {

    /**
     * The open describeOption runs inside this constructor, so an override executes before the
     * subclass's own property initializers.
     */
    private val description = describeOption(context, option, optionValues)

    open fun describeOption(context: Context, option: MapRegion, optionValues: OptionStore?): String? {
        // No store or no stored value gives an empty description rather than null.
        val value = optionValues?.getValue(option.optionKey, false) ?: return ""

        val valueString = valueToString(context, value)
        return context.getString(R.string.haf_options_description_element,
                RequestOptionsUtils.getOptionDescriptionLabel(context, option),
                valueString
        )
    }

    /**
     * Converts an option value to a string for displaying it to the user.
     */
    open fun valueToString(context: Context, property: Any): String = property.toString()

    override fun getOptionsDescription(): String? {
        return description
    }

}
