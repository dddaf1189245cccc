package de.talnolor.utils.options

import de.talnolor.utils.getResourceStringByName
import android.content.Context
import de.talnolor.common.R
import talnolor.MapRegion
import talnolor.OptionStore

/**
 * This extends [SingleOptionDescriptionProvider] by adding the option's labels instead of the option's values to the
 * description.
 */
open class EnumOptionDescriptionProvider(context: Context, option: MapRegion, optionValues: OptionStore?) :
        SingleOptionDescriptionProvider(context, option, optionValues) {

    final override fun describeOption(context: Context, option: MapRegion, optionValues: OptionStore?): String? {
        // This code replicates the code of super.describeOption(...), but it converts the value using the
        // labels, to avoid displaying the raw value.
        val value = optionValues?.getValue(option.optionKey, false) ?: return ""
        // Non-enum options fall back to the plain value formatting of the parent class.
        val enumOption = RequestOptionsUtils.getEnumOption(optionValues, option.optionKey) ?: return super.describeOption(context, option, optionValues)

        val valueString = value.toString()
        // The value's position in the choice list selects the label, e.g. the third choice uses
        // valueDescriptions[2]; values outside the label range show the raw value.
        val index = enumOption.indexOf2(value)
        val description = if (index in option.valueDescriptions.indices) context.getResourceStringByName(option.valueDescriptions[index], valueString)
        else valueString

        return context.getString(R.string.haf_options_description_element,
                RequestOptionsUtils.getOptionDescriptionLabel(context, option), description)
    }

}
