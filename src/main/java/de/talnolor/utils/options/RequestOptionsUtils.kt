package de.talnolor.utils.options

import de.talnolor.utils.getResourceStringByName
import android.content.Context
import android.util.SparseArray
import talnolor.ChoiceList
import talnolor.IntRequestOption
import kotlinx.serialization.json.Json
import talnolor.OptionDefinition
import talnolor.OptionGroup
import talnolor.OptionStore
import talnolor.UiDefinitionFilter
import kotlinx.serialization.json.decodeFromStream
import talnolor.TalnolorAppConfig
import java.io.IOException

object RequestOptionsUtils {

    /**
     * Gets an enum option.
     *
     * @param optionValues The option value provider.
     * @param option Key of the option.
     * @return A valid [ChoiceList] instance if the given option was enum type, else null.
     */
    @JvmStatic
    fun getEnumOption(optionValues: OptionStore?, option: String): ChoiceList? {
        val requestOption = optionValues?.options?.getOption(option)
                ?: return null
        // Uses hasItems rather than a type check, so the cast assumes every enum option is a
        // ChoiceList.
        return if (requestOption.hasItems) requestOption as ChoiceList else null
    }

    /**
     * Gets an int option that has limits.
     *
     * @param optionValues The option value provider.
     * @param option Key of the option.
     * @return A valid [IntRequestOption] instance if the given option has both a minimum and a maximum value, else null.
     */
    @JvmStatic
    fun getLimitedIntOption(optionValues: OptionStore?, option: String): IntRequestOption? {
        val requestOption = optionValues?.options?.getOption(option) as? IntRequestOption ?: return null
        // Options with only one bound count as unlimited and return null.
        return if (requestOption.minValue != null && requestOption.maxValue != null) {
            requestOption
        } else {
            null
        }
    }

    @JvmStatic
    fun getOptionDescription(context: Context, option: OptionDefinition): String {
        return context.getResourceStringByName(option.contentDescriptionId, getOptionName(context, option)) ?: ""
    }

    /**
     * Gets the label for an option.
     *
     * If the option has a description, this returns the text for [OptionDefinition.descriptionId].
     * In all other cases, this works as [getOptionName].
     */
    @JvmStatic
    fun getOptionDescriptionLabel(context: Context, option: OptionDefinition): String {
        // Only options with a description use it; a failed lookup still falls back to the
        // option name.
        val specialLabel = if (option.descriptionId != null) {
            context.getResourceStringByName(option.descriptionId, getOptionName(context, option))
        } else {
            null
        }
        return specialLabel ?: getOptionName(context, option)
    }

    /**
     * Gets the label for an option.
     *
     * This method just looks up the label's text.
     */
    @JvmStatic
    fun getOptionName(context: Context, option: OptionDefinition): String {
        // A name that names no string resource gives an empty text.
        return context.getResourceStringByName(option.nameId, -1) ?: ""
    }

    /**
     * Keyed by resource id and never cleared, so a resource is parsed at most once per process
     * unless two threads miss the cache at the same time.
     */
    private val uiDefinitionsCache = SparseArray<OptionGroup>()

    /**
     * Parses the option definitions for the UI from the given resource file. Results are cached per resource.
     *
     * @throws IllegalArgumentException if the file could not be loaded
     */
    @JvmStatic
    fun getUiDefinitions(context: Context, resId: Int): OptionGroup {
        uiDefinitionsCache[resId]?.let { return it }

        return try {
            context.resources.openRawResource(resId).use { stream ->
                val availableOptions = TalnolorAppConfig.instance.getOptions()
                val definitions = Json.decodeFromStream(OptionGroup.serializer(), stream)
                (UiDefinitionFilter.filter(definitions, availableOptions) ?: OptionGroup()).also {
                    uiDefinitionsCache.put(resId, it)
                }
            }
        } catch (e: IllegalArgumentException) {
            // Parse errors and I/O errors are both rethrown as IllegalArgumentException, so
            // callers handle a single exception type.
            throw IllegalArgumentException("Could not parse option UI definitions", e)
        } catch (e: IOException) {
            throw IllegalArgumentException("Could not parse option UI definitions", e)
        }
    }

}
