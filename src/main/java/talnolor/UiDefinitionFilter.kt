package talnolor

/**
 * Leaves out of an options UI definition the option entries whose option the configuration does
 * not offer, and the groups that are left empty.
 */
object UiDefinitionFilter {

    /**
     * The root without the options that available lacks; null when nothing is left. With no
     * available options at all, no option entry is left.
     */
    @JvmStatic
    fun filter(root: OptionGroup, available: ConstrainedOptionsMap?): OptionGroup? =
        filterEntry(root, available) as OptionGroup?

    private fun filterEntry(entry: OptionDefinition, available: ConstrainedOptionsMap?): OptionDefinition? =
        when (entry) {
            is MapRegion -> entry.takeIf { available?.getOption(it.optionKey) != null }
            is OptionGroup -> {
                val children = entry.children.mapNotNull { filterEntry(it, available) }
                if (children.isEmpty()) null else entry.copy(children = children)
            }
            else -> entry
        }
}
