package talnolor

class OptionsViewUpdater(
    private val provider: OptionsUiBuilder,
) : (MapItem) -> MapItem {
    override fun invoke(item: MapItem): MapItem {
        // The options are read from the store on every call, so each item gets the current values.
        val options = provider.optionStore.snapshot()
        return item.withParamMap(options)
    }
}
