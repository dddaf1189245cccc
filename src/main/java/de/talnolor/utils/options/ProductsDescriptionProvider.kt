/*
 * Builds a short summary of a products option, a single region option or a group of options by
 * sorting labels into selected and unselected lists while the object is built. For groups, each
 * child gets its own provider from OptionDescriptionProviderFactory with the same arguments. The
 * label lists of child ProductsDescriptionProvider instances are merged into this instance, while
 * other children add their finished text. getOptionsDescription later turns the two lists into one
 * phrase and appends the children's texts with a divider. isUnset creates fresh child providers on
 * each call instead of reusing the ones made during construction.
 */
package de.talnolor.utils.options

import android.content.Context
import de.talnolor.common.R
import de.talnolor.model.ProductFilter
import de.talnolor.utils.OptionDescriptionProvider
import talnolor.BoolRequestOption
import talnolor.GroupResolver
import talnolor.JourneyRequestConfig
import talnolor.MapItem
import talnolor.MapRegion
import talnolor.OptionDefinition
import talnolor.OptionGroup
import talnolor.OptionStore

/**
 * This [OptionDescriptionProvider] generates a summary of the content of an [OptionGroup], preferring a short
 * description, e.g. using "all" if all children are selected.
 */
open class ProductsDescriptionProvider(
        private val context: Context,
        private val option: OptionDefinition,
        private val productsContext: MapItem,
        private val showAll: Boolean,
        private val includeGroups: Boolean,
        private val products: List<ProductFilter>,
        private val optionValues: OptionStore?
) : OptionDescriptionProvider {

    /**
     * Selected labels; these are filled only by the init block and by merging child providers.
     */
    private val positiveLabels: ArrayList<String> = arrayListOf()
    /**
     * Unselected labels, filled the same way as positiveLabels.
     */
    private val negativeLabels: ArrayList<String> = arrayListOf()
    /**
     * Finished descriptions of children whose provider is not a ProductsDescriptionProvider. They
     * are appended after the products phrase.
     */
    private val extraDescriptions: ArrayList<String> = arrayListOf()

    init {
        when (option) {
            is MapRegion -> {
                // Only a BoolRequestOption counts here. True adds the option's label to the
                // positive list and false adds it to the negative list. A missing option or a null
                // value adds nothing.
                optionValues?.options?.getOption(option.optionKey)
                        ?.takeIf { it is BoolRequestOption }
                        ?.let { optionValues.getValue(option.optionKey, true) as Boolean? }
                        ?.also { (if (it) positiveLabels else negativeLabels).add(RequestOptionsUtils.getOptionDescriptionLabel(context, option)) }
            }

            is OptionGroup -> {
                // Nested groups recurse through the factory, so labels from every depth end up in
                // this instance's lists.
                option.children.forEach { childOption ->
                    val childProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, childOption, productsContext, showAll, includeGroups, products, optionValues)
                    if (childProvider is ProductsDescriptionProvider) {
                        // We add the child's strings to ours.
                        positiveLabels.addAll(childProvider.positiveLabels)
                        negativeLabels.addAll(childProvider.negativeLabels)
                        extraDescriptions.addAll(childProvider.extraDescriptions)
                    } else {
                        val description = childProvider.getOptionsDescription()
                        if (!description.isNullOrEmpty())
                        // There is some text for this child, we just add it to this instance's fields
                            extraDescriptions.add(description)
                    }
                }
            }

            else -> {
                // Options of other types add no labels, so their summary stays empty apart from
                // extraDescriptions.
                if (option.type == OptionDefinition.OptionType.PRODUCTS) {
                    val groupType = if (productsContext is JourneyRequestConfig) // STB config
                        GroupResolver.GroupType.STB_OPTIONS
                    else
                        GroupResolver.GroupType.TRIP_SEARCH_OPTIONS
                    // If the context has no products list, each entry's isDefault decides the
                    // list. Otherwise the entry is selected when the context's products contain
                    // its flags.
                    GroupResolver.resolve(context, groupType, products).options.forEach { productEntry ->
                        (if (productsContext.products?.contains(productEntry.flags) ?: productEntry.isDefault)
                            positiveLabels else negativeLabels).add(productEntry.name)
                    }
                }
            }
        }
    }

    /**
     * True when nothing is set for the option. For a region, that means no stored value. For a
     * group, every child must be unset, and children without a products provider always count as
     * unset. For a products option, the context's products must be null. Any other type counts as
     * unset.
     */
    fun isUnset(option: OptionDefinition): Boolean {
        when (option) {
            is MapRegion -> return optionValues?.getValue(option.optionKey, false) == null

            is OptionGroup -> return option.children.all { childOption ->
                val childProvider = OptionDescriptionProviderFactory.createDescriptionProvider(
                        context, childOption, productsContext, showAll, includeGroups, products, optionValues)

                // Only children handled by a ProductsDescriptionProvider are checked recursively,
                // all other children count as unset.
                childProvider !is ProductsDescriptionProvider || childProvider.isUnset(childOption)
            }

            else -> {
                if (option.type == OptionDefinition.OptionType.PRODUCTS) return productsContext.products == null
            }
        }

        return true
    }

    override fun getOptionsDescription(): String {
        // Merge positive and negative labels into one string.
        val productsDescription = when {
            // With showAll false, an unset option gives no products phrase, but the children's
            // extraDescriptions are still appended below.
            !showAll && isUnset(option) -> ""

            positiveLabels.isEmpty() && negativeLabels.isEmpty() -> ""

            // Only selected labels: a single one is named, while two or more collapse to the "all"
            // text.
            negativeLabels.isEmpty() -> {
                if (positiveLabels.size == 1)
                    context.getString(R.string.haf_products_positive, positiveLabels[0])
                else
                    context.getString(R.string.haf_products_all)
            }

            // Mirror of the case above for unselected labels, collapsing to the "none" text.
            positiveLabels.isEmpty() -> {
                if (negativeLabels.size == 1)
                    context.getString(R.string.haf_products_negative, negativeLabels[0])
                else
                    context.getString(R.string.haf_products_none)
            }

            else -> {
                // Both lists are non-empty here. Each list is written as its format string around
                // the first label, followed by ", " and the remaining labels.
                val positiveString = StringBuilder(context.getString(R.string.haf_products_positive, positiveLabels[0]))
                for (i in 1 until positiveLabels.size) {
                    positiveString.append(", ").append(positiveLabels[i])
                }
                val negativeString = StringBuilder(context.getString(R.string.haf_products_negative, negativeLabels[0]))
                for (i in 1 until negativeLabels.size) {
                    negativeString.append(", ").append(negativeLabels[i])
                }
                // The shorter phrase wins, and a tie picks the negative one. For example, with
                // positive A, B, C and negative D, the negative phrase is usually the shorter one.
                if (positiveString.length >= negativeString.length) negativeString else positiveString
            }
        }.toString()

        // Now merge products string with the collected option descriptions of the children
        val description = StringBuilder(productsDescription)
        // The divider goes only between parts. For an empty products phrase and the extras x and
        // y, the result is x, then the divider, then y.
        extraDescriptions.forEach { desc ->
            if (description.isNotEmpty())
                description.append(context.getString(R.string.haf_options_divider))
            description.append(desc)
        }

        return description.toString()
    }

}
