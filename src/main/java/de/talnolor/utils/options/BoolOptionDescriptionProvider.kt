/*
 * Turns a boolean option into a single label text chosen by its stored value; the superclass
 * computes this text once, when the object is built.
 */
package de.talnolor.utils.options

import de.talnolor.utils.getResourceStringByName
import android.content.Context
import talnolor.MapRegion
import talnolor.OptionStore

open class BoolOptionDescriptionProvider(context: Context, option: MapRegion, optionValues: OptionStore?) :
        SingleOptionDescriptionProvider(context, option, optionValues) {

    final override fun describeOption(context: Context, option: MapRegion, optionValues: OptionStore?): String {
        // No store, no stored value or a value that is not a Boolean gives an empty description.
        val value = optionValues?.getValue(option.optionKey, false) as? Boolean ?: return ""

        val resourceName = if (value) {
            option.valueDescriptions.getOrNull(1) ?: option.nameId
        } else {
            option.valueDescriptions.getOrNull(0)
        }
        return context.getResourceStringByName(resourceName, "") ?: ""
    }

}
